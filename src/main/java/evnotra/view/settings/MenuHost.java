package evnotra.view.settings;

import evnotra.contract.model.MenuGroup;
import evnotra.contract.model.MenuItem;

/**
 * The screen that holds the side menu and shows what is chosen in it.
 */
public interface MenuHost {
    void closeMenu();

    /** @param itemId the live channel chosen in the group, or null for the group itself */
    void onGroupSelected(MenuGroup group, String itemId);

    void onMenuItemSelected(MenuItem item);

    void onDownloadsSelected();
}
