package evnotra.contract.ui;

import java.util.HashMap;

/**
 * The account form.
 */
public interface AccountView {
    /** The form's values by profile field id. */
    HashMap<Integer, Object> getValues();
}
