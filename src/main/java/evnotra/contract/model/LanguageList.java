package evnotra.contract.model;

import java.util.List;

/**
 * The shipped list of Language entries.
 */
public final class LanguageList {
    private List<Language> items;

    public List<Language> getItems() {
        return items;
    }
}
