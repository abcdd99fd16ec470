package evnotra.common;

/**
 * Keeps the presenter of the screen that is shown now.
 */
public final class ViewNavigator {
    private static Object current;

    private ViewNavigator() {
    }

    public static Object getCurrent() {
        return current;
    }

    public static void setCurrent(Object presenter) {
        current = presenter;
    }
}
