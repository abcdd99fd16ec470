package evnotra.presenter.settings;

import java.util.HashMap;
import java.util.List;

import evnotra.contract.model.ProfileField;
import evnotra.contract.presenter.AccountPresenter;
import evnotra.contract.ui.AccountView;
import evnotra.service.customer.CustomerService;
import evnotra.service.session.SessionProvider;

/**
 * Presenter of the account form.
 */
public final class AccountSettingsPresenter implements AccountPresenter {
    AccountView view;

    @Override
    public void attachView(AccountView view) {
        this.view = view;
    }

    @Override
    public List<ProfileField> getFields() {
        return SessionProvider.getInstance().getConfiguration().getProfileFields();
    }

    /**
     * Saves the form's values to the signed-in customer's profile, the password field's value as
     * their password; false when nobody is signed in.
     */
    public boolean save() {
        HashMap<Integer, Object> values = view.getValues();
        String password = null;
        for (ProfileField field : getFields()) {
            if ("password".equals(field.getType())) {
                password = (String) values.get(field.getId());
            }
        }
        return CustomerService.getInstance().updateProfile(values, password);
    }
}
