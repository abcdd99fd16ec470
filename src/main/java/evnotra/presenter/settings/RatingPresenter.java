package evnotra.presenter.settings;

import java.util.HashMap;

import evnotra.common.SPManager;
import evnotra.contract.model.RatingList;
import evnotra.contract.ui.ParentalView;
import evnotra.service.session.SessionProvider;

/**
 * Presenter of the parental control screen: the ratings, the stored rating and the PIN fields.
 */
public final class RatingPresenter {
    private static final String RATING_KEY = "evnotra.parental.rating";
    private static final String FIELD_KEY = "evnotra.parental.field.";
    public ParentalView view;

    public RatingList getRatings() {
        return SessionProvider.getInstance().getConfiguration().getRatings();
    }

    /** The stored rating, or null when none is stored. */
    public Integer getCurrentRating() {
        String rating = SPManager.getString(RATING_KEY, null);
        return rating == null ? null : Integer.valueOf(rating);
    }

    /** A PIN has 4 characters. */
    public boolean isValidPin(String pin) {
        return pin.length() == 4;
    }

    /** Stores a parental field, e.g. 300, the PIN. */
    public void put(int field, Object value) {
        SPManager.setString(FIELD_KEY + field, String.valueOf(value));
    }

    /** Stores the rating that keys the map. */
    public void put(HashMap<Integer, Object> values) {
        for (Integer rating : values.keySet()) {
            SPManager.setString(RATING_KEY, rating.toString());
        }
    }
}
