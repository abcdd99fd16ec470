package evnotra.logic.settings;

import evnotra.common.ViewNavigator;
import evnotra.contract.presentation.PreferencesView;
import evnotra.presenter.settings.SettingsPresenter;

/**
 * Fills the preferences screen once its widgets exist.
 */
public final class FragmentHelper {
    public PreferencesView view;

    /** Puts the stored preferences into the view, through the host's presenter. */
    public void onCreateView() {
        ((SettingsPresenter) ViewNavigator.getCurrent()).showPreferences(view);
    }
}
