/*
 * Checks the preferences section, its toggles and its network choice, in settings and in the
 * wizard. TOGGLES fixes an index order that the defaults array and the tablet labels array both
 * follow. The settings tests read the defaults, save changes and reopen the section from the same
 * main screen to see them shown again; one checks that a toggle and its label each flip the value
 * once. The wizard test checks that Next stores the values and moves to the parental step, and the
 * tablet test checks label colours, positions and hint colours.
 */
package evnotra;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import evnotra.common.SPManager;
import evnotra.v3.czech.slovakia.R;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {
    /**
     * Order matters: index i is compared with the defaults array, and the first four are paired
     * with the labels in the tablet test.
     */
    private static final int[] TOGGLES = {R.id.tb_3gwarning, R.id.tb_hardwared, R.id.tb_offlinemode,
            R.id.tb_auto_next_episode, R.id.tb_preferences_push_notification};

    private static boolean checked(Activity activity, int id) {
        return ((CompoundButton) activity.findViewById(id)).isChecked();
    }

    private static Activity openSettings(Activity main) {
        return AppDriver.openSettings(main, "GO4_CELLULAR_TITLE");
    }

    @Test
    public void settingsShowTheStoredValuesAndSaveStoresTheChanges() {
        AppDriver.completeWizard();
        Activity main = AppDriver.start();
        Activity settings = openSettings(main);
        boolean[] shown = new boolean[TOGGLES.length];
        for (int i = 0; i < TOGGLES.length; i++) {
            shown[i] = checked(settings, TOGGLES[i]);
        }
        // Defaults: the 3G warning, auto next episode and push toggles on; hardware and offline
        // off; network set to 3G and Wi-Fi.
        assertArrayEquals(new boolean[] {true, false, false, true, true}, shown);
        assertTrue(checked(settings, R.id.rb_3gandwifi));

        AppDriver.tap(settings, "Wi-Fi only");
        // The hardware toggle is clicked directly; its flipped value must survive Save and show
        // again on reopening.
        settings.findViewById(R.id.tb_hardwared).performClick();
        AppDriver.tap(settings, "Save");
        assertTrue(settings.isFinishing());

        // Reopened from the same main screen, so the checked values come from what Save stored.
        settings = openSettings(main);
        assertTrue(checked(settings, R.id.rb_onlywifi));
        assertTrue(checked(settings, R.id.tb_hardwared));
        // With Wi-Fi only stored, the 3G warning row starts hidden.
        assertEquals(View.GONE, settings.findViewById(R.id.ll_3gwarning).getVisibility());
    }

    @Test
    public void wizardNextStoresTheValuesAndShowsTheParentalStep() {
        Activity wizard = AppDriver.startAtPreferences();
        AppDriver.tap(wizard, "Wi-Fi only");
        AppDriver.tap(wizard, "Next");

        assertTrue(AppDriver.texts(wizard).toString(), AppDriver.texts(wizard).contains("Parental control"));
        // The values are stored as a boolean array under "evnotra.preferences"; after Wi-Fi only
        // its first element must be true.
        assertTrue(((boolean[]) SPManager.getObject("evnotra.preferences", boolean[].class))[0]);
    }

    @Test
    public void aToggleOrItsLabelFlipsTheValueOnce() {
        AppDriver.completeWizard();
        Activity settings = openSettings(AppDriver.start());
        // The offline toggle is turned on directly; AppDriver.click then climbs from each label to
        // the nearest view with a click listener.
        settings.findViewById(R.id.tb_offlinemode).performClick();
        assertTrue(checked(settings, R.id.tb_offlinemode));
        AppDriver.tap(settings, "Offline mode");
        // The label tap must flip offline back off; if both the row and the toggle flipped it, it
        // would stay on.
        assertTrue(!checked(settings, R.id.tb_offlinemode));
        AppDriver.tap(settings, "Push notifications");
        // Push and auto next start on by default, so a single label tap turns each off.
        assertTrue(!checked(settings, R.id.tb_preferences_push_notification));
        AppDriver.tap(settings, "Play the next episode automatically");
        assertTrue(!checked(settings, R.id.tb_auto_next_episode));
    }

    @Test
    public void theThreeGWarningRowShowsAgainWithThreeGAndWifi() {
        AppDriver.completeWizard();
        Activity settings = openSettings(AppDriver.start());
        AppDriver.tap(settings, "Wi-Fi only");
        assertEquals(View.GONE, settings.findViewById(R.id.ll_3gwarning).getVisibility());
        // The row and its separator hide together and reappear together.
        assertEquals(View.GONE, settings.findViewById(R.id.iv_preferences_3gwarning_separator).getVisibility());
        AppDriver.tap(settings, "3G and Wi-Fi");
        assertEquals(View.VISIBLE, settings.findViewById(R.id.ll_3gwarning).getVisibility());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.iv_preferences_3gwarning_separator).getVisibility());
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void onATabletLabelsAreLightAndBesideTheirTogglesAndHintsAreReadable() {
        AppDriver.completeWizard();
        Activity main = AppDriver.start();
        Activity settings = openSettings(main);
        int light = settings.getResources().getColor(R.color.grey_f0);
        // On a tablet the Wi-Fi only option and the four labels use the light grey_f0 colour.
        assertEquals(light, ((TextView) settings.findViewById(R.id.rb_onlywifi)).getCurrentTextColor());
        int[] labels = {R.id.tv_3gwarning, R.id.tv_hardwared, R.id.tv_offlinemode, R.id.tv_auto_next_episode};
        for (int i = 0; i < labels.length; i++) {
            TextView label = (TextView) settings.findViewById(labels[i]);
            TextView toggle = (TextView) settings.findViewById(TOGGLES[i]);
            assertEquals(light, label.getCurrentTextColor());
            // A positive width and a right edge at or before the toggle's left edge put each label
            // beside its toggle.
            assertTrue(label.getWidth() > 0 && label.getRight() <= toggle.getLeft());
            // Toggles keep the platform's default text colour, as read from a newly built
            // ToggleButton.
            assertEquals(new ToggleButton(settings).getCurrentTextColor(), toggle.getCurrentTextColor());
        }

        Activity account = AppDriver.openSettings(main, "PROFILE_PASSWORD_CHANGE");
        // The account section's form row shows its hint in the disabled colour.
        assertEquals(account.getResources().getColor(R.color.disabled),
                ((TextView) account.findViewById(R.id.et_registration_edittext)).getCurrentHintTextColor());
    }
}
