/*
 * Reads and writes single values in the app's private preferences file, and stores objects by
 * turning them into JSON strings with one shared Gson instance, reading them back by the type the
 * caller passes.
 */
package evnotra.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.lang.reflect.Type;

import evnotra.service.AppContext;

/**
 * What the user sets, kept in the app's SharedPreferences; objects are stored as JSON.
 */
public final class SPManager {
    private static final Gson GSON = new Gson();

    private SPManager() {
    }

    private static SharedPreferences preferences() {
        return AppContext.getInstance().getSharedPreferences("evnotra", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return preferences().getBoolean(key, defaultValue);
    }

    public static void setBoolean(String key, boolean value) {
        // commit writes to storage before it returns, and its success result is not checked.
        preferences().edit().putBoolean(key, value).commit();
    }

    public static String getString(String key, String defaultValue) {
        return preferences().getString(key, defaultValue);
    }

    public static void setString(String key, String value) {
        preferences().edit().putString(key, value).commit();
    }

    public static <T> T getObject(String key, Type type) {
        String json = getString(key, null);
        // An absent key gives null without parsing, and the caller's type, such as
        // boolean[].class, decides what Gson builds.
        return json == null ? null : GSON.<T>fromJson(json, type);
    }

    public static void putObject(String key, Object value) {
        setString(key, GSON.toJson(value));
    }
}
