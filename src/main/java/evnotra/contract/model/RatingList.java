package evnotra.contract.model;

import java.util.List;

/**
 * The shipped list of RatingItem entries.
 */
public final class RatingList {
    private List<RatingItem> items;

    public List<RatingItem> getItems() {
        return items;
    }
}
