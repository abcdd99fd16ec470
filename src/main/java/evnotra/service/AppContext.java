package evnotra.service;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.util.Locale;

import evnotra.common.SPManager;
import evnotra.contract.model.Language;

/**
 * The application: its instance, the main-thread handler and the current language.
 */
public final class AppContext extends Application {
    /** Key of the id of the language that the user chose. */
    public static final String LANGUAGE_KEY = "evnotra.language";

    private static AppContext instance;

    public Handler handler;

    public static AppContext getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        handler = new Handler(Looper.getMainLooper());
    }

    /** The device's language, e.g. "cs". */
    public String getDefaultLanguageId() {
        return Locale.getDefault().getLanguage();
    }

    /** Makes the language the app's current one; the dictionary follows it. */
    public void setLanguage(Language language) {
        if (language != null) {
            SPManager.setString(LANGUAGE_KEY, language.getId());
        }
    }
}
