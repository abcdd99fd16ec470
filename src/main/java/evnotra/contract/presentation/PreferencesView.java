/*
 * Receives the six connection preference values to show, in the order the presenter's array keeps
 * them.
 */
package evnotra.contract.presentation;

/**
 * The connection preferences screen.
 */
public interface PreferencesView {
    void applyPreferences(boolean wifiOnly, boolean threeGWarningEnabled, boolean hardwareAcceleration,
            boolean offlineMode, boolean autoNextEpisode, boolean pushNotificationsEnabled);
}
