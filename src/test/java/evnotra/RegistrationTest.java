/*
 * Robolectric tests of the registration step, both in the first-run wizard and in the "SIGN_UP"
 * settings screen, against CustomerService, which keeps customers on the device. registerInWizard
 * fills email and password, advances to the second step and registers with a first name.
 * existingCustomer seeds an account under the same email, and signIn fills the sign-in form by
 * view id. Success is judged by AppDriver.follow yielding MobilMainActivity, and a refusal by
 * follow returning the very same activity.
 */
package evnotra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import evnotra.service.customer.CustomerService;
import evnotra.service.session.SessionProvider;
import evnotra.v3.czech.slovakia.R;
import evnotra.view.activity.MobilMainActivity;

@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {
    /**
     * Asserting "First name" before typing into edit_3 proves the second step was reached, and the
     * wizard is returned so callers check where it leads.
     */
    private static Activity registerInWizard(String email) {
        Activity wizard = AppDriver.startAtRegistration();
        AppDriver.type(wizard, "edit_1", email);
        AppDriver.type(wizard, "edit_2", "secret");
        AppDriver.tap(wizard, "Next");
        assertTrue(AppDriver.texts(wizard).toString(), AppDriver.texts(wizard).contains("First name"));
        AppDriver.type(wizard, "edit_3", "Jana");
        AppDriver.tap(wizard, "Register");
        return wizard;
    }

    private static void existingCustomer() {
        // register also signs this customer in, and a later registration with the same email is
        // refused as taken.
        CustomerService.getInstance().register("jana@example.cz", "secret", new HashMap<Integer, Object>());
    }

    /**
     * The form fields are set by view id instead of by label, and idle runs before callers inspect
     * the result.
     */
    private static void signIn(Activity wizard, String password) {
        AppDriver.tap(wizard, "Sign in");
        ((EditText) wizard.findViewById(R.id.et_sign_in_email)).setText("jana@example.cz");
        ((EditText) wizard.findViewById(R.id.et_sign_in_password)).setText(password);
        wizard.findViewById(R.id.bn_sign_in).performClick();
        AppDriver.idle();
    }

    @Test
    public void registeringInTwoStepsCompletesTheWizard() {
        Activity wizard = registerInWizard("jana@example.cz");
        assertTrue(AppDriver.follow(wizard) instanceof MobilMainActivity);
        assertTrue(SessionProvider.getInstance().getConfiguration().isWizardCompleted());
        // Profile field 3 holds the first name typed on the second step.
        assertEquals("Jana", CustomerService.getInstance().getProfile().get(3));
    }

    @Test
    public void skipCompletesTheWizard() {
        Activity wizard = AppDriver.startAtRegistration();
        AppDriver.tap(wizard, "Skip");
        assertTrue(AppDriver.follow(wizard) instanceof MobilMainActivity);
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void signingInOnATabletCompletesTheWizard() {
        existingCustomer();
        Activity wizard = AppDriver.startAtRegistration();
        signIn(wizard, "secret");
        assertTrue(AppDriver.follow(wizard) instanceof MobilMainActivity);
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void refusals() {
        existingCustomer();
        // a taken email stays on step 2
        Activity wizard = registerInWizard("jana@example.cz");
        // The same activity back means no navigation happened, and the visible Register button
        // confirms step 2 is still shown.
        assertSame(wizard, AppDriver.follow(wizard));
        assertEquals(View.VISIBLE, wizard.findViewById(R.id.bn_registration_register).getVisibility());

        // a wrong password stays on the sign-in screen
        wizard = AppDriver.startAtRegistration();
        // CustomerService rejects the password because the seeded one is "secret".
        signIn(wizard, "wrong");
        assertSame(wizard, AppDriver.follow(wizard));
        assertTrue(AppDriver.texts(wizard).contains("Wrong email or password."));
    }

    @Test
    public void inSettingsEachStepsFormShowsAboveItsButtons() {
        AppDriver.completeWizard();
        Activity settings = AppDriver.openSettings(AppDriver.start(), "SIGN_UP");
        List<String> texts = AppDriver.texts(settings);
        // contains is checked first because indexOf gives -1 for a missing label, and -1 would
        // pass the ordering test.
        assertTrue(texts.toString(), texts.contains("Email") && texts.indexOf("Email") < texts.indexOf("Next"));
        AppDriver.tap(settings, "Next");
        texts = AppDriver.texts(settings);
        // After Next, the second step's "First name" field sits above its "Back" button.
        assertTrue(texts.toString(), texts.contains("First name") && texts.indexOf("First name") < texts.indexOf("Back"));
    }
}
