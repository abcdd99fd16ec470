/*
 * Checks the parental-control rating and PIN, in the settings section and in the wizard. The
 * stored rating is read through a fresh RatingPresenter and the PIN straight from SPManager, so
 * each assert sees what was persisted, not what the screen holds. The tests cover Save storing
 * both values, Skip against Next in the wizard, and the PIN rules in order: an empty PIN, a wrong
 * format, a mismatch, then rating 0 needing no PIN. The last test removes the ratings list from
 * the stored configuration.
 */
package evnotra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.Arrays;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import evnotra.common.SPManager;
import evnotra.model.entity.ApplicationConfiguration;
import evnotra.presenter.settings.RatingPresenter;
import evnotra.v3.czech.slovakia.R;

@RunWith(RobolectricTestRunner.class)
public class ParentalTest {
    /**
     * The wizard flag is set first so start reaches the main screen, whose options menu opens the
     * section.
     */
    private static Activity openSettings() {
        AppDriver.completeWizard();
        return AppDriver.openSettings(AppDriver.start(), "PROFILE_PARENTAL_CONTROL");
    }

    private static void typePins(Activity settings, String first, String second) {
        ((EditText) settings.findViewById(R.id.et_parental_pw1)).setText(first);
        ((EditText) settings.findViewById(R.id.et_parental_pw2)).setText(second);
    }

    private static String storedPin() {
        // A null result means no PIN was stored under this key.
        return SPManager.getString("evnotra.parental.field.300", null);
    }

    @Test
    public void settingsSaveStoresTheRatingAndPinAndShowsThemAgain() {
        Activity settings = openSettings();
        assertTrue(((RadioButton) AppDriver.find(settings, "OFF")).isChecked());
        AppDriver.tap(settings, "15+");
        // All four rating choices are shown; OFF is checked when the section first opens.
        assertTrue(AppDriver.texts(settings).containsAll(Arrays.asList("OFF", "12+", "15+", "18+")));
        typePins(settings, "1234", "1234");
        AppDriver.tap(settings, "Save");

        assertEquals(Integer.valueOf(15), new RatingPresenter().getCurrentRating());
        assertEquals("1234", storedPin());
        assertTrue(((RadioButton) AppDriver.find(settings, "15+")).isChecked());
        // Unlike the preferences section, Save here leaves the screen open with the stored rating
        // still checked.
        assertTrue(!settings.isFinishing());
    }

    @Test
    public void wizardNextAndSkipBothReachTheRegistrationStep() {
        // Each pass starts the wizard again. Skip runs first, so its expected null is not masked
        // by the 0 that Next stores for the default OFF.
        for (String button : new String[] {"Skip", "Next"}) {
            Activity wizard = AppDriver.startAtPreferences();
            AppDriver.tap(wizard, "Next");
            AppDriver.tap(wizard, button);
            assertTrue(AppDriver.texts(wizard).toString(), AppDriver.texts(wizard).contains("Email"));
            assertEquals(button.equals("Next") ? Integer.valueOf(0) : null, new RatingPresenter().getCurrentRating());
        }
    }

    @Test
    public void pinRules() {
        Activity settings = openSettings();
        AppDriver.tap(settings, "18+");
        EditText first = (EditText) settings.findViewById(R.id.et_parental_pw1);
        TextView help = (TextView) settings.findViewById(R.id.tv_parental_pw2_help);

        // an empty PIN takes the focus
        settings.findViewById(R.id.et_parental_pw2).requestFocus();
        AppDriver.tap(settings, "Save");
        assertTrue(first.isFocused());

        // a PIN of the wrong format is told when the first field loses the focus
        first.setText("12");
        // setText alone does not validate; the first field losing focus does, which swaps in the
        // error separator and shows the length help.
        settings.findViewById(R.id.et_parental_pw2).requestFocus();
        assertEquals(R.drawable.ic_separator_error,
                shadowOf(((ImageView) settings.findViewById(R.id.iv_parental_separator_pw1)).getDrawable()).getCreatedFromResId());
        assertEquals("The PIN has 4 characters.", help.getText().toString());
        first.requestFocus();
        first.setText("1234");
        settings.findViewById(R.id.et_parental_pw2).requestFocus();
        // After a valid four-character PIN, the help line is hidden again when the focus leaves.
        assertEquals(View.GONE, help.getVisibility());

        // a mismatch is told and nothing is stored
        typePins(settings, "1234", "1243");
        AppDriver.tap(settings, "Save");
        assertEquals(View.VISIBLE, help.getVisibility());
        assertEquals("The PINs do not match.", help.getText().toString());
        assertNull(storedPin());
        // On a mismatch neither value is stored: the rating stays null although 18+ is selected.
        assertNull(new RatingPresenter().getCurrentRating());

        // rating 0 hides the PIN and saves without one
        AppDriver.tap(settings, "OFF");
        // With OFF the PIN fields are hidden, so Save stores rating 0 and still no PIN.
        assertEquals(View.GONE, first.getVisibility());
        AppDriver.tap(settings, "Save");
        assertEquals(Integer.valueOf(0), new RatingPresenter().getCurrentRating());
        assertNull(storedPin());
    }

    @Test
    public void withNoRatingsListedSaveStoresNone() {
        JsonObject configuration = new Gson().toJsonTree(ApplicationConfiguration.read(RuntimeEnvironment.getApplication())).getAsJsonObject();
        // Without a ratings list there is nothing to choose, and Save must store no rating at all.
        configuration.remove("ratings");
        configuration.addProperty("wizardCompleted", true);
        SPManager.putObject(ApplicationConfiguration.KEY, configuration);
        Activity settings = AppDriver.openSettings(AppDriver.start(), "PROFILE_PARENTAL_CONTROL");
        AppDriver.tap(settings, "Save");
        assertNull(new RatingPresenter().getCurrentRating());
    }
}
