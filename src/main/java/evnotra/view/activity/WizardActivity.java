package evnotra.view.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MenuItem;
import android.view.View;

import evnotra.common.ViewNavigator;
import evnotra.contract.view.WizardContainerContract;
import evnotra.presenter.settings.SettingsPresenter;
import evnotra.v3.czech.slovakia.R;
import evnotra.view.fragment.BaseFragment;
import evnotra.view.settings.wizard.SettingsContainerFragment;

/**
 * Shows the first-run wizard's steps, or, started with a settings section, that section's screen.
 */
public final class WizardActivity extends FragmentActivity implements WizardContainerContract {
    /** Extra naming the settings section to show, by the dictionary key of its title. */
    public static final String SECTION = "Section";

    public SettingsPresenter presenter;
    SettingsContainerFragment container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // After a rotation or a restore, the screens are made anew below with what they are
        // handed, instead of being re-created by the system through constructors they lack.
        super.onCreate(null);
        setContentView(R.layout.activity_wizard);
        String section = getIntent().getStringExtra(SECTION);
        presenter = new SettingsPresenter(this, section);
        ViewNavigator.setCurrent(presenter);
        container = new SettingsContainerFragment(this);
        if (isWizard()) {
            container.setWizardSteps();
        } else {
            container.addStep(presenter.createSection(section));
            if (getActionBar() != null) {
                getActionBar().setDisplayHomeAsUpEnabled(true);
            }
        }
        getSupportFragmentManager().beginTransaction().add(R.id.rl_wizard_container, container, "Container").commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ViewNavigator.setCurrent(presenter);
    }

    public boolean isWizard() {
        return getIntent().getStringExtra(SECTION) == null;
    }

    public void proceed() {
        container.containerContract.proceed();
    }

    public void replaceStep(Fragment step) {
        container.replaceStep(step);
    }

    public Fragment getCurrentStep() {
        return container.getCurrentStep();
    }

    /** The up button goes back from the screen shown. */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            ((BaseFragment) getCurrentStep()).goBack();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onLanguageSelected() {
        container.setWizardSteps();
    }

    @Override
    public void hideProgress() {
        setProgressBarIndeterminateVisibility(false);
    }

    /** Leaves the registration's containers for the wizard's own. */
    public void showWizard() {
        findViewById(R.id.rl_wizard_container).setVisibility(View.VISIBLE);
        findViewById(R.id.rl_wizard_registration_container).setVisibility(View.GONE);
        findViewById(R.id.rl_wizard_second_container).setVisibility(View.GONE);
        findViewById(R.id.rl_wizard_registration_head_container).setVisibility(View.GONE);
    }
}
