package evnotra.common.enums;

/**
 * Sign-in sections that the settings open.
 */
public enum SignInAction {
    SIGN_INOUT
}
