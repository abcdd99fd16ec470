/*
 * Collects both registration steps' values, picks the email and password from them by the profile
 * fields' types, and reports the customer service's result back to the registration view.
 */
package evnotra.presenter.settings;

import java.util.HashMap;

import evnotra.contract.model.ProfileField;
import evnotra.contract.view.RegistrationView;
import evnotra.service.customer.CustomerService;
import evnotra.service.session.SessionProvider;

/**
 * Presenter of the registration: sends both steps' values to the customer service.
 */
public final class RegistrationPresenter {
    public RegistrationView view;

    public void register() {
        // Copying the first step's map and then adding the second means a field id present in both
        // keeps the second step's value.
        HashMap<Integer, Object> values = new HashMap<Integer, Object>(view.getFirstStep().getValues());
        values.putAll(view.getSecondStep().getValues());
        String email = null;
        String password = null;
        for (ProfileField field : SessionProvider.getInstance().getConfiguration().getProfileFields()) {
            // With several email or password fields the last one in the configuration wins; with
            // none the value stays null.
            if ("email".equals(field.getType())) {
                email = (String) values.get(field.getId());
            } else if ("password".equals(field.getType())) {
                password = (String) values.get(field.getId());
            }
        }
        if (CustomerService.getInstance().register(email, password, values)) {
            view.onRegistrationDone();
        } else {
            view.onRegistrationFailed();
        }
    }
}
