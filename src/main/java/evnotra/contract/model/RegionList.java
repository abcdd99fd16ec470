package evnotra.contract.model;

import java.util.List;

/**
 * The shipped list of Region entries.
 */
public final class RegionList {
    private List<Region> items;

    public List<Region> getItems() {
        return items;
    }
}
