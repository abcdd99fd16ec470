package evnotra.contract.model;

/**
 * A parental rating: the age it allows up to, 0 for no parental control.
 */
public final class RatingItem {
    private int rating;
    private String name;

    public int getRating() {
        return rating;
    }

    public String getName() {
        return name;
    }
}
