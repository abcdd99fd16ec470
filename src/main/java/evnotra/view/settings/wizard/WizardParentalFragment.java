/*
 * Builds the parental-control step: a radio list of ratings from a RatingPresenter, plus a PIN and
 * a repeated-PIN field that are shown only for a non-zero rating. onCreateView fills the labels,
 * builds one radio per rating, and sets which rating starts selected: the first, or the one that
 * equals the presenter's current rating. The next button checks the PIN pair and then saves
 * through the presenter. After saving, isNextStep chooses between refreshing settings through the
 * PreferencesPresenter and advancing the container fragment tagged "Container". On tablets every
 * view is restyled at the end.
 */
package evnotra.view.settings.wizard;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import evnotra.common.DimensUtil;
import evnotra.common.enums.AppSection;
import evnotra.contract.presentation.PreferencesPresenter;
import evnotra.contract.service.LocalizedStrings;
import evnotra.contract.session.UserSession;
import evnotra.contract.ui.ParentalView;
import evnotra.contract.model.RatingItem;
import evnotra.contract.model.RatingList;
import evnotra.presenter.settings.RatingPresenter;
import evnotra.service.ServiceLocator;
import evnotra.service.session.SessionProvider;
import evnotra.v3.czech.slovakia.R;
import evnotra.view.FontLoader;
import evnotra.view.ViewStyler;
import evnotra.view.fragment.BaseFragment;
import evnotra.view.widget.ButtonPlus;
import evnotra.view.widget.RadioPlus;

import java.util.HashMap;

public final class WizardParentalFragment extends BaseFragment implements ParentalView {
	ScrollView scrollView;
	TextView headerText;
	TextView infoText;
	TextView subtitleText;
	ImageView subtitleSeparator;
	RadioGroup ratingGroup;
	TextView reminderText;
	TextView pwLabel;
	EditText passwordInput;
	ImageView pwSeparator;
	TextView pwAgainLabel;
	EditText passwordAgainInput;
	TextView pwHelpText;
	ImageView pwAgainSeparator;
	ButtonPlus nextButton;
	ButtonPlus skipButton;
	/**
	 * Created when the field is initialised; the constructor then sets its view to this fragment.
	 */
	RatingPresenter ratingPresenter = new RatingPresenter();
	/**
	 * The rating that a save uses. It is set while the radios are built and again on each radio
	 * click, and it stays null only when the presenter lists no ratings.
	 */
	RatingItem selectedRating;
	/**
	 * After a successful save, false means refresh settings and true means advance the wizard
	 * container. goBack reads the same flag.
	 */
	private boolean isNextStep;

	PreferencesPresenter listener;
	View rootView;

	UserSession userSession;
	AppSection section;
	LocalizedStrings localizer;
	/**
	 * Read once from the session configuration when the fragment is constructed. When true, radio
	 * labels are swapped for the PARENTAL_OFF and PARENTAL_ON strings.
	 */
	boolean showParentalOffText = SessionProvider.getInstance().getConfiguration().isShowParentalOffText();

	// true when both inputs hold the same non-empty 4-character PIN
	static boolean isValidPinPair(EditText first, EditText second) {
		boolean valid = false;
		// If either input is null the result is false.
		if (first != null && second != null) {
			String firstText = String.valueOf(first.getText());
			String secondText = String.valueOf(second.getText());
			// Examples: "1234" and "1234" give true; "123" twice fails the length check; "1234"
			// and "1243" fail the equality check.
			if (!firstText.equals("") && firstText.equals(secondText) && firstText.length() == 4) {
				valid = true;
			}
		}
		return valid;
	}

	/**
	 * The constructor sets section to SETTINGS, so onCreateView takes the save branch unless
	 * section is reassigned before the view is created.
	 */
	public WizardParentalFragment(PreferencesPresenter listener) {
		super();
		this.ratingPresenter.view = this;
		this.section = AppSection.SETTINGS;
		this.localizer = ServiceLocator.getLocalizedStrings();
		this.userSession = SessionProvider.getInstance();
		this.listener = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_wizard_parental, container, false);

