package evnotra.contract.view;

/**
 * The activity that shows the wizard's steps and the settings sections.
 */
public interface WizardContainerContract {
    /** Makes the steps after the language step use the chosen language. */
    void onLanguageSelected();

    void hideProgress();
}
