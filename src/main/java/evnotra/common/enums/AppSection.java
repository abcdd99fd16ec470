package evnotra.common.enums;

/**
 * Where a screen is shown from.
 */
public enum AppSection {
    SETTINGS, WIZARD, REGISTRATION, REGISTRATION_FROM_WIZARD, SIGN_IN_FROM_WIZARD
}