		this.scrollView = (ScrollView) this.rootView.findViewById(R.id.sv_parental); 
		this.headerText = (TextView) this.rootView.findViewById(R.id.tv_parental_head_text); 
		this.infoText = (TextView) this.rootView.findViewById(R.id.tv_parental_info); 
		this.subtitleText = (TextView) this.rootView.findViewById(R.id.tv_parental_subtitle); 
		this.subtitleSeparator = (ImageView) this.rootView.findViewById(R.id.iv_parental_separator_subtitle); 
		this.ratingGroup = (RadioGroup) this.rootView.findViewById(R.id.rg_parental); 
		this.reminderText = (TextView) this.rootView.findViewById(R.id.tv_parental_reminder); 
		this.pwLabel = (TextView) this.rootView.findViewById(R.id.tv_parental_pw1); 
		this.passwordInput = (EditText) this.rootView.findViewById(R.id.et_parental_pw1); 
		this.pwSeparator = (ImageView) this.rootView.findViewById(R.id.iv_parental_separator_pw1); 
		this.pwAgainLabel = (TextView) this.rootView.findViewById(R.id.tv_parental_pw2); 
		this.passwordAgainInput = (EditText) this.rootView.findViewById(R.id.et_parental_pw2); 
		this.pwHelpText = (TextView) this.rootView.findViewById(R.id.tv_parental_pw2_help); 
		this.pwAgainSeparator = (ImageView) this.rootView.findViewById(R.id.iv_parental_separator_pw2); 
		this.nextButton = (ButtonPlus) this.rootView.findViewById(R.id.bn_parental); 
		this.skipButton = (ButtonPlus) this.rootView.findViewById(R.id.bn_parental_skip); 

		this.headerText.setText(localizer.getString("PROFILE_PARENTAL_CONTROL"));
		this.infoText.setText(localizer.getString("GO4_PROFILE_PARENTAL_SHORT_DESC"));
		this.subtitleText.setText(localizer.getString("GO4_PARENTAL_SELECT_RATING"));
		this.reminderText.setText(localizer.getString("GO4_PROFILE_PARENTAL_LONG_DESC"));
		this.pwLabel.setText(this.localizer.getString("PARENTAL_PASSWORD"));
		this.passwordInput.setHint(this.localizer.getString("GO4_PLEASE_FILL_THIS_FIELD"));
		this.pwAgainLabel.setText(this.localizer.getString("PARENTAL_PASSWORD_AGAIN"));
		this.passwordAgainInput.setHint(this.localizer.getString("GO4_PLEASE_FILL_THIS_FIELD"));
		this.pwHelpText.setText(this.localizer.getString("PARENTAL_PIN_WRONG_FORMAT"));
		this.skipButton.setText(localizer.getString("GO4_BTN_SKIP"));

		if (section == AppSection.SETTINGS) {
			this.nextButton.setText(localizer.getString("BTN_SAVE"));
			// INVISIBLE rather than GONE, so the disabled skip button still takes up its space in
			// the layout.
			this.skipButton.setVisibility(View.INVISIBLE);
			this.skipButton.setEnabled(false);
			// isTablet skips this padding because its own header padding is applied further
			// down.
			if (!isTablet)
				this.headerText.setPadding(this.headerText.getPaddingLeft(), (int) getResources().getDimension(R.dimen.Mobile_Padding_Medium), 0, this.headerText.getPaddingBottom());
			this.isNextStep = false;
		} else {
			// Any other section shows Next, and a successful save then advances the wizard instead
			// of refreshing.
			this.nextButton.setText(this.localizer.getString("BTN_NEXT"));
			this.isNextStep = true;
		}

		this.nextButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// Only the first field is read here; the second field is compared inside
				// isValidPinPair.
				String password = WizardParentalFragment.this.passwordInput.getText().toString();

