package evnotra.contract.service;

/**
 * The texts of the current language.
 */
public interface LocalizedStrings {
    String getString(String key);
}
