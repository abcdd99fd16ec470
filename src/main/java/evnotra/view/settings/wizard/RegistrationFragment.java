/*
 * Shows the registration screens and hosts their step pages. The constructor wires the presenter,
 * session, strings and configuration and remembers the mode and host WizardActivity. onCreateView
 * creates a fresh SettingsContainerFragment for the steps, sets it up for two steps and adds it
 * under the tag "Registration" into the activity's second wizard container. Next and Back call
 * that inner container's showNextStep and showPreviousStep, and Register calls presenter.register,
 * whose outcome returns through onRegistrationDone or onRegistrationFailed. Skip, and tablet
 * sign-in completion, show the wizard again and call proceed on the outer fragment tagged
 * "Container". setButtonsState switches buttons between the first step and any later one.
 */
package evnotra.view.settings.wizard;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import evnotra.common.SPManager;
import evnotra.common.ViewNavigator;
import evnotra.common.enums.AppSection;
import evnotra.common.enums.SignInAction;
import evnotra.contract.callback.SignInCallback;
import evnotra.contract.model.RegistrationStep;
import evnotra.contract.model.StepState;
import evnotra.contract.presentation.PreferencesPresenter;
import evnotra.contract.service.LocalizedStrings;
import evnotra.contract.session.UserSession;
import evnotra.contract.view.RegistrationView;
import evnotra.model.entity.ApplicationConfiguration;
import evnotra.presenter.settings.RegistrationPresenter;
import evnotra.service.ServiceLocator;
import evnotra.service.session.SessionProvider;
import evnotra.v3.czech.slovakia.R;
import evnotra.view.FontLoader;
import evnotra.view.ViewStyler;
import evnotra.view.activity.MobilMainActivity;
import evnotra.view.activity.WizardActivity;
import evnotra.view.fragment.BaseFragment;
import evnotra.view.widget.ButtonPlus;

/**
 * Application registration fragment used for visualizing of user registration screens part of wizard.
 */
