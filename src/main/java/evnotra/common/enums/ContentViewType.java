package evnotra.common.enums;

/**
 * How a menu group's content is shown.
 */
public enum ContentViewType {
    Live, Container;

    /** True when the group's view type names this type, whatever its case. */
    public static boolean matches(String viewType, ContentViewType type) {
        return type.name().equalsIgnoreCase(viewType);
    }
}
