package evnotra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import evnotra.common.SPManager;
import evnotra.contract.model.Language;
import evnotra.service.AppContext;
import evnotra.service.ServiceLocator;
import evnotra.service.session.SessionProvider;
import evnotra.view.activity.MobilMainActivity;
import evnotra.view.activity.WizardActivity;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Test
    public void startReachesTheWizardThenTheMainScreenOnceTheWizardIsCompleted() {
        Activity first = AppDriver.start();
        assertTrue(first instanceof WizardActivity);
        assertTrue(AppDriver.texts(first).contains("Choose the language of the app."));

        AppDriver.completeWizard();
        Activity next = AppDriver.start();
        assertTrue(next instanceof MobilMainActivity);
        assertTrue(AppDriver.texts(next).contains("CATEGORIES"));
    }

    @Test
    public void dictionaryFollowsTheCurrentLanguage() {
        assertEquals("Next", ServiceLocator.getLocalizedStrings().getString("BTN_NEXT"));
        for (Language language : SessionProvider.getInstance().getConfiguration().getLanguages().getItems()) {
            if (language.getId().equals("cs")) {
                AppContext.getInstance().setLanguage(language);
            }
        }
        assertEquals("cs", SPManager.getString(AppContext.LANGUAGE_KEY, null));
        assertEquals("Další", ServiceLocator.getLocalizedStrings().getString("BTN_NEXT"));
    }
}
