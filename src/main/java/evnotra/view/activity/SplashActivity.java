package evnotra.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import evnotra.common.SPManager;
import evnotra.model.entity.ApplicationConfiguration;

/**
 * The start: stores the shipped configuration on the first run, then opens the wizard until it is
 * completed, else the main screen. A language change restarts the app through here.
 */
public final class SplashActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApplicationConfiguration configuration =
                SPManager.getObject(ApplicationConfiguration.KEY, ApplicationConfiguration.class);
        if (configuration == null) {
            configuration = ApplicationConfiguration.read(this);
            SPManager.putObject(ApplicationConfiguration.KEY, configuration);
        }
        Intent intent = new Intent(this, configuration.isWizardCompleted() ? MobilMainActivity.class : WizardActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
