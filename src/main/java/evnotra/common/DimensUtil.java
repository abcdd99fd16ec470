package evnotra.common;

import android.util.DisplayMetrics;

import evnotra.service.AppContext;

/**
 * Converts sizes for the device's display.
 */
public final class DimensUtil {
    /** Width, in dp, of the phone that the layouts' sizes were made for. */
    private static final float BASE_WIDTH_DP = 360f;

    private DimensUtil() {
    }

    private static DisplayMetrics metrics() {
        return AppContext.getInstance().getResources().getDisplayMetrics();
    }

    /** Scales a pixel size by the screen's width against the base phone width. */
    public static int scalePixels(int pixels) {
        DisplayMetrics metrics = metrics();
        return Math.round(pixels * metrics.widthPixels / (BASE_WIDTH_DP * metrics.density));
    }

    public static float pxToSp(int pixels) {
        return pixels / metrics().scaledDensity;
    }
}
