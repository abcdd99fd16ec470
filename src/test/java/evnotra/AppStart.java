package evnotra;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: launches the app's launcher activity in Robolectric and prints
 * the texts of the screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() {
        Activity shown = AppDriver.start();
        System.out.println("== " + shown.getClass().getSimpleName());
        for (String text : AppDriver.texts(shown)) {
            System.out.println(text);
        }
    }
}
