package evnotra.common;

import android.util.Log;

/**
 * Debug log of the app.
 */
public final class Logger {
    private Logger() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
