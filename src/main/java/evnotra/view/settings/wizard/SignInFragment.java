/*
 * Shows a sign-in form whose head, hints and button take their texts from the localized strings. A
 * click on the button passes the typed email and password to the customer service: a match hides
 * the error text and calls signInCallback.onComplete, and a mismatch shows the localized failure
 * message. The section passed to the constructor only chooses which screen name is reported.
 */
package evnotra.view.settings.wizard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import evnotra.common.enums.AppSection;
import evnotra.contract.callback.SignInCallback;
import evnotra.contract.service.LocalizedStrings;
import evnotra.service.ServiceLocator;
import evnotra.service.customer.CustomerService;
import evnotra.v3.czech.slovakia.R;
import evnotra.view.activity.WizardActivity;
import evnotra.view.fragment.BaseFragment;
import evnotra.view.widget.ButtonPlus;

/**
 * Sign in with email and password; a good pair tells the callback.
 */
public final class SignInFragment extends BaseFragment {
    /**
     * Has to be set before a successful click, since onClick calls it directly.
     */
    public SignInCallback signInCallback;
    final WizardActivity host;
    final LocalizedStrings strings = ServiceLocator.getLocalizedStrings();

    public SignInFragment(AppSection section, WizardActivity host) {
        this.host = host;
        // The name is reported when the fragment is constructed; only SIGN_IN_FROM_WIZARD gives
        // the install name, and every other section gives the settings one.
        trackScreen(section == AppSection.SIGN_IN_FROM_WIZARD ? "Install/ Sign in" : "Settings/Sign in");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_sign_in, container, false);
        // Declared final so the click listener can read the fields' text at click time, not when
        // the view is built.
        final EditText email = (EditText) rootView.findViewById(R.id.et_sign_in_email);
        final EditText password = (EditText) rootView.findViewById(R.id.et_sign_in_password);
        final TextView error = (TextView) rootView.findViewById(R.id.tv_sign_in_error);
        ButtonPlus signIn = (ButtonPlus) rootView.findViewById(R.id.bn_sign_in);
        ((TextView) rootView.findViewById(R.id.tv_sign_in_head_text)).setText(strings.getString("SIGN_IN"));
        email.setHint(strings.getString("PROFILE_EMAIL"));
        password.setHint(strings.getString("PROFILE_PASSWORD"));
        signIn.setText(strings.getString("SIGN_IN"));
        signIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CustomerService.getInstance().signIn(email.getText().toString(), password.getText().toString())) {
                    // Hiding the error again clears the message a failed earlier attempt left
                    // showing.
                    error.setVisibility(View.GONE);
                    signInCallback.onComplete();
                } else {
                    error.setText(strings.getString("SIGN_IN_FAILED"));
                    error.setVisibility(View.VISIBLE);
                }
            }
        });
        return rootView;
    }
}
