/*
 * A language entry from the shipped configuration whose string form is its id rather than its
 * name.
 */
package evnotra.contract.model;

/**
 * A language the app can show.
 */
public final class Language {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return id;
    }
}
