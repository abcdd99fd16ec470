package evnotra.contract.callback;

/**
 * Told when the user has signed in.
 */
public interface SignInCallback {
    void onComplete();
}
