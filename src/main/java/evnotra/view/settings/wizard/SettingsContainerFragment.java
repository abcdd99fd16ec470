package evnotra.view.settings.wizard;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import evnotra.common.enums.AppSection;
import evnotra.contract.model.RegistrationStep;
import evnotra.contract.model.StepState;
import evnotra.v3.czech.slovakia.R;
import evnotra.view.activity.WizardActivity;
import evnotra.view.fragment.BaseFragment;

/**
 * Shows an ordered list of steps one at a time in its own view: the wizard's steps, one settings
 * section, or, as the inner container of a registration, the two registration steps.
 */
public final class SettingsContainerFragment extends BaseFragment {
    final WizardActivity host;
    final List<Fragment> steps = new ArrayList<Fragment>();
    int frameId;
    int current = -1;
    int stepCount;
    boolean active = true;
    int screenWidth;
    /** Set for the inner container of a registration. */
    RegistrationFragment registrationFragment;
    boolean fromWizard;
    public final WizardContainerVMContract containerContract = new WizardContainerVMContract();

    /** How a step moves the container on, and how a registration sets up its inner container. */
    public final class WizardContainerVMContract {
        public void proceed() {
            showNextStep();
        }

        public void setStepCount(int count) {
            stepCount = count;
        }

        public void setActive(boolean value) {
            active = value;
        }

        public void setScreenWidth(int width) {
            screenWidth = width;
        }
    }

    public SettingsContainerFragment(WizardActivity host) {
        this.host = host;
    }

    /** Sets the wizard's steps after the one shown, made anew so that they use the current language. */
    public void setWizardSteps() {
        WizardParentalFragment parental = new WizardParentalFragment(host.presenter);
        parental.section = AppSection.WIZARD;
        List<Fragment> wizard = Arrays.<Fragment>asList(new LanguageSelectorFragment(AppSection.WIZARD, host),
                new RegionFragment(AppSection.WIZARD), new PreferencesFragment(AppSection.WIZARD), parental,
                new RegistrationFragment(AppSection.REGISTRATION_FROM_WIZARD, host));
        steps.subList(current + 1, steps.size()).clear();
        steps.addAll(wizard.subList(current + 1, wizard.size()));
    }

    public void addStep(Fragment step) {
        steps.add(step);
    }

    public Fragment getCurrentStep() {
        return steps.get(current);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        frameId = registrationFragment == null ? R.id.fl_settings_steps : R.id.fl_registration_steps;
        frame.setId(frameId);
        frame.setMinimumWidth(screenWidth);
        return frame;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (current < 0) {
            if (registrationFragment != null) {
                for (int step = 1; step <= stepCount; step++) {
                    steps.add(new RegistrationStep(step, registrationFragment));
                }
                registrationFragment.firstStep = (RegistrationStep) steps.get(0);
                registrationFragment.secondStep = (RegistrationStep) steps.get(1);
                registrationFragment.stepState = new StepState();
            }
            show(0);
        }
    }

    public void showNextStep() {
        show(current + 1);
    }

    public void showPreviousStep() {
        show(current - 1);
    }

    /** Puts a new screen in place of the one shown. */
    public void replaceStep(Fragment step) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.remove(steps.get(current));
        steps.set(current, step);
        transaction.add(frameId, step);
        transaction.commit();
    }

    /**
     * Shows the step; past the last one the wizard is completed by its registration step, and a
     * settings section closes. The registration's steps stay within their two.
     */
    void show(int index) {
        if (!active || index < 0) {
            return;
        }
        if (index >= steps.size()) {
            if (registrationFragment == null && host.isWizard()) {
                ((RegistrationFragment) steps.get(steps.size() - 1)).onRegistrationDone();
            } else if (registrationFragment == null) {
                host.finish();
            }
            return;
        }
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(steps.get(current));
        }
        current = index;
        Fragment step = steps.get(index);
        if (step.isAdded()) {
            transaction.show(step);
        } else if (step instanceof RegistrationFragment) {
            host.findViewById(R.id.rl_wizard_container).setVisibility(View.GONE);
            transaction.add(R.id.rl_wizard_registration_container, step);
        } else {
            transaction.add(frameId, step);
        }
        transaction.commit();
        if (registrationFragment != null) {
            registrationFragment.stepState.setStep(index + 1);
            registrationFragment.setButtonsState(index + 1, fromWizard);
        }
    }
}
