package evnotra;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: launches the app's launcher activity in Robolectric and prints
 * the texts of the screen it reaches. With -Dwizard.completed=true the app starts as on a device
 * where the first-run wizard was completed.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() {
        if (Boolean.getBoolean("wizard.completed")) {
            AppDriver.completeWizard();
        }
        Activity shown = AppDriver.start();
        System.out.println("== " + shown.getClass().getSimpleName());
        for (String text : AppDriver.texts(shown)) {
            System.out.println(text);
        }
    }
}
