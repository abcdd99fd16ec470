/*
 * Serves both the first-run wizard and a settings section: it creates the screen for a section
 * key, keeps the six connection preferences in a boolean array while the user presses switches,
 * and stores them as JSON when they are saved. showPreferences must run before any press handler,
 * since it loads the array and sets the view that every press updates. Saving or moving on stores
 * the array and asks the host to proceed, while account saving and sign-in replace the host's
 * current step.
 */
package evnotra.presenter.settings;

import android.support.v4.app.Fragment;

import evnotra.common.SPManager;
import evnotra.common.enums.AppSection;
import evnotra.common.enums.SignInAction;
import evnotra.contract.callback.SignInCallback;
import evnotra.contract.presentation.PreferencesPresenter;
import evnotra.contract.presentation.PreferencesView;
import evnotra.contract.ui.AccountView;
import evnotra.view.activity.WizardActivity;
import evnotra.view.settings.wizard.LanguageSelectorFragment;
import evnotra.view.settings.wizard.PreferencesFragment;
import evnotra.view.settings.wizard.RegionFragment;
import evnotra.view.settings.wizard.RegistrationFragment;
import evnotra.view.settings.wizard.SignInFragment;
import evnotra.view.settings.wizard.WizardAccountFragment;
import evnotra.view.settings.wizard.WizardParentalFragment;

/**
 * The presenter of the wizard and settings host: the connection preferences, which it keeps until
 * they are saved, and the settings sections.
 */
public final class SettingsPresenter implements PreferencesPresenter {
    /**
     * The six constants below index the preferences array, in the order applyPreferences passes
     * them to the view.
     */
    private static final String PREFERENCES_KEY = "evnotra.preferences";
    private static final int WIFI_ONLY = 0;
    private static final int THREE_G_WARNING = 1;
    private static final int HARDWARE_ACCELERATION = 2;
    private static final int OFFLINE_MODE = 3;
    private static final int AUTO_NEXT_EPISODE = 4;
    private static final int PUSH_NOTIFICATIONS = 5;

    final WizardActivity host;
    final String section;
    PreferencesView preferencesView;
    /**
     * Null until showPreferences loads it, and it then holds six entries indexed by the constants
     * above.
     */
    boolean[] preferences;

    /** @param section the settings section that the host shows, or null for the wizard */
    public SettingsPresenter(WizardActivity host, String section) {
        this.host = host;
        this.section = section;
    }

    /** The screen of a settings section, named by the dictionary key of its title. */
    public Fragment createSection(String key) {
        // An unknown key throws IllegalArgumentException rather than returning null.
        switch (key) {
            case "PROFILE_LANGUAGE":
                return new LanguageSelectorFragment();
            case "GO4_REGION_SELECTOR":
                return new RegionFragment();
            case "GO4_CELLULAR_TITLE":
                return new PreferencesFragment(this);
            case "PROFILE_PARENTAL_CONTROL":
                return new WizardParentalFragment(this);
            case "PROFILE_PASSWORD_CHANGE":
                return new WizardAccountFragment(this);
            case "SIGN_UP":
                return new RegistrationFragment(AppSection.REGISTRATION, host);
            default:
                throw new IllegalArgumentException("No settings section " + key);
        }
    }

    /** Takes the stored preferences and shows them in the view. */
    public void showPreferences(PreferencesView view) {
        preferencesView = view;
        preferences = SPManager.getObject(PREFERENCES_KEY, boolean[].class);
        if (preferences == null) {
            // Defaults when nothing is stored: Wi-Fi only off, 3G warning on, hardware
            // acceleration off, offline mode off, auto next episode on, push notifications on.
            preferences = new boolean[] {false, true, false, false, true, true};
        }
        applyPreferences();
    }

    private void applyPreferences() {
        preferencesView.applyPreferences(preferences[WIFI_ONLY], preferences[THREE_G_WARNING],
                preferences[HARDWARE_ACCELERATION], preferences[OFFLINE_MODE], preferences[AUTO_NEXT_EPISODE],
                preferences[PUSH_NOTIFICATIONS]);
    }

    /** Sets a preference to the value, or flips it for null, and shows the result. */
    private void press(int preference, Boolean value) {
        // A null value flips the entry: with the 3G warning true, onThreeGWarningPress(null) makes
        // it false and shows the new state.
        preferences[preference] = value == null ? !preferences[preference] : value;
        applyPreferences();
    }

    @Override
    public void onThreeGAndWifiPress(Boolean value) {
        // The two connection choices share the Wi-Fi-only entry: this one clears it and
        // onOnlyWifiPress sets it.
        press(WIFI_ONLY, false);
    }

    @Override
    public void onOnlyWifiPress(Boolean value) {
        press(WIFI_ONLY, true);
    }

    @Override
    public void onThreeGWarningPress(Boolean value) {
        press(THREE_G_WARNING, value);
    }

    @Override
    public void onAutoNextEpisodePress(Boolean value) {
        press(AUTO_NEXT_EPISODE, value);
    }

    @Override
    public void onHardwareAccelerationPress(Boolean value) {
        press(HARDWARE_ACCELERATION, value);
    }

    @Override
    public void onOfflineModePress(Boolean value) {
        press(OFFLINE_MODE, value);
    }

    @Override
    public void onPushNotificationPress(Boolean value) {
        press(PUSH_NOTIFICATIONS, value);
    }

    @Override
    public void onSavePress(Boolean value) {
        // The whole array is stored as one JSON array under a single key, which showPreferences
        // reads back.
        SPManager.putObject(PREFERENCES_KEY, preferences);
        host.proceed();
    }

    @Override
    public void onNextPress(Boolean value) {
        // Next in the wizard does the same as Save: it stores the preferences, then lets the host
        // proceed.
        onSavePress(value);
    }

    @Override
    public void refreshSettings() {
        host.replaceStep(createSection(section));
    }

    @Override
    public void showAccountEdit(boolean save) {
        if (save) {
            AccountSettingsPresenter account = new AccountSettingsPresenter();
            // The host's current step must be the account form, since its values are read here,
            // before refreshSettings replaces that step.
            account.attachView((AccountView) host.getCurrentStep());
            account.save();
        }
        refreshSettings();
    }

    /** Shows the sign-in screen in place of the section; signing in there closes the settings. */
    @Override
    public void openSection(SignInAction action, boolean fromWizard) {
        SignInFragment signIn = new SignInFragment(fromWizard ? AppSection.SIGN_IN_FROM_WIZARD : AppSection.SETTINGS, host);
        signIn.signInCallback = new SignInCallback() {
            @Override
            public void onComplete() {
                // A completed sign-in closes the host activity.
                host.finish();
            }
        };
        host.showWizard();
        host.replaceStep(signIn);
    }
}
