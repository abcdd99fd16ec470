package evnotra.service;

import android.util.Log;

/**
 * Reports errors to the app's error log.
 */
public final class ErrorLogger {
    private ErrorLogger() {
    }

    public static void report(Throwable error, String message) {
        Log.e("evnotra", message, error);
    }
}
