package evnotra.contract.view;

import evnotra.contract.model.RegistrationStep;
import evnotra.contract.model.StepState;

/**
 * The registration screen with its two steps.
 */
public interface RegistrationView {
    RegistrationStep getFirstStep();

    RegistrationStep getSecondStep();

    StepState getStepState();

    /** Acts as a press on Next. */
    void triggerNext();

    void onRegistrationDone();

    void onRegistrationFailed();
}
