package evnotra;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import evnotra.common.SPManager;
import evnotra.model.entity.ApplicationConfiguration;
import evnotra.v3.czech.slovakia.R;
import evnotra.view.activity.MobilMainActivity;
import evnotra.view.activity.SplashActivity;

/**
 * Runs the app in Robolectric as a user would: starts activities, follows the ones they start,
 * reads and touches what is shown.
 */
public final class AppDriver {
    private AppDriver() {
    }

    /** Starts the launcher activity and follows the activities it starts; returns the one shown. */
    public static Activity start() {
        return follow(Robolectric.buildActivity(SplashActivity.class).setup().get());
    }

    /** Starts an activity with the intent and follows the activities it starts. */
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return follow(Robolectric.buildActivity(type, intent).setup().get());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Marks the wizard completed, as registering or skipping it does. */
    public static void completeWizard() {
        ApplicationConfiguration configuration = ApplicationConfiguration.read(RuntimeEnvironment.getApplication());
        configuration.setWizardCompleted(true);
        SPManager.putObject(ApplicationConfiguration.KEY, configuration);
    }

    /** Opens a settings section from the main screen's options menu. */
    public static Activity openSettings(Activity main, String section) {
        shadowOf(main).clickMenuItem(Arrays.asList(MobilMainActivity.SECTIONS).indexOf(section));
        Activity settings = follow(main);
        if (settings == main) {
            throw new AssertionError("No settings opened from " + main);
        }
        return settings;
    }

    /** Goes through the wizard's language and region steps, to the preferences step. */
    public static Activity startAtPreferences() {
        Activity wizard = start();
        tap(wizard, "English");
        tap(wizard, "Next");
        ((ViewGroup) wizard.findViewById(R.id.rg_region)).getChildAt(0).performClick();
        tap(wizard, "Next");
        return wizard;
    }

    /** Goes through the wizard's steps before the registration, leaving the defaults. */
    public static Activity startAtRegistration() {
        Activity wizard = startAtPreferences();
        tap(wizard, "Next");
        tap(wizard, "Next");
        return wizard;
    }

    /** Types into the shown form row with this tag, e.g. "edit_1". */
    public static void type(Activity activity, String row, String text) {
        ((EditText) activity.getWindow().getDecorView().findViewWithTag(row)
                .findViewById(R.id.et_registration_edittext)).setText(text);
    }

    /** Lets posted work run, then follows the newest activity that was started, if any. */
    public static Activity follow(Activity activity) {
        idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        Intent newest = null;
        while (next != null) {
            newest = next;
            next = shadowOf(activity).getNextStartedActivity();
        }
        return newest == null ? activity : start(newest);
    }

    /** Runs what is posted to the main thread, delayed work included. */
    public static void idle() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        looper.idle();
        looper.idleFor(Duration.ofSeconds(1));
    }

    /** The texts shown, in screen order; an empty field shows its hint. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<String>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() == 0 && view instanceof EditText && ((EditText) view).getHint() != null) {
                text = "[" + ((EditText) view).getHint() + "]";
            }
            if (text.length() > 0) {
                texts.add(text.toString());
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The shown view with exactly this text. */
    public static View find(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("Not shown: " + text + " in " + texts(activity));
        }
        return view;
    }

    private static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the shown view with this text and lets what it posts run. */
    public static void tap(Activity activity, String text) {
        click(find(activity, text));
        idle();
    }

    /** Clicks the view, or the row around it that takes the click. */
    public static void click(View view) {
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }
}
