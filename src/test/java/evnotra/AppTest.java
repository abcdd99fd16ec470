/*
 * Drives the whole app in Robolectric through AppDriver and checks behaviour that spans screens.
 * It covers which screen start reaches before and after completeWizard writes the wizard flag
 * through SPManager, and that localized strings follow the language set on AppContext. It also
 * checks that headings get the XLarge font size under a high-density tablet qualifier, and that
 * activities rebuilt with recreate still respond and show their content.
 */
package evnotra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import evnotra.common.SPManager;
import evnotra.contract.model.Language;
import evnotra.service.AppContext;
import evnotra.service.ServiceLocator;
import evnotra.service.session.SessionProvider;
import evnotra.v3.czech.slovakia.R;
import evnotra.view.activity.MobilMainActivity;
import evnotra.view.activity.WizardActivity;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Test
    public void startReachesTheWizardThenTheMainScreenOnceTheWizardIsCompleted() {
        // Before completeWizard, following the splash screen ends on the wizard, whose first step
        // is the language choice.
        Activity first = AppDriver.start();
        assertTrue(first instanceof WizardActivity);
        assertTrue(AppDriver.texts(first).contains("Choose the language of the app."));

        AppDriver.completeWizard();
        // A second start, after the flag is stored, must follow the splash screen on to the main
        // screen instead.
        Activity next = AppDriver.start();
        assertTrue(next instanceof MobilMainActivity);
        assertTrue(AppDriver.texts(next).contains("CATEGORIES"));
    }

    @Test
    public void dictionaryFollowsTheCurrentLanguage() {
        assertEquals("Next", ServiceLocator.getLocalizedStrings().getString("BTN_NEXT"));
        // Only the entry with id "cs" is applied; if none were listed, the asserts below would
        // fail, not this loop.
        for (Language language : SessionProvider.getInstance().getConfiguration().getLanguages().getItems()) {
            if (language.getId().equals("cs")) {
                AppContext.getInstance().setLanguage(language);
            }
        }
        // Setting the language must both persist its id under LANGUAGE_KEY and switch what
        // ServiceLocator's strings return.
        assertEquals("cs", SPManager.getString(AppContext.LANGUAGE_KEY, null));
        assertEquals("Další", ServiceLocator.getLocalizedStrings().getString("BTN_NEXT"));
    }

    @Test
    @Config(qualifiers = "sw600dp-xhdpi")
    public void onAHighDensityTabletEachScreensHeadingHasTheLargeFontsSize() {
        // Registration is the step reached last; findViewById ignores visibility, so the earlier
        // steps' headings are still found by id.
        Activity wizard = AppDriver.startAtRegistration();
        // The delta is 0, so each size must equal the dimension resolved for sw600dp-xhdpi
        // exactly.
        float size = wizard.getResources().getDimension(R.dimen.FontSize_XLarge);
        int[] headings = {R.id.tv_language_selector_head_text, R.id.tv_region_selector_head_text,
                R.id.tv_preferences_head_text, R.id.tv_parental_head_text};
        for (int heading : headings) {
            assertEquals(size, ((TextView) wizard.findViewById(heading)).getTextSize(), 0f);
        }
        // AppDriver.find matches only shown views, so "Sign in" must be on the registration step
        // now on screen.
        assertEquals(size, ((TextView) AppDriver.find(wizard, "Sign in")).getTextSize(), 0f);

        AppDriver.completeWizard();
        Activity main = AppDriver.start();
        assertEquals(size, ((TextView) AppDriver.find(main, "Movies")).getTextSize(), 0f);
        Activity account = AppDriver.openSettings(main, "PROFILE_PASSWORD_CHANGE");
        assertEquals(size, ((TextView) account.findViewById(R.id.tv_settings_account)).getTextSize(), 0f);
    }

    @Test
    public void afterARotationEachScreenIsMadeAnewAndWorks() {
        // recreate rebuilds the activity as a rotation would; the taps then check that the new
        // instance still moves on to the region step.
        Activity wizard = Robolectric.buildActivity(WizardActivity.class).setup().recreate().get();
        AppDriver.tap(wizard, "English");
        AppDriver.tap(wizard, "Next");
        assertTrue(AppDriver.texts(wizard).contains("Choose your region."));

        AppDriver.completeWizard();
        String[][] sections = {{"GO4_CELLULAR_TITLE", "Wi-Fi only"}, {"PROFILE_PASSWORD_CHANGE", "Modify"}};
        for (String[] section : sections) {
            // Each section is opened by starting WizardActivity with the SECTION extra; the paired
            // text is one that section shows.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), WizardActivity.class).putExtra(WizardActivity.SECTION, section[0]);
            Activity settings = Robolectric.buildActivity(WizardActivity.class, intent).setup().recreate().get();
            assertTrue(AppDriver.texts(settings).contains(section[1]));
        }
        Activity main = Robolectric.buildActivity(MobilMainActivity.class).setup().recreate().get();
        // The menu texts are read only after idle has run the main looper's posted and delayed
        // work.
        AppDriver.idle();
        assertEquals("[DOWNLOADS, LIVE, ČT24, Nova, CATEGORIES, Movies, Series, Kids, Evnotra]", AppDriver.texts(main).toString());
    }
}
