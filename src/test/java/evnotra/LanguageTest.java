/*
 * Checks the language choice in the first wizard step and in the language settings section. In the
 * wizard, Next stays at half alpha until a language is tapped, and the next step appears in the
 * chosen language. In settings, Save starts the main screen again in that language, and a fresh
 * LanguageSelectorPresenter reports the stored id, so what is checked is what Save persisted.
 */
package evnotra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import evnotra.presenter.settings.LanguageSelectorPresenter;
import evnotra.view.activity.MobilMainActivity;
import evnotra.view.activity.WizardActivity;

@RunWith(RobolectricTestRunner.class)
public class LanguageTest {
    @Test
    public void wizardStoresTheChosenLanguageAndShowsTheRegionStepInIt() {
        Activity wizard = AppDriver.start();
        for (String language : new String[] {"English", "Čeština"}) {
            // Neither language starts checked, and Next is drawn at alpha 0.5 until a tap picks
            // one, after which it is at 1.
            assertTrue(!((RadioButton) AppDriver.find(wizard, language)).isChecked());
        }
        assertEquals(0.5f, AppDriver.find(wizard, "Next").getAlpha(), 0f);

        AppDriver.tap(wizard, "Čeština");
        assertEquals(1f, AppDriver.find(wizard, "Next").getAlpha(), 0f);
        AppDriver.tap(wizard, "Next");

        assertTrue(AppDriver.texts(wizard).toString(), AppDriver.texts(wizard).contains("Zvolte svůj region."));
        assertTrue(AppDriver.texts(wizard).contains("Další"));
    }

    @Test
    public void settingsSaveRestartsTheAppInTheChosenLanguage() {
        AppDriver.completeWizard();
        Activity settings = AppDriver.openSettings(AppDriver.start(), "PROFILE_LANGUAGE");
        assertTrue(settings instanceof WizardActivity);

        AppDriver.tap(settings, "Čeština");
        AppDriver.tap(settings, "Save");

        // Save starts the main screen, which follow picks up, and finishes the settings activity.
        Activity main = AppDriver.follow(settings);
        assertTrue(settings.isFinishing());
        assertTrue(main instanceof MobilMainActivity);
        assertTrue(AppDriver.texts(main).toString(), AppDriver.texts(main).contains("KATEGORIE"));
    }

    @Test
    public void aTapInSettingsSelectsTheLanguageThatSaveStores() {
        AppDriver.completeWizard();
        Activity settings = AppDriver.openSettings(AppDriver.start(), "PROFILE_LANGUAGE");
        AppDriver.tap(settings, "English");
        AppDriver.tap(settings, "Save");
        // A new presenter has none of the screen's state, so the id it reports must come from what
        // Save stored.
        assertEquals("en", new LanguageSelectorPresenter().getCurrentLanguageId());

        // The section is reopened from the restarted main screen; English must now start checked
        // before Czech is tapped.
        settings = AppDriver.openSettings(AppDriver.follow(settings), "PROFILE_LANGUAGE");
        assertTrue(((RadioButton) AppDriver.find(settings, "English")).isChecked());
        AppDriver.tap(settings, "Čeština");
        AppDriver.tap(settings, "Save");
        assertEquals("cs", new LanguageSelectorPresenter().getCurrentLanguageId());
    }
}
