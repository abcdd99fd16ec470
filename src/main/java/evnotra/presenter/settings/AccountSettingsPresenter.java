package evnotra.presenter.settings;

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

    /** Saves the form's values to the signed-in customer's profile; false when nobody is signed in. */
    public boolean save() {
        return CustomerService.getInstance().updateProfile(view.getValues());
    }
}
