/*
 * Robolectric tests that drive the region choice by tapping visible labels and read back what
 * RegionPresenter saved, both in the first-run wizard and in the settings screen opened as
 * "GO4_REGION_SELECTOR". The settings scenario is shared by a phone run and an sw600dp tablet run,
 * which pass the labels each layout shows.
 */
package evnotra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import evnotra.presenter.settings.RegionPresenter;

@RunWith(RobolectricTestRunner.class)
public class RegionTest {
    @Test
    public void wizardNextSavesTheRegionAndShowsThePreferencesStep() {
        Activity wizard = AppDriver.start();
        AppDriver.tap(wizard, "English");
        AppDriver.tap(wizard, "Next");
        AppDriver.tap(wizard, "PRAHA");
        AppDriver.tap(wizard, "Next");

        // The wizard's second Next is what stores the tapped region, after which the preferences
        // step appears.
        assertEquals("PRAHA", RegionPresenter.getSavedRegionName());
        assertTrue(AppDriver.texts(wizard).toString(), AppDriver.texts(wizard).contains("Wi-Fi only"));
    }

    @Test
    public void settingsSaveOnAPhoneReturnsToTheMainScreen() {
        changeRegionInSettings("PRAHA", "KOŠICKÝ KRAJ");
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void settingsSaveOnATabletReturnsToTheMainScreen() {
        // The tablet shows the same regions in mixed case, yet the saved name checked below is
        // still the upper-case one.
        changeRegionInSettings("Praha", "Košický Kraj");
    }

    private static void changeRegionInSettings(String first, String second) {
        // completeWizard runs first so that the started activity serves as the main screen
        // settings open from.
        AppDriver.completeWizard();
        Activity main = AppDriver.start();
        Activity settings = AppDriver.openSettings(main, "GO4_REGION_SELECTOR");
        AppDriver.tap(settings, "Save");
        // Saving with no region tapped stores nothing (null) but still closes the screen.
        assertNull(RegionPresenter.getSavedRegionName());
        assertTrue(settings.isFinishing());

        settings = AppDriver.openSettings(main, "GO4_REGION_SELECTOR");
        AppDriver.tap(settings, first);
        AppDriver.tap(settings, "Save");
        settings = AppDriver.openSettings(main, "GO4_REGION_SELECTOR");
        // Reopening settings proves the first save persisted, as that label's RadioButton comes
        // back checked.
        assertTrue(((RadioButton) AppDriver.find(settings, first)).isChecked());

        AppDriver.tap(settings, second);
        AppDriver.tap(settings, "Save");
        // The expected value is upper case whichever label set was tapped.
        assertEquals("KOŠICKÝ KRAJ", RegionPresenter.getSavedRegionName());
        assertTrue(settings.isFinishing());
    }
}
