package evnotra.presenter.settings;

import evnotra.common.SPManager;
import evnotra.contract.model.Language;
import evnotra.contract.model.LanguageList;
import evnotra.contract.views.LanguageSelectorView;
import evnotra.service.AppContext;
import evnotra.service.session.SessionProvider;

/**
 * Presenter of the language screen.
 */
public final class LanguageSelectorPresenter {
    public LanguageSelectorView view;
    public boolean wizardMode;
    private Language language;

    public LanguageList getLanguages() {
        return SessionProvider.getInstance().getConfiguration().getLanguages();
    }

    /** The id of the language that the user chose, or null before any was chosen. */
    public String getCurrentLanguageId() {
        return SPManager.getString(AppContext.LANGUAGE_KEY, null);
    }

    /** Keeps the chosen language; in the wizard it becomes the current one at once. */
    public void setLanguage(Language language) {
        this.language = language;
        if (wizardMode) {
            applyLanguage();
        }
    }

    public void applyLanguage() {
        AppContext.getInstance().setLanguage(language);
    }
}
