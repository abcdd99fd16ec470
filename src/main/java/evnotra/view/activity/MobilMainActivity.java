package evnotra.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import evnotra.contract.model.MenuGroup;
import evnotra.contract.model.MenuItem;
import evnotra.contract.service.LocalizedStrings;
import evnotra.service.ServiceLocator;
import evnotra.v3.czech.slovakia.R;
import evnotra.view.settings.MenuCategoriesFragment;
import evnotra.view.settings.MenuHost;

/**
 * The main screen: the side menu of content groups, and the name of what was chosen in it, as
 * the content browser is not part of this app. Its options menu opens the settings sections.
 */
public final class MobilMainActivity extends FragmentActivity implements MenuHost {
    /** The settings sections, by the dictionary keys of their titles. */
    public static final String[] SECTIONS = {"PROFILE_LANGUAGE", "GO4_REGION_SELECTOR", "GO4_CELLULAR_TITLE",
            "PROFILE_PARENTAL_CONTROL", "PROFILE_PASSWORD_CHANGE", "SIGN_UP"};

    final LocalizedStrings strings = ServiceLocator.getLocalizedStrings();
    View menu;
    TextView content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // After a rotation or a restore, the menu is made anew below and handed this host, instead
        // of being re-created by the system without one.
        super.onCreate(null);
        setContentView(R.layout.activity_main);
        menu = findViewById(R.id.fl_main_menu);
        content = (TextView) findViewById(R.id.tv_main_content);
        MenuCategoriesFragment categories = new MenuCategoriesFragment();
        categories.menuHost = this;
        getSupportFragmentManager().beginTransaction().add(R.id.fl_main_menu, categories).commit();
        if (getActionBar() != null) {
            getActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu options) {
        for (int i = 0; i < SECTIONS.length; i++) {
            options.add(Menu.NONE, i, i, strings.getString(SECTIONS[i]));
        }
        return true;
    }

    /** The up button opens the side menu; the other items open their settings section. */
    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            menu.setVisibility(View.VISIBLE);
        } else {
            startActivity(new Intent(this, WizardActivity.class).putExtra(WizardActivity.SECTION, SECTIONS[item.getItemId()]));
        }
        return true;
    }

    @Override
    public void closeMenu() {
        menu.setVisibility(View.GONE);
    }

    @Override
    public void onGroupSelected(MenuGroup group, String itemId) {
        String name = group.getName();
        if (itemId != null) {
            for (MenuItem item : group.getContainer()) {
                if (item.getId().equals(itemId)) {
                    name = item.getName();
                }
            }
        }
        content.setText(name);
    }

    @Override
    public void onMenuItemSelected(MenuItem item) {
        content.setText(item.getName());
    }

    @Override
    public void onDownloadsSelected() {
        content.setText(strings.getString("DOWNLOADS_MENU_TITLE"));
    }
}
