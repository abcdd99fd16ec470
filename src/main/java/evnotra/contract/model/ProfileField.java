package evnotra.contract.model;

/**
 * A field of the customer profile, shown in the account form and the registration steps.
 * Its type is one of email, password, text (edit rows), choose (two options) and check.
 */
public final class ProfileField {
    private int id;
    private String type;
    private String label;
    private String[] options;
    private int step;
    private boolean visiblePasswordChange;

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    /** Dictionary key of the label. */
    public String getLabel() {
        return label;
    }

    /** Dictionary keys of the two options of a choose field. */
    public String[] getOptions() {
        return options;
    }

    /** The registration step (1 or 2) that asks for the field. */
    public int getStep() {
        return step;
    }

    public boolean isVisiblePasswordChange() {
        return visiblePasswordChange;
    }
}
