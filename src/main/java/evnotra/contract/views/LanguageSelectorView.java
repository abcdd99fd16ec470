package evnotra.contract.views;

/**
 * The language screen, as its presenter and the wizard drive it.
 */
public interface LanguageSelectorView {
    /** Moves the wizard on once a language is chosen. */
    void wizardNext();

    /** Applies the chosen language and restarts the app in it. */
    void finishWithLanguageChange();
}
