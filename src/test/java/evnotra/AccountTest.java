/*
 * Robolectric tests of the account screen, opened by AppDriver with the settings section key
 * PROFILE_PASSWORD_CHANGE. One test registers a customer, edits the form and checks that Modify
 * stores the new password and the ticked checkbox in the profile, while the form keeps showing the
 * new values. The other stores a configuration with every profile field set visible on that screen
 * and checks what getValues returns for each kind of row.
 */
package evnotra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import evnotra.common.SPManager;
import evnotra.model.entity.ApplicationConfiguration;
import evnotra.service.customer.CustomerService;
import evnotra.v3.czech.slovakia.R;
import evnotra.view.activity.WizardActivity;
import evnotra.view.settings.wizard.WizardAccountFragment;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private static Activity openAccount() {
        return AppDriver.openSettings(AppDriver.start(), "PROFILE_PASSWORD_CHANGE");
    }

    @Test
    public void modifySavesTheFormToTheSignedInCustomersProfile() {
        AppDriver.completeWizard();
        // The profile keys its values by field id: 1 the email, 2 the password and 6 a checkbox
        // starting false.
        HashMap<Integer, Object> profile = new HashMap<Integer, Object>();
        profile.put(1, "jana@example.cz");
        profile.put(2, "old");
        profile.put(6, false);
        CustomerService.getInstance().register("jana@example.cz", "old", profile);

        Activity account = openAccount();
        // Expects only the password row, prefilled with "old" from id 2, and the newsletter
        // checkbox in the form.
        assertEquals("[Account, Password, old, Send me the newsletter, Modify, Evnotra]", AppDriver.texts(account).toString());
        ((EditText) account.findViewById(R.id.et_registration_edittext)).setText("new");
        account.findViewById(R.id.cb_registration_check).performClick();
        AppDriver.tap(account, "Modify");

        assertEquals("new", CustomerService.getInstance().getProfile().get(2));
        // The old password must stop working and the new one sign in, while id 1, the email, stays
        // as registered.
        assertFalse(CustomerService.getInstance().signIn("jana@example.cz", "old"));
        assertTrue(CustomerService.getInstance().signIn("jana@example.cz", "new"));
        assertEquals(true, CustomerService.getInstance().getProfile().get(6));
        assertEquals("jana@example.cz", CustomerService.getInstance().getProfile().get(1));
        assertEquals("new", ((EditText) account.findViewById(R.id.et_registration_edittext)).getText().toString());
        assertTrue(((CheckBox) account.findViewById(R.id.cb_registration_check)).isChecked());
    }

    @Test
    public void getValuesReadsEachKindOfRow() {
        Gson gson = new Gson();
        JsonObject configuration = gson.toJsonTree(ApplicationConfiguration.read(RuntimeEnvironment.getApplication())).getAsJsonObject();
        // A completed wizard makes the start open the main screen, and each profile field gets
        // visiblePasswordChange true before the tree is stored.
        configuration.addProperty("wizardCompleted", true);
        for (JsonElement field : configuration.getAsJsonArray("profileFields")) {
            field.getAsJsonObject().addProperty("visiblePasswordChange", true);
        }
        // Stored before the screen opens, so SessionProvider sees a changed string and parses this
        // configuration.
        SPManager.putObject(ApplicationConfiguration.KEY, configuration);

        Activity account = openAccount();
        ((EditText) account.findViewById(R.id.ll_account_container).findViewWithTag("edit_3")
                .findViewById(R.id.et_registration_edittext)).setText("Jana");
        ((RadioButton) AppDriver.find(account, "Female")).setChecked(true);
        account.findViewById(R.id.cb_registration_check).performClick();

        HashMap<Integer, Object> values = ((WizardAccountFragment) ((WizardActivity) account).getCurrentStep()).getValues();
        // Six fields give six values: id 3 holds the typed "Jana", the untouched text row of id 4
        // reads as an empty string, choosing Female gives false for id 5, and the clicked checkbox
        // gives true for id 6.
        assertEquals(6, values.size());
        assertEquals("Jana", values.get(3));
        assertEquals("", values.get(4));
        assertEquals(false, values.get(5));
        assertEquals(true, values.get(6));
    }
}
