package evnotra.contract.presentation;

import evnotra.common.enums.SignInAction;

/**
 * The presenter of the wizard and settings host. A press handler gets the new value of its
 * setting, or null to flip it.
 */
public interface PreferencesPresenter {
    void onThreeGAndWifiPress(Boolean value);

    void onOnlyWifiPress(Boolean value);

    void onThreeGWarningPress(Boolean value);

    void onAutoNextEpisodePress(Boolean value);

    void onHardwareAccelerationPress(Boolean value);

    void onOfflineModePress(Boolean value);

    void onPushNotificationPress(Boolean value);

    /** Stores the preferences and closes the section. */
    void onSavePress(Boolean value);

    /** Stores the preferences and moves the wizard on. */
    void onNextPress(Boolean value);

    /** Shows the current section again with the stored values. */
    void refreshSettings();

    /** With save set, stores the account form's values, then shows the form again. */
    void showAccountEdit(boolean save);

    void openSection(SignInAction action, boolean fromWizard);
}