				// selectedRating was set while the rating list was built; with no ratings listed it
				// stays null and, as rating 0, saves with no PIN.
				if (WizardParentalFragment.this.selectedRating == null || WizardParentalFragment.this.selectedRating.getRating() == 0) {
					saveRating();
				} else if (password == null || password.equals("")) {
					// An empty first PIN field only takes focus and has its click handling run;
					// nothing is saved and no error text is set.
					WizardParentalFragment.this.passwordInput.requestFocus();
					WizardParentalFragment.this.passwordInput.callOnClick();
				} else if (isValidPinPair(WizardParentalFragment.this.passwordInput, WizardParentalFragment.this.passwordAgainInput)) {
					// The PIN goes to the presenter before saveRating sends the rating map.
					ratingPresenter.put(300, password);
					saveRating();
				} else {
					// Reached when the PINs differ or are not 4 characters long: the second
					// separator shows the error drawable and the help text switches to the
					// not-matching message.
					WizardParentalFragment.this.pwAgainSeparator.setImageResource(R.drawable.ic_separator_error);
					WizardParentalFragment.this.pwHelpText.setVisibility(View.VISIBLE);
					WizardParentalFragment.this.pwHelpText.setText(WizardParentalFragment.this.localizer.getString("PARENTAL_PASSWORDS_NOT_MATCH"));
				}
			}

			private void saveRating() {
				// Sends a one-entry map keyed by the rating number with an empty string as its
				// value; for example, rating 12 gives {12: ""}. With no selection it sends an
				// empty map.
				HashMap<Integer, Object> values = new HashMap<Integer, Object>();
				if (WizardParentalFragment.this.selectedRating != null) {
					values.put(WizardParentalFragment.this.selectedRating.getRating(), "");
				}

				ratingPresenter.put(values);
				if (!isNextStep)
					listener.refreshSettings();
				else {
					// The flag is cleared before advancing, so a later save or goBack refreshes
					// settings instead of advancing again. The container is looked up by the
					// "Container" tag and cast to SettingsContainerFragment.
					isNextStep = false;
					((SettingsContainerFragment) getFragmentManager().findFragmentByTag("Container")).containerContract.proceed();
				}
			}
		});

		// Skip advances the wizard without saving a rating or a PIN.
		this.skipButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				((SettingsContainerFragment) getFragmentManager().findFragmentByTag("Container")).containerContract.proceed();
			}
		});

		// A null or empty rating list adds no radios, so selectedRating stays null.
		RatingList ratings = this.ratingPresenter.getRatings();
		if (ratings != null && !ratings.getItems().isEmpty()) {
			// Starts at -1 so that the first item gets id 0; the ids then follow list order: 0, 1,
			// 2 and so on.
			int radioId = -1;
			int paddingTopBottom;

			for (RatingItem item : ratings.getItems()) {
				radioId++;

				// Each radio is followed by a full-width separator one pixel high, the last one
				// included, so the group's children alternate radio and separator.
				View sep = new View(this.ratingGroup.getContext());
				sep.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
				if (isTablet) {
					sep.setBackgroundColor(getResources().getColor(R.color.latam_yellow));
				} else {
					sep.setBackgroundResource(R.drawable.separator);
				}

				final RadioPlus radio = new RadioPlus(this.ratingGroup.getContext());
				radio.applyButtonStyle();
				RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

				// isTablet pads top and bottom; the default style pads only the top.
				paddingTopBottom = (int) getResources().getDimension(R.dimen.RadioButton_Padding_Vertical);
				if (isTablet) {
					radio.setTypeface(FontLoader.getTypeface(getActivity(), "gotham-bold-ita"));
					radio.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.FontSize_Large));
					radio.setTextColor(getResources().getColor(R.color.white));
					radio.setPadding(0, paddingTopBottom, 0, paddingTopBottom);
					// Tablets also indent each radio on the left by Padding_Medium.
					lp.setMargins((int) getResources().getDimension(R.dimen.Padding_Medium), 0, 0, 0);
				} else {
					radio.setTypeface(FontLoader.getTypeface(getActivity(), "gotham-light"));
					// setTextSize(float) takes scaled pixels, so the pixel dimension is converted
					// with DimensUtil first.
					radio.setTextSize(DimensUtil.pxToSp(getResources().getDimensionPixelSize(R.dimen.Font_App_Mid)));
					radio.setTextColor(getResources().getColor(R.color.text_basic));
					radio.setPadding(0, paddingTopBottom, 0, 0);
				}

				radio.setLayoutParams(lp);
				radio.setCompoundDrawablePadding((int) getResources().getDimension(R.dimen.Padding_Small));
				// The label is upper-cased. The tag holds the RatingItem, which the click handler
				// reads back from the clicked view.
				radio.setText(item.getName().toUpperCase());
				radio.setTag(item);
				radio.setTouchDelegate(this.ratingGroup);
				radio.setId(radioId);

				// The first item is checked and selected by default; later code can override this
				// with the current rating. When showParentalOffText is set, its label becomes the
				// PARENTAL_OFF string.
				if (radioId == 0) {
					radio.setChecked(true);
					this.selectedRating = (RatingItem) radio.getTag(); // alapertelmezetten az elso
					if (showParentalOffText) {
						radio.setText(this.localizer.getString("PARENTAL_OFF"));
					}
				}

				radio.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Clicking a radio selects its item. When showParentalOffText is set, the
						// clicked radio's own label becomes the PARENTAL_ON string.
						WizardParentalFragment.this.selectedRating = (RatingItem) v.getTag();
						if (showParentalOffText) {
							radio.setText(WizardParentalFragment.this.localizer.getString("PARENTAL_ON"));
						}
						// Rating 0 hides every PIN label, input, separator, reminder and help
						// text; any other rating shows them all again.
						if (WizardParentalFragment.this.selectedRating.getRating() == 0) {
							pwLabel.setVisibility(View.GONE);
							pwAgainLabel.setVisibility(View.GONE);
							passwordInput.setVisibility(View.GONE);
							passwordAgainInput.setVisibility(View.GONE);
							reminderText.setVisibility(View.GONE);
							pwHelpText.setVisibility(View.GONE);
							pwSeparator.setVisibility(View.GONE);
							pwAgainSeparator.setVisibility(View.GONE);
						} else {
							pwLabel.setVisibility(View.VISIBLE);
							pwAgainLabel.setVisibility(View.VISIBLE);
							passwordInput.setVisibility(View.VISIBLE);
							passwordAgainInput.setVisibility(View.VISIBLE);
							reminderText.setVisibility(View.VISIBLE);
							pwHelpText.setVisibility(View.VISIBLE);
							pwSeparator.setVisibility(View.VISIBLE);
							pwAgainSeparator.setVisibility(View.VISIBLE);
						}
					}
				});

				this.ratingGroup.addView(radio);
				this.ratingGroup.addView(sep);

				try {
					// The item that equals the presenter's current rating replaces the default
					// selection and is checked; if several match, the last one wins. A
					// NullPointerException from this check is printed, and the selection so far is
					// kept.
					if (item.getRating() == this.ratingPresenter.getCurrentRating()) {
						this.selectedRating = item;
						radio.setChecked(true);
					}
				} catch (NullPointerException ex) {
					ex.printStackTrace();
				}
			}
		}

		// The first PIN is checked only when focus leaves it, through the presenter's isValidPin.
		// A valid PIN restores the normal separator and hides the help text.
		this.passwordInput.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					boolean hasPin = WizardParentalFragment.this.ratingPresenter.isValidPin(WizardParentalFragment.this.passwordInput.getText().toString());
					if (!hasPin) {
						WizardParentalFragment.this.pwSeparator.setImageResource(R.drawable.ic_separator_error);
						WizardParentalFragment.this.pwHelpText.setVisibility(View.VISIBLE);
						WizardParentalFragment.this.pwHelpText.setText(WizardParentalFragment.this.localizer.getString("PARENTAL_PIN_WRONG_FORMAT"));
					} else {
						WizardParentalFragment.this.pwSeparator.setImageResource(R.drawable.ic_separator);
						WizardParentalFragment.this.pwHelpText.setVisibility(View.GONE);
					}
				}
			}
		});

		this.passwordInput.requestFocus();
		// The starting visibility follows the click handler's rule: a null or non-zero selection
		// shows the PIN fields, and rating 0 hides them. With no ratings listed the fields show
		// even though the next button then saves without a PIN.
		if (this.selectedRating == null || this.selectedRating.getRating() != 0) {
			this.pwLabel.setVisibility(View.VISIBLE);
			this.pwAgainLabel.setVisibility(View.VISIBLE);
			this.passwordInput.setVisibility(View.VISIBLE);
			this.passwordAgainInput.setVisibility(View.VISIBLE);
			this.reminderText.setVisibility(View.VISIBLE);
			this.pwHelpText.setVisibility(View.VISIBLE);
			this.pwSeparator.setVisibility(View.VISIBLE);
			this.pwAgainSeparator.setVisibility(View.VISIBLE);
		} else {
			this.pwLabel.setVisibility(View.GONE);
			this.pwAgainLabel.setVisibility(View.GONE);
			this.passwordInput.setVisibility(View.GONE);
			this.passwordAgainInput.setVisibility(View.GONE);
			this.reminderText.setVisibility(View.GONE);
			this.pwHelpText.setVisibility(View.GONE);
			this.pwSeparator.setVisibility(View.GONE);
			this.pwAgainSeparator.setVisibility(View.GONE);
		}

		// isTablet restyles after all content is set, overriding earlier fonts, colours and
		// padding. Each view is null-checked first.
		if (isTablet) {
			if (this.rootView != null) {
				ViewStyler.applyStyle(getActivity(), this.rootView);
			}

			// The cast requires the scroll view's parent to be a RelativeLayout; all four margins
			// are cleared.
			if (this.scrollView != null) {
				((RelativeLayout.LayoutParams) this.scrollView.getLayoutParams()).setMargins(0, 0, 0, 0);
			}

			// The horizontal padding shared by the text views below.
			int padding = (int) getResources().getDimension(R.dimen.Padding_Medium);

			if (this.headerText != null) {
				this.headerText.setTypeface(FontLoader.getTypeface(this.headerText.getContext(), "gotham-bold-ita"));
				this.headerText.setTextColor(this.headerText.getResources().getColor(R.color.white));
				this.headerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.FontSize_XLarge));
				// The header gets equal top and bottom padding from Settings_Header_Padding and a
				// grey background.
				int paddingTopBottom = (int) getResources().getDimension(R.dimen.Settings_Header_Padding);
				this.headerText.setPadding(padding, paddingTopBottom, padding, paddingTopBottom);
				this.headerText.setBackgroundColor(getResources().getColor(R.color.grey_3f));
			}

			if (this.infoText != null) {
				this.infoText.setTypeface(FontLoader.getTypeface(this.infoText.getContext(), "gotham-book-ita"));
				this.infoText.setTextColor(this.infoText.getResources().getColor(R.color.grey_f0));
				this.infoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.FontSize_Small));
				// The info text's top padding comes from Settings_Subtitle_MarginBottom; its
				// bottom padding is kept.
				int paddingTopBottom = (int) getResources().getDimension(R.dimen.Settings_Subtitle_MarginBottom);
				this.infoText.setPadding(padding, paddingTopBottom, padding, this.infoText.getPaddingBottom());
			}

			if (this.subtitleText != null) {
				this.subtitleText.setTypeface(FontLoader.getTypeface(this.subtitleText.getContext(), "gotham-book-ita"));
				this.subtitleText.setTextColor(this.subtitleText.getResources().getColor(R.color.grey_f0));
				this.subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.FontSize_Small));
				this.subtitleText.setPadding(padding, this.subtitleText.getPaddingTop(), padding, this.subtitleText.getPaddingBottom());
			}

			if (this.subtitleSeparator != null) {
				// The subtitle separator is made visible here only on tablets; phones keep the
				// layout's setting.
				this.subtitleSeparator.setVisibility(View.VISIBLE);
			}

			if (this.reminderText != null) {
				this.reminderText.setTypeface(FontLoader.getTypeface(this.reminderText.getContext(), "gotham-book-ita"));
				this.reminderText.setTextColor(this.reminderText.getResources().getColor(R.color.grey_f0));
				this.reminderText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.FontSize_Small));
				this.reminderText.setPadding(padding, this.reminderText.getPaddingTop(), padding, this.reminderText.getPaddingBottom());
			}

			if (this.pwLabel != null) {
				this.pwLabel.setTypeface(FontLoader.getTypeface(this.pwLabel.getContext(), "gotham-book-ita"));
				this.pwLabel.setTextColor(this.pwLabel.getResources().getColor(R.color.grey_f0));
				this.pwLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.FontSize_Small));
				this.pwLabel.setPadding(padding, this.pwLabel.getPaddingTop(), padding, this.pwLabel.getPaddingBottom());
			}

			// The first PIN input gets a Padding_Medium bottom margin, while the second input
			// below gets none.
			if (this.passwordInput != null) {
				this.passwordInput.setTypeface(FontLoader.getTypeface(this.passwordInput.getContext(), "gotham-book-ita"));
				this.passwordInput.setTextColor(this.passwordInput.getResources().getColor(R.color.grey_f0));
				this.passwordInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.FontSize_Small));
				((RelativeLayout.LayoutParams) this.passwordInput.getLayoutParams()).setMargins(padding, 0, padding, (int) getResources().getDimension(R.dimen.Padding_Medium));
			}

			if (this.pwAgainLabel != null) {
				this.pwAgainLabel.setTypeface(FontLoader.getTypeface(this.pwAgainLabel.getContext(), "gotham-book-ita"));
				this.pwAgainLabel.setTextColor(this.pwAgainLabel.getResources().getColor(R.color.grey_f0));
				this.pwAgainLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.FontSize_Small));
				this.pwAgainLabel.setPadding(padding, this.pwAgainLabel.getPaddingTop(), padding, this.pwAgainLabel.getPaddingBottom());
			}

			if (this.passwordAgainInput != null) {
				this.passwordAgainInput.setTypeface(FontLoader.getTypeface(this.passwordAgainInput.getContext(), "gotham-book-ita"));
				this.passwordAgainInput.setTextColor(this.passwordAgainInput.getResources().getColor(R.color.grey_f0));
				this.passwordAgainInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.FontSize_Small));
				((RelativeLayout.LayoutParams) this.passwordAgainInput.getLayoutParams()).setMargins(padding, 0, padding, 0);
			}

			if (this.pwHelpText != null) {
				this.pwHelpText.setTypeface(FontLoader.getTypeface(this.pwHelpText.getContext(), "gotham-book-ita"));
				this.pwHelpText.setTextColor(this.pwHelpText.getResources().getColor(R.color.grey_f0));
				// The help text is one size smaller than the other labels.
				this.pwHelpText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.FontSize_XSmall));
				this.pwHelpText.setPadding(padding, this.pwHelpText.getPaddingTop(), padding, this.pwHelpText.getPaddingBottom());
			}

			if (this.nextButton != null) {
				this.nextButton.setTypeface(FontLoader.getTypeface(this.nextButton.getContext(), "gotham-bold-ita"));
				this.nextButton.setTextColor(this.nextButton.getResources().getColor(R.color.black));
				this.nextButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.FontSize_XLarge));
				// Next uses the yellow selector with black text, and skip the blue selector with
				// yellow text.
				this.nextButton.setDynSelector(R.xml.btn_yellow);
			}
			
			if (this.skipButton != null) {
				this.skipButton.setTypeface(FontLoader.getTypeface(this.skipButton.getContext(), "gotham-bold-ita"));
				this.skipButton.setTextColor(this.skipButton.getResources().getColor(R.color.latam_yellow));
				this.skipButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.FontSize_XLarge));
				this.skipButton.setDynSelector(R.xml.btn_blue);
			}
		}

		return rootView;
	}



	@Override
	public void goBack() {
		if (this.isNextStep) {
			((SettingsContainerFragment)getFragmentManager().findFragmentByTag("Container")).containerContract.proceed();
		} else {
			this.listener.refreshSettings();
			getActivity().onBackPressed();
		}
	}
}
