package evnotra.contract.model;

import java.util.List;

/**
 * A content group of the side menu.
 */
public final class MenuGroup {
    private String id;
    private String name;
    private String viewType;
    private String color;
    private boolean success;
    private List<MenuItem> container;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getViewType() {
        return viewType;
    }

    public String getColor() {
        return color;
    }

    /** False when the group failed to load. */
    public boolean isSuccess() {
        return success;
    }

    public List<MenuItem> getContainer() {
        return container;
    }
}
