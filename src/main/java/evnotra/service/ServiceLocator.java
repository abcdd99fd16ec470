/*
 * Hands out one cached dictionary of texts for the current language and rebuilds it only when the
 * language id changes. The language comes from preferences, else from the device's language among
 * the shipped ones, else from the first shipped language. The dictionary's texts come from a JSON
 * asset for each language.
 */
package evnotra.service;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import evnotra.common.SPManager;
import evnotra.contract.model.Language;
import evnotra.contract.service.LocalizedStrings;
import evnotra.service.session.SessionProvider;

/**
 * Hands out the app's services.
 */
public final class ServiceLocator {
    /**
     * A shared cache, guarded by the synchronized getter, that is replaced rather than changed
     * when the language changes.
     */
    private static Dictionary dictionary;

    private ServiceLocator() {
    }

    /** The dictionary of the current language: the chosen one, else the device's, else the first shipped. */
    public static synchronized LocalizedStrings getLocalizedStrings() {
        String languageId = SPManager.getString(AppContext.LANGUAGE_KEY, null);
        if (languageId == null) {
            List<Language> languages = SessionProvider.getInstance().getConfiguration().getLanguages().getItems();
            // The first shipped language is the fallback, so an empty language list throws here.
            languageId = languages.get(0).getId();
            for (Language language : languages) {
                // For example, with shipped ids en and cs and device language cs the id becomes
                // cs, and with no match it stays en.
                if (language.getId().equals(AppContext.getInstance().getDefaultLanguageId())) {
                    languageId = language.getId();
                }
            }
        }
        if (dictionary == null || !dictionary.languageId.equals(languageId)) {
            dictionary = new Dictionary(languageId);
        }
        return dictionary;
    }

    /** The texts of one language, read from assets/strings/<language id>.json. */
    private static final class Dictionary implements LocalizedStrings {
        final String languageId;
        final Map<String, String> texts;

        Dictionary(String languageId) {
            this.languageId = languageId;
            try (Reader reader = new InputStreamReader(
                    AppContext.getInstance().getAssets().open("strings/" + languageId + ".json"), StandardCharsets.UTF_8)) {
                texts = new Gson().fromJson(reader, new TypeToken<HashMap<String, String>>() { }.getType());
            } catch (IOException e) {
                throw new IllegalStateException("No dictionary for " + languageId, e);
            }
        }

        /** The text of the key, or the key itself where the dictionary has none. */
        @Override
        public String getString(String key) {
            // A missing key shows as the key itself, e.g. SIGN_UP, rather than as null.
            String text = texts.get(key);
            return text == null ? key : text;
        }
    }
}