public final class RegistrationFragment
        extends BaseFragment
        implements RegistrationView {
    /**
     * Represents the user's session.
     */
    UserSession userSession;
    /**
     * Represents current registration presenter.
     */
    RegistrationPresenter presenter;
    /**
     * Represents current visual tree.
     */
    View rootView;
    /**
     * Represents local strings.
     */
    LocalizedStrings strings;
    /**
     * Represents application config data.
     */
    ApplicationConfiguration config;
    /**
     * Represents unique fragment tag.
     */
    String tag;

    /**
     * View heading text.
     */
    TextView headText;
    /**
     * Begins registration action button.
     */
    ButtonPlus nextButton;
    /**
     * Skips registration action button.
     */
    ButtonPlus skipButton;
    /**
     * Moves wizard back to first step action button.
     */
    ButtonPlus backButton;
    /**
     * Registers new user action button.
     */
    ButtonPlus registerButton;
    /**
     * Sign in action button.
     */
    ButtonPlus signInButton;
    /**
     * Layout for registration view.
     */
    RelativeLayout headerContainer;
    /**
     * Layout for registration view.
     */
    RelativeLayout headContainer;
    /**
     * Represents current registration mode.
     */
    AppSection mode;
    /**
     * Hosting wizard activity.
     */
    WizardActivity activity;
    /**
     * Represents user registration first step.
     */
    RegistrationStep firstStep;
    /**
     * Represents user registration second step.
     */
    RegistrationStep secondStep;
    /**
     * Represents current registration step state.
     */
    StepState stepState;

    @Override
    public View getView() {
        // Returns the view inflated in onCreateView; the Next click handler checks it for null
        // before acting.
        return rootView;
    }

    @Override
    public void setTag(final String value) {
        // Only stores the value in the tag field; no view or fragment manager is touched here.
        tag = value;
    }

    /**
     * Initialize a new instance of the {@code RegistrationFragment} class.
     */
    public RegistrationFragment(AppSection mode, WizardActivity host) {
        this.userSession = SessionProvider.getInstance();
        this.presenter = new RegistrationPresenter();
        // The view is assigned straight onto the presenter, so its registration results come back
        // to onRegistrationDone and onRegistrationFailed here.
        this.presenter.view = this;
        this.strings = ServiceLocator.getLocalizedStrings();
        // The configuration comes from the same session singleton that is stored in userSession.
        this.config = SessionProvider.getInstance().getConfiguration();

        this.mode = mode;
        activity = host;

        // Tracking happens when the object is constructed, and only for the wizard registration
        // mode.
        if (AppSection.REGISTRATION_FROM_WIZARD == mode) {
            trackScreen("Install/ Registration_step2");
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_wizard_registration, container, false);
        // Looked up in the host activity's layout, not in rootView, because this container belongs
        // to the activity.
        headerContainer = (RelativeLayout) getActivity().findViewById(R.id.rl_wizard_registration_head_container);

        headContainer = (RelativeLayout) rootView.findViewById(R.id.rl_wizard_head_container);
        // The outer wizard container; Skip and sign-in completion call proceed on its
        // containerContract, so a fragment with this tag must exist when those buttons are used.
        final SettingsContainerFragment containerFragment =
                (SettingsContainerFragment) getFragmentManager().findFragmentByTag("Container");
        // Each onCreateView creates a new inner container. It receives a back-reference to this
        // fragment and a flag telling it whether registration started from the wizard.
        final SettingsContainerFragment fragment = new SettingsContainerFragment(activity);

        fragment.registrationFragment = this;
        fragment.fromWizard = mode == AppSection.REGISTRATION_FROM_WIZARD;

        headText = (TextView) rootView.findViewById(R.id.tv_registration_head_text);

        nextButton = (ButtonPlus) rootView.findViewById(R.id.bn_registration_next);

        nextButton.setText(strings.getString("BTN_NEXT"));
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores the click when no view has been inflated; otherwise the inner container
                // moves to its next step.
                if (getView() == null) {
                    return;
                }
                fragment.showNextStep();
            }
        });

        skipButton = (ButtonPlus) rootView.findViewById(R.id.bn_registration_skip);

        if (mode == AppSection.REGISTRATION_FROM_WIZARD) {
            skipButton.setText(strings.getString("GO4_BTN_SKIP"));
            skipButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Skip shows the wizard, makes the wizard container visible, hides the three
                    // registration containers and then advances the outer wizard.
                    activity.showWizard();

                    getActivity().findViewById(R.id.rl_wizard_container).setVisibility(View.VISIBLE);
                    getActivity().findViewById(R.id.rl_wizard_registration_container).setVisibility(View.GONE);
                    getActivity().findViewById(R.id.rl_wizard_second_container).setVisibility(View.GONE);
                    getActivity().findViewById(R.id.rl_wizard_registration_head_container).setVisibility(View.GONE);

                    containerFragment.containerContract.proceed();
                }
            });
        } else {
            // Outside the wizard, Skip is removed from the layout, and setButtonsState leaves it
            // alone because isFromWizard is false.
            skipButton.setVisibility(View.GONE);
        }

        signInButton = (ButtonPlus) rootView.findViewById(R.id.bn_registration_sign_in);

        // Sign in is wired and shown only on tablets; on phones the button keeps whatever the
        // layout defines.
        if (isTablet) {
            signInButton.setText(strings.getString("SIGN_IN"));
            signInButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In settings registration, the sign-in section opens only when the current
                    // navigator entry is a PreferencesPresenter; otherwise the click does nothing.
                    // Every other mode takes the wizard path below.
                    if (mode == AppSection.REGISTRATION) {
                        if(ViewNavigator.getCurrent() instanceof PreferencesPresenter) {
                            ((PreferencesPresenter)ViewNavigator.getCurrent()).openSection(SignInAction.SIGN_INOUT, false);
                        }
                    } else {

                        getActivity().findViewById(R.id.rl_wizard_container).setVisibility(View.VISIBLE);
                        getActivity().findViewById(R.id.rl_wizard_registration_container).setVisibility(View.GONE);
                        getActivity().findViewById(R.id.rl_wizard_second_container).setVisibility(View.GONE);
                        getActivity().findViewById(R.id.rl_wizard_registration_head_container).setVisibility(View.GONE);

                        // The sign-in screen is added on top of the wizard container. When it
                        // completes, its callback repeats the Skip steps: show the wizard, restore
                        // the container visibility and proceed the outer wizard.
                        SignInFragment signInFragment = new SignInFragment(AppSection.SIGN_IN_FROM_WIZARD, (WizardActivity)getActivity());
                        signInFragment.signInCallback = new SignInCallback() {
                            @Override
                            public void onComplete() {
                                    activity.showWizard();

                                    getActivity().findViewById(R.id.rl_wizard_container).setVisibility(View.VISIBLE);
                                    getActivity().findViewById(R.id.rl_wizard_registration_container).setVisibility(View.GONE);
                                    getActivity().findViewById(R.id.rl_wizard_second_container).setVisibility(View.GONE);
                                    getActivity().findViewById(R.id.rl_wizard_registration_head_container).setVisibility(View.GONE);

                                    containerFragment.containerContract.proceed();
                            }
                        };

                        // Added without a tag, so later code cannot find this sign-in fragment by
                        // tag.
                        FragmentTransaction ft = getFragmentManager().beginTransaction();
                        ft.add(getActivity().findViewById(R.id.rl_wizard_container).getId(), signInFragment);
                        ft.commit();
                    }
                }
            });

            signInButton.setVisibility(View.VISIBLE);
        }

        registerButton = (ButtonPlus) rootView.findViewById(R.id.bn_registration_register);
        registerButton.setText(strings.getString("SIGN_UP"));
        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Results come back asynchronously through onRegistrationDone or
                // onRegistrationFailed, which both hide the host's progress.
                presenter.register();
            }
        });

        backButton = (ButtonPlus) rootView.findViewById(R.id.bn_registration_back);
        backButton.setText(strings.getString("BTN_BACK"));
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.showPreviousStep();

            }
        });

        // The screen always starts on step 1; Skip is shown only when registration came from the
        // wizard.
        setButtonsState(1, mode == AppSection.REGISTRATION_FROM_WIZARD);

        // The screen width in pixels is handed to the inner container alongside its step count.
        final DisplayMetrics dims = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dims);
        // containerContract is used on the fresh fragment before the transaction commits, so it
        // must already be non-null here. The count of 2 matches the firstStep and secondStep pair.
        fragment.containerContract.setStepCount(2);
        fragment.containerContract.setActive(true);
        fragment.containerContract.setScreenWidth(dims.widthPixels);

        final FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // The inner container goes into the activity's second wizard container under the tag
        // "Registration".
        transaction.add(getActivity().findViewById(R.id.rl_wizard_second_container).getId(), fragment, "Registration");
        transaction.commit();

        // Tablet styling: primary buttons (Next, Register, Sign in) get the yellow selector with
        // black text, and secondary ones (Skip, Back) get the blue selector with yellow text.
        if (isTablet) {
            if (rootView != null) {
                ViewStyler.applyStyle(rootView.getContext(), rootView);
            }
            if (headText != null) {
                headText.setTypeface(FontLoader.getTypeface(headText.getContext(), "gotham-bold-ita"));
                headText.setTextColor(headText.getResources().getColor(R.color.white));
                headText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.FontSize_XLarge));
            }
            if (nextButton != null) {
                nextButton.setTypeface(FontLoader.getTypeface(nextButton.getContext(), "gotham-bold-ita"));
                nextButton.setTextColor(nextButton.getResources().getColor(R.color.black));
                nextButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.FontSize_XLarge));
                nextButton.setDynSelector(R.xml.btn_yellow);
            }
            if (skipButton != null) {
                skipButton.setTypeface(FontLoader.getTypeface(skipButton.getContext(), "gotham-bold-ita"));
                skipButton.setTextColor(skipButton.getResources().getColor(R.color.latam_yellow));
                skipButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.FontSize_XLarge));
                skipButton.setDynSelector(R.xml.btn_blue);
            }
            if (registerButton != null) {
                registerButton.setTypeface(FontLoader.getTypeface(registerButton.getContext(), "gotham-bold-ita"));
                registerButton.setTextColor(registerButton.getResources().getColor(R.color.black));
                registerButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.FontSize_XLarge));
                registerButton.setDynSelector(R.xml.btn_yellow);
            }
            if (backButton != null) {
                backButton.setTypeface(FontLoader.getTypeface(backButton.getContext(), "gotham-bold-ita"));
                backButton.setTextColor(backButton.getResources().getColor(R.color.latam_yellow));
                backButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.FontSize_XLarge));
                backButton.setDynSelector(R.xml.btn_blue);
            }
            if (signInButton != null) {
                signInButton.setTypeface(FontLoader.getTypeface(signInButton.getContext(), "gotham-bold-ita"));
                signInButton.setTextColor(signInButton.getResources().getColor(R.color.black));
                signInButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.FontSize_XLarge));
                signInButton.setDynSelector(R.xml.btn_yellow);
            }
        }

        return rootView;
    }

    /**
     * Updates registration buttons related to current screen step.
     *
     * @param step          New step number.
     * @param isFromWizard  Is presented from wizard.
     */
    void setButtonsState(int step, boolean isFromWizard) {
        // Step 1 shows Next, and Skip in the wizard, while Back and Register are INVISIBLE, so
        // they keep their space. Any other value, for example 2, hides Next and Skip with GONE and
        // shows Back and Register.
        if (step == 1) {
            nextButton.setVisibility(View.VISIBLE);
            nextButton.setEnabled(true);

            // Skip is only touched in wizard mode; outside it, the button stays GONE from
            // onCreateView.
            if (isFromWizard) {
                skipButton.setVisibility(View.VISIBLE);
                skipButton.setEnabled(true);
            }

            backButton.setVisibility(View.INVISIBLE);
            backButton.setEnabled(false);

            registerButton.setVisibility(View.INVISIBLE);
            registerButton.setEnabled(false);

            // Sign in is only toggled on tablets, the one case where it was wired in onCreateView.
            if (isTablet) {
                signInButton.setVisibility(View.VISIBLE);
            }
        } else {
            nextButton.setVisibility(View.GONE);
            nextButton.setEnabled(false);

            if (isFromWizard) {
                skipButton.setVisibility(View.GONE);
                skipButton.setEnabled(false);
            }

            backButton.setVisibility(View.VISIBLE);
            backButton.setEnabled(true);

            registerButton.setVisibility(View.VISIBLE);
            registerButton.setEnabled(true);

            if (isTablet) {
                signInButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onRegistrationDone() {
        // Progress is hidden in every mode, and only wizard registration goes on to leave the
        // screen.
        activity.hideProgress();

        if (mode == AppSection.REGISTRATION_FROM_WIZARD) {
            // The stored configuration is read back, flagged as having completed the wizard and
            // written under the same key, so the wizard is not shown again; it must already be
            // stored there.
            ApplicationConfiguration configuration =
                    SPManager.getObject(
                            "evnotra.core.applicationconfiguration", ApplicationConfiguration.class);

            configuration.setWizardCompleted(true);
            SPManager.putObject("evnotra.core.applicationconfiguration", configuration);

            final Intent intent = new Intent(getActivity(), MobilMainActivity.class);
            // NEW_TASK together with CLEAR_TASK clears the existing task, so the main activity
            // becomes its only screen, and the wizard activity is finished as well.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            getActivity().finish();
        }
    }

    @Override
    public void onRegistrationFailed() {
        activity.hideProgress();
    }

    @Override
    public RegistrationStep getFirstStep() {
        return firstStep;
    }

    @Override
    public RegistrationStep getSecondStep() {
        return secondStep;
    }

    @Override
    public StepState getStepState() {
        return stepState;
    }

    @Override
    public void triggerNext() {
        // Runs the same click handler as a user tap, including the check for a missing view.
        nextButton.performClick();
    }
}
