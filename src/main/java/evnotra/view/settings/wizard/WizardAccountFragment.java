/*
 * Shows a settings-wizard account step as a form built from profile fields and passes edit
 * requests on to a listener. The constructor creates an AccountSettingsPresenter and attaches this
 * fragment as its view. onCreateView asks that presenter for fields, keeps only those flagged for
 * the password-change screen, and has SettingsFormBuilder render them into accountContainer. The
 * modify button only forwards to the PreferencesPresenter given at construction. getValues reads
 * the rendered rows back by their tags, so it needs onCreateView to have run first.
 */
package evnotra.view.settings.wizard;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import evnotra.contract.presentation.PreferencesPresenter;
import evnotra.contract.service.LocalizedStrings;
import evnotra.contract.session.UserSession;
import evnotra.contract.ui.AccountView;
import evnotra.contract.presenter.AccountPresenter;
import evnotra.contract.model.ProfileField;
import evnotra.presenter.settings.AccountSettingsPresenter;
import evnotra.service.ServiceLocator;
import evnotra.v3.czech.slovakia.R;
import evnotra.view.FontLoader;
import evnotra.view.ViewStyler;
import evnotra.view.fragment.BaseFragment;
import evnotra.view.settings.SettingsFormBuilder;
import evnotra.view.widget.ButtonPlus;
import evnotra.view.widget.TextViewPlus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class WizardAccountFragment extends BaseFragment implements AccountView {
	AccountPresenter accountPresenter;
	PreferencesPresenter listener;
	LocalizedStrings localizer;
	View rootView;
	/**
	 * Holds one row per rendered field. getValues walks only its direct children, so each row must
	 * stay a direct child and keep its String tag.
	 */
	protected LinearLayout accountContainer;
	
	RelativeLayout footer;
	RelativeLayout innerWizard;
	TextViewPlus accountTitle;
	ButtonPlus modifyButton;

	UserSession userSession;
	/**
	 * The fields whose isVisiblePasswordChange is true. It is replaced with a new list on every
	 * onCreateView.
	 */
	List<ProfileField> accountList;
	
	/**
	 * listener is not null-checked here; a null listener only fails when the modify button is
	 * pressed.
	 */
	public WizardAccountFragment(PreferencesPresenter listener){
		this.accountPresenter = new AccountSettingsPresenter();
		this.accountPresenter.attachView(this);
		this.localizer = ServiceLocator.getLocalizedStrings();
		this.listener = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	

		rootView = inflater.inflate(R.layout.fragment_wizard_account, container, false);
		this.accountContainer = (LinearLayout) rootView.findViewById(R.id.ll_account_container);
		RelativeLayout login = (RelativeLayout) rootView.findViewById(R.id.rl_settings_account_info);
		// The account-info block and footer are forced visible and the inner wizard hidden,
		// whatever the layout file sets.
		login.setVisibility(View.VISIBLE);
		this.footer = (RelativeLayout) rootView.findViewById(R.id.rl_footer);
		this.footer.setVisibility(View.VISIBLE);
		this.innerWizard = (RelativeLayout) rootView.findViewById(R.id.innerwizard);
		this.innerWizard.setVisibility(View.GONE);
		// Only the right edge gets Padding_Medium; left, top and bottom are set to 0.
		this.accountContainer.setPadding(0, 0, (int) getResources().getDimension(R.dimen.Padding_Medium), 0);
		this.modifyButton =  (ButtonPlus) rootView.findViewById(R.id.bn_settings_account);
		this.modifyButton.setText(localizer.getString("BTN_MODIFY"));
		this.accountTitle = (TextViewPlus) rootView.findViewById(R.id.tv_settings_account);
		this.accountTitle.setText(this.localizer.getString("PROFILE_PASSWORD_CHANGE"));
		
		// On phones the title gets a Mobile_Padding_Medium top padding and keeps its left and
		// bottom padding, while its right padding becomes 0.
		if (!isTablet)
			this.accountTitle.setPadding(this.accountTitle.getPaddingLeft(), (int) getResources().getDimension(R.dimen.Mobile_Padding_Medium), 0, this.accountTitle.getPaddingBottom());

		this.modifyButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				WizardAccountFragment.this.listener.showAccountEdit(true);
			}
		});

		// If getFields returns null, accountList stays empty and the form is built with no rows.
		this.accountList = new ArrayList<ProfileField>();
		List<ProfileField> accounts = this.accountPresenter.getFields();
		if (accounts != null) {
			for (ProfileField item : accounts) {
				if (item.isVisiblePasswordChange()) {
					this.accountList.add(item);
				}
			}
		}

		SettingsFormBuilder.build(this.accountContainer, this.localizer, this.accountList, true, null);

		// On tablets ViewStyler restyles the whole tree first; the title and button are then given
		// their own font, colour and size, so these later calls take precedence.
		if (isTablet) {
			if (this.rootView != null) {
				ViewStyler.applyStyle(getActivity(), this.rootView);
			}

			if (this.accountTitle != null) {
				this.accountTitle.setTypeface(FontLoader.getTypeface(this.accountTitle.getContext(), "gotham-bold-ita"));
				this.accountTitle.setTextColor(this.accountTitle.getResources().getColor(R.color.grey_f0));
				this.accountTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.FontSize_XLarge));
			}

			if (this.modifyButton != null) {
				this.modifyButton.setTypeface(FontLoader.getTypeface(this.modifyButton.getContext(), "gotham-bold-ita"));
				this.modifyButton.setDynSelector(R.xml.btn_yellow);
				this.modifyButton.setTextColor(this.modifyButton.getResources().getColor(R.color.black));
				this.modifyButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.FontSize_XLarge));
			}
		}

		return rootView;
	}

	@Override
	public HashMap<Integer, Object> getValues() {
		// Maps each field id to its current value, read from the row views. Rows whose tag has
		// none of the three prefixes are skipped.
		HashMap<Integer, Object> values = new HashMap<Integer, Object>();

		int count = this.accountContainer.getChildCount();
		for (int iter = 0; iter < count; iter++) {
			View v = this.accountContainer.getChildAt(iter);
			// Tags take the form kind_id: a row tagged "edit_7" puts 7 with the EditText's text as
			// a String. Each child needs a String tag, and the part after the first underscore
			// must parse as an int, or parseInt throws NumberFormatException.
			if (((String) v.getTag()).startsWith("edit")) {
				values.put(Integer.parseInt(((String) v.getTag()).split("_")[1]), ((EditText) v.findViewById(R.id.et_registration_edittext)).getText().toString());
			} else if (((String) v.getTag()).startsWith("choose")) {
				// For "choose" rows the Boolean is whether the first radio button is checked.
				values.put(Integer.parseInt(((String) v.getTag()).split("_")[1]), ((RadioButton) v.findViewById(R.id.rb_registration_radio1)).isChecked());
			} else if (((String) v.getTag()).startsWith("check")) {
				// For "check" rows the value is the checkbox state as a Boolean.
				values.put(Integer.parseInt(((String) v.getTag()).split("_")[1]), ((CheckBox) v.findViewById(R.id.cb_registration_check)).isChecked());
			}
		}
		return values;
	}
}
