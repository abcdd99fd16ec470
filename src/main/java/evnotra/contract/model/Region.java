package evnotra.contract.model;

/**
 * A region the user can choose.
 */
public final class Region {
    private String name;

    public String getName() {
        return name;
    }
}
