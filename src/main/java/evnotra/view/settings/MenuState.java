package evnotra.view.settings;

/**
 * Which sections of the side menu are open; both start open.
 */
final class MenuState {
    private boolean liveExpanded = true;
    private boolean categoriesExpanded = true;

    boolean isLiveExpanded() {
        return liveExpanded;
    }

    void setLiveExpanded(boolean expanded) {
        liveExpanded = expanded;
    }

    boolean isCategoriesExpanded() {
        return categoriesExpanded;
    }

    void setCategoriesExpanded(boolean expanded) {
        categoriesExpanded = expanded;
    }
}
