/*
 * Loads fonts/<name>.ttf from the assets once per name and keeps the Typeface in a static map, so
 * later calls with that name return the same object; synchronization guards the shared HashMap
 * across threads.
 */
package evnotra.view;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the app's fonts from assets/fonts, each once.
 */
public final class FontLoader {
    private static final Map<String, Typeface> CACHE = new HashMap<String, Typeface>();

    private FontLoader() {
    }

    public static synchronized Typeface getTypeface(Context context, String name) {
        Typeface typeface = CACHE.get(name);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + name + ".ttf");
            CACHE.put(name, typeface);
        }
        return typeface;
    }
}
