package evnotra.contract.presenter;

import java.util.List;

import evnotra.contract.model.ProfileField;
import evnotra.contract.ui.AccountView;

/**
 * The presenter of the account form.
 */
public interface AccountPresenter {
    void attachView(AccountView view);

    List<ProfileField> getFields();
}
