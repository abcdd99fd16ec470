/*
 * Shows the connection and playback preferences screen, either as a step of the setup wizard or as
 * a settings page, and passes every user action to a PreferencesPresenter. onCreateView inflates
 * the layout, looks up the widgets, sets their texts and styling, and attaches listeners that call
 * the presenter. The presenter then sends state back through applyPreferences, which reads the
 * widget fields, so that call must come after onCreateView. The mode field picks the wizard or
 * settings variant, and the inherited isTablet flag picks the layout tweaks and the restyle pass
 * at the end.
 */
package evnotra.view.settings.wizard;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import evnotra.common.ViewNavigator;
import evnotra.common.enums.AppSection;
import evnotra.contract.service.LocalizedStrings;
import evnotra.contract.session.UserSession;
import evnotra.contract.presentation.PreferencesPresenter;
import evnotra.contract.presentation.PreferencesView;
import evnotra.service.ServiceLocator;
import evnotra.service.session.SessionProvider;
import evnotra.v3.czech.slovakia.R;
import evnotra.view.fragment.BaseFragment;
import evnotra.view.widget.ButtonPlus;
import evnotra.view.widget.RadioPlus;
import evnotra.view.FontLoader;
import evnotra.view.ViewStyler;
import evnotra.logic.settings.FragmentHelper;

/**
 * Implements PreferencesView so the presenter can push stored values into the widgets. User input
 * goes the other way, from the listeners attached in onCreateView.
 */
public final class PreferencesFragment extends BaseFragment implements PreferencesView {

	/**
	 * Both constructors point the helper's view at this fragment before anything else, and
	 * onCreateView calls its onCreateView once the widgets are wired.
	 */
	FragmentHelper fragmentHelper = new FragmentHelper();
	PreferencesPresenter presenter;

	/**
	 * wifiOnly, threeGWarningEnabled, hardwareAcceleration, offlineMode and autoNextEpisode are
	 * copied from the arguments of applyPreferences on each call; the widgets hold the state
	 * actually shown.
	 */
	boolean wifiOnly;
	boolean threeGWarningEnabled;
	boolean hardwareAcceleration;
	boolean offlineMode;
	boolean autoNextEpisode;
	boolean pushNotificationsEnabled;

	LocalizedStrings strings;
	UserSession session;
	/**
	 * Only WIZARD is tested anywhere. Any other value, including the SETTINGS default of the
	 * presenter constructor, gets the settings layout, the Save button and the settings tracking
	 * name.
	 */
	AppSection mode;

	/**
	 * Root of the inflated layout. It stays null until onCreateView runs, and getView returns this
	 * field.
	 */
	View view;

	RelativeLayout headerLayout;
	TextView registrationText;
	RelativeLayout preferencesLayout;
	TextView preferencesHeadText;
	TextView preferencesSecondText;
	RadioPlus threeGAndWifiRadio;
	RadioPlus onlyWifiRadio;
	LinearLayout threeGWarningLayout;
	ToggleButton threeGWarningToggle;
	TextView threeGWarningText;
	LinearLayout nextEpisodeLayout;
	ToggleButton autoNextEpisodeToggle;
	TextView autoNextEpisodeText;
	RelativeLayout accelerationLayout;
	ToggleButton hardwareAccelerationToggle;
	TextView hardwareAccelerationText;
	TextView hardwareAccelerationHelpText;
	RelativeLayout offlineModeLayout;
	ToggleButton offlineModeToggle;
	TextView offlineModeText;
	RelativeLayout pushNotificationLayout;
	TextView pushNotificationText;
	ToggleButton pushNotificationToggle;

	/**
	 * Labelled Next and wired to onNextPress in the wizard, labelled Save and wired to onSavePress
	 * otherwise.
	 */
	ButtonPlus actionButton;

	private ImageView separator;
	private ImageView threeGAndWifiSeparator;
	private ImageView onlyWifiSeparator;
	ImageView threeGWarningSeparator;
	private ImageView bottomSeparator;
	TextView notificationsText;

	/**
	 * Used when the caller already holds the presenter. Mode is fixed to SETTINGS, so the screen
	 * is tracked as the settings page.
	 */
	public PreferencesFragment(PreferencesPresenter presenter) {
		fragmentHelper.view = this;
		mode = AppSection.SETTINGS;
		strings = ServiceLocator.getLocalizedStrings();
		session = SessionProvider.getInstance();
		this.presenter = presenter;
		trackScreen("Settings/Preferences");
	}

	/**
	 * Takes the presenter from the navigator's current object instead of a parameter. The tracked
	 * screen name follows the mode: WIZARD reports the install step, and every other value reports
	 * the settings page.
	 */
	public PreferencesFragment(AppSection mode) {
		fragmentHelper.view = this;
		this.mode = mode;
		strings = ServiceLocator.getLocalizedStrings();
		session = SessionProvider.getInstance();
		// The cast throws ClassCastException if the navigator's current object is not a
		// PreferencesPresenter.
		this.presenter = (PreferencesPresenter) ViewNavigator.getCurrent();
		if (AppSection.WIZARD == mode) {
			trackScreen("Install/ Connection setup");
		} else {
			trackScreen("Settings/Preferences");
		}
	}

	/**
	 * Throws NullPointerException if called before onCreateView, because every widget field is
	 * still null then. The two radios are set as a complementary pair, so exactly one ends up
	 * checked.
	 */
	@Override
	public final void applyPreferences(boolean wifiOnly, boolean threeGWarningEnabled, boolean hardwareAcceleration,
			boolean offlineMode, boolean autoNextEpisode, boolean pushNotificationsEnabled) {
		this.threeGWarningEnabled = threeGWarningEnabled;
		this.hardwareAcceleration = hardwareAcceleration;
		this.offlineMode = offlineMode;
		this.wifiOnly = wifiOnly;
		this.autoNextEpisode = autoNextEpisode;
		// Example: wifiOnly=false checks the 3G-and-wifi radio, unchecks the wifi-only radio and
		// later shows the 3G warning row; wifiOnly=true does the reverse and hides that row.
		threeGAndWifiRadio.setChecked(!wifiOnly);
		onlyWifiRadio.setChecked(wifiOnly);
		// setChecked on a ToggleButton fires its OnCheckedChangeListener whenever the state
		// actually changes, so each toggle that flips here hands its new state to the presenter.
		// The radios only have click listeners, so checking them here does not notify the
		// presenter.
		threeGWarningToggle.setChecked(threeGWarningEnabled);
		autoNextEpisodeToggle.setChecked(autoNextEpisode);
		hardwareAccelerationToggle.setChecked(hardwareAcceleration);
		offlineModeToggle.setChecked(offlineMode);
		pushNotificationToggle.setChecked(pushNotificationsEnabled);
		// The label text depends only on the argument, not on the toggle's state after the
		// listeners have run.
		if (threeGWarningEnabled) {
			threeGWarningText.setText(strings.getString("3G_WARNING_ACTIVATED"));
		} else {
			threeGWarningText.setText(strings.getString("3G_WARNING_DEACTIVATED"));
		}
		// The 3G warning row and its separator are hidden while wifiOnly is true and shown again
		// otherwise.
		if (wifiOnly) {
			threeGWarningLayout.setVisibility(View.GONE);
			threeGWarningSeparator.setVisibility(View.GONE);
		} else {
			threeGWarningLayout.setVisibility(View.VISIBLE);
			threeGWarningSeparator.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Overridden to return the stored root, so callers get null before onCreateView has run.
	 */
	@Override
	public final View getView() {
		return view;
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// attachToRoot is false because the fragment framework adds the returned view to the
		// container itself.
		view = inflater.inflate(R.layout.fragment_wizard_preferences, container, false);

		// Each cast must match the view type declared in the layout, or it throws
		// ClassCastException. An id that is missing from the layout yields null, and only the
		// tablet restyle block below checks for null.
		headerLayout = (RelativeLayout) view.findViewById(R.id.rl_header);
		registrationText = (TextView) view.findViewById(R.id.tv_registration_text);

		preferencesLayout = (RelativeLayout) view.findViewById(R.id.rl_preferences);
		preferencesHeadText = (TextView) view.findViewById(R.id.tv_preferences_head_text);
		preferencesSecondText = (TextView) view.findViewById(R.id.tv_preferences_second_text);
		threeGAndWifiRadio = (RadioPlus) view.findViewById(R.id.rb_3gandwifi);
		onlyWifiRadio = (RadioPlus) view.findViewById(R.id.rb_onlywifi);
		threeGWarningLayout = (LinearLayout) view.findViewById(R.id.ll_3gwarning);
		threeGWarningToggle = (ToggleButton) view.findViewById(R.id.tb_3gwarning);
		threeGWarningText = (TextView) view.findViewById(R.id.tv_3gwarning);

		nextEpisodeLayout = (LinearLayout) view.findViewById(R.id.ll_next_episode);
		autoNextEpisodeToggle = (ToggleButton) view.findViewById(R.id.tb_auto_next_episode);
		autoNextEpisodeText = (TextView) view.findViewById(R.id.tv_auto_next_episode);

		accelerationLayout = (RelativeLayout) view.findViewById(R.id.rl_preferences_acceleration);
		hardwareAccelerationToggle = (ToggleButton) view.findViewById(R.id.tb_hardwared);
		hardwareAccelerationText = (TextView) view.findViewById(R.id.tv_hardwared);
		hardwareAccelerationHelpText = (TextView) view.findViewById(R.id.tv_hardwared_help);
		offlineModeLayout = (RelativeLayout) view.findViewById(R.id.rl_preferences_offlinemode);
		offlineModeToggle = (ToggleButton) view.findViewById(R.id.tb_offlinemode);
		offlineModeText = (TextView) view.findViewById(R.id.tv_offlinemode);
		actionButton = (ButtonPlus) view.findViewById(R.id.bn_preferences);

		pushNotificationLayout = (RelativeLayout) view.findViewById(R.id.rl_preferences_push_notification);
		pushNotificationText = (TextView) view.findViewById(R.id.tv_preferences_push_notification);
		pushNotificationToggle = (ToggleButton) view.findViewById(R.id.tb_preferences_push_notification);

		notificationsText = (TextView) view.findViewById(R.id.tv_preferences_notifications_text);

		separator = (ImageView) view.findViewById(R.id.iv_preferences_separator);
		threeGAndWifiSeparator = (ImageView) view.findViewById(R.id.iv_preferences_3gandwifi_separator);
		onlyWifiSeparator = (ImageView) view.findViewById(R.id.iv_preferences_onlywifi_separator);
		threeGWarningSeparator = (ImageView) view.findViewById(R.id.iv_preferences_3gwarning_separator);
		bottomSeparator = (ImageView) view.findViewById(R.id.iv_preferences_bottom_separator);

		// The separator's height comes from Separator_Height. On tablets it turns yellow and gets
		// a top margin equal to Settings_Subtitle_MarginBottom; on phones all margins are zero.
		// setLayoutParams then reapplies the changed params.
		int subtitleMarginBottom = (int) getResources().getDimension(R.dimen.Settings_Subtitle_MarginBottom);
		RelativeLayout.LayoutParams layoutParams = ((RelativeLayout.LayoutParams) separator.getLayoutParams());
		layoutParams.height = (int) getResources().getDimension(R.dimen.Separator_Height);
		if (isTablet) {
			separator.setBackgroundColor(getResources().getColor(R.color.latam_yellow));
			layoutParams.setMargins(0, subtitleMarginBottom, 0, 0);
		} else {
			layoutParams.setMargins(0, 0, 0, 0);
		}
		separator.setLayoutParams(layoutParams);

		// Every label comes from LocalizedStrings by key, so the text follows the active
		// localisation instead of the layout file.
		preferencesHeadText.setText(strings.getString("GO4_CELLULAR_TITLE"));
		preferencesSecondText.setText(strings.getString("GO4_CELLULAR_DESCRIPTION"));
		threeGAndWifiRadio.setText(strings.getString("3G_OR_WIFI"));
		onlyWifiRadio.setText(strings.getString("WIFI_ONLY"));
		hardwareAccelerationText.setText(strings.getString("GO4_HARDWARED_ACCELERATION"));
		hardwareAccelerationHelpText.setText(strings.getString("GO4_HARDWARED_HELP"));
		offlineModeText.setText(strings.getString("GO4_OFFLINE_MODE"));
		autoNextEpisodeText.setText(strings.getString("GO4_AUTO_NEXT_EPISODE"));

		// Both radios get full-width params. Example: if paddingVertical were 12px, a tablet radio
		// gets 12px above and below its text, and a phone radio gets 12px above and 0 below.
		threeGAndWifiRadio.applyButtonStyle();
		RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT,
				RadioGroup.LayoutParams.WRAP_CONTENT);
		threeGAndWifiRadio.setLayoutParams(params);
		int paddingVertical = (int) getResources().getDimension(R.dimen.RadioButton_Padding_Vertical);
		if (isTablet) {
			threeGAndWifiRadio.setPadding(0, paddingVertical, 0, paddingVertical);
		} else {
			threeGAndWifiRadio.setPadding(0, paddingVertical, 0, 0);
		}
		threeGAndWifiRadio.setCompoundDrawablePadding((int) getResources().getDimension(R.dimen.RadioButton_Padding_Left));
		onlyWifiRadio.applyButtonStyle();

		// A new params object is built for the second radio rather than reusing the one already
		// given to the first.
		params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
		onlyWifiRadio.setLayoutParams(params);
		if (isTablet) {
			onlyWifiRadio.setPadding(0, paddingVertical, 0, paddingVertical);
		} else {
			onlyWifiRadio.setPadding(0, paddingVertical, 0, 0);
		}
		onlyWifiRadio.setCompoundDrawablePadding((int) getResources().getDimension(R.dimen.RadioButton_Padding_Left));

		// These are click listeners, not checked-change listeners, so applyPreferences can check
		// the radios without calling back into the presenter. Both pass null and leave the choice
		// to the presenter.
		threeGAndWifiRadio.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				presenter.onThreeGAndWifiPress(null);
			}
		});

		onlyWifiRadio.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				presenter.onOnlyWifiPress(null);
			}
		});

		// Each toggle hands its new checked state on. A label tap passes null, which makes the
		// presenter flip the value.
		threeGWarningToggle.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				presenter.onThreeGWarningPress(isChecked);
			}
		});

		threeGWarningText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				presenter.onThreeGWarningPress(null);
			}
		});

		autoNextEpisodeToggle.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				presenter.onAutoNextEpisodePress(isChecked);
			}
		});

		autoNextEpisodeText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				presenter.onAutoNextEpisodePress(null);
			}
		});

		hardwareAccelerationToggle.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				presenter.onHardwareAccelerationPress(isChecked);
			}
		});

		hardwareAccelerationText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				presenter.onHardwareAccelerationPress(null);
			}
		});

		offlineModeToggle.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				presenter.onOfflineModePress(isChecked);
			}
		});

		offlineModeText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				presenter.onOfflineModePress(null);
			}
		});

		// Unlike the other rows, this label's text is set here, just before its click listener is
		// attached.
		pushNotificationToggle.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				presenter.onPushNotificationPress(isChecked);
			}
		});

		pushNotificationText.setText(strings.getString("PREFERENCES_PUSH_NOTIFICATION"));
		pushNotificationText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				presenter.onPushNotificationPress(null);
			}
		});

		// On tablets the push notification row and its heading are hidden, but their listeners
		// stay attached.
		if (isTablet) {
			pushNotificationLayout.setVisibility(View.GONE);
			notificationsText.setVisibility(View.GONE);
		}

		// The wizard hides the hardware acceleration and offline mode rows and also disables them,
		// so they take no input while gone. It sets the head text again with the same key used
		// above.
		if (mode == AppSection.WIZARD) {
			preferencesHeadText.setText(strings.getString("GO4_CELLULAR_TITLE"));
			accelerationLayout.setEnabled(false);
			accelerationLayout.setVisibility(View.GONE);
			offlineModeLayout.setEnabled(false);
			offlineModeLayout.setVisibility(View.GONE);
			actionButton.setText(strings.getString("BTN_NEXT"));
			actionButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					presenter.onNextPress(null);
				}
			});
		} else {
			// Outside the wizard the registration text is hidden. On phones the head text gets
			// Mobile_Padding_Medium as its top padding and zero right padding, and passing
			// resource 0 clears the header's background.
			registrationText.setVisibility(View.GONE);
			if (!isTablet) {
				preferencesHeadText.setPadding(preferencesHeadText.getPaddingLeft(),
						(int) getResources().getDimension(R.dimen.Mobile_Padding_Medium), 0,
						preferencesHeadText.getPaddingBottom());
				headerLayout.setBackgroundResource(0);
			}
			actionButton.setText(strings.getString("BTN_SAVE"));
			actionButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					presenter.onSavePress(null);
				}
			});
		}
		// Runs after every listener and the mode-specific button are in place, and before the
		// tablet restyle below.
		fragmentHelper.onCreateView();
		// Restyle fonts, colours and spacing for the alternative theme
		if (isTablet) {
			// Each step runs only if its view was found. Values set here replace those set earlier
			// for tablets, such as the radio padding and layout params.
			if (view != null) {
				ViewStyler.applyStyle(view.getContext(), view);
			}
			if (headerLayout != null) {
				headerLayout.setBackgroundColor(getResources().getColor(R.color.grey_3f));
				int padding = (int) getResources().getDimension(R.dimen.Settings_Header_Padding);
				// Top and bottom padding both become Settings_Header_Padding, the left padding is
				// kept and the right padding becomes zero.
				headerLayout.setPadding(headerLayout.getPaddingLeft(), padding, 0, padding);
			}
			if (registrationText != null) {
				registrationText.setTypeface(FontLoader.getTypeface(registrationText.getContext(), "gotham-bold-ita"));
				registrationText.setTextColor(registrationText.getResources().getColor(R.color.grey_53));
				registrationText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.FontSize_XLarge));
			}
			if (preferencesLayout != null) {
				// The margins are changed in place without calling setLayoutParams. The view has
				// not been laid out yet, so the first layout pass picks them up.
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) preferencesLayout.getLayoutParams();
				lp.setMargins(0, 0, 0, 0);
			}
			if (preferencesHeadText != null) {
				preferencesHeadText.setTypeface(FontLoader.getTypeface(preferencesHeadText.getContext(), "gotham-bold-ita"));
				preferencesHeadText.setTextColor(preferencesHeadText.getResources().getColor(R.color.white));
				preferencesHeadText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.FontSize_XLarge));
			}
			if (preferencesSecondText != null) {
				preferencesSecondText.setTypeface(FontLoader.getTypeface(preferencesSecondText.getContext(), "gotham-book-ita"));
				preferencesSecondText.setTextColor(preferencesSecondText.getResources().getColor(R.color.grey_f0));
				preferencesSecondText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.FontSize_Small));
				preferencesSecondText.setPadding(
						(int) getResources().getDimension(R.dimen.Padding_Medium),
						(int) getResources().getDimension(R.dimen.Settings_Subtitle_MarginTop),
						(int) getResources().getDimension(R.dimen.Padding_Medium),
						preferencesSecondText.getPaddingBottom());
			}
			if (threeGAndWifiRadio != null) {
				threeGAndWifiRadio.setTypeface(FontLoader.getTypeface(threeGAndWifiRadio.getContext(), "gotham-bold-ita"));
				threeGAndWifiRadio.setTextColor(threeGAndWifiRadio.getResources().getColor(R.color.grey_f0));
				threeGAndWifiRadio.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.FontSize_Large));
				// Same full-width params as before, plus a left margin of Padding_Medium. Padding
				// is set equal above and below, and applyButtonStyle runs again after the new font
				// and size.
				RadioGroup.LayoutParams params1 = new RadioGroup.LayoutParams(
						RadioGroup.LayoutParams.MATCH_PARENT,
						RadioGroup.LayoutParams.WRAP_CONTENT);
				params1.setMargins((int) getResources().getDimension(R.dimen.Padding_Medium), 0, 0, 0);
				threeGAndWifiRadio.setLayoutParams(params1);
				threeGAndWifiRadio.setPadding(
						0,
						(int) getResources().getDimension(R.dimen.RadioButton_Padding_Vertical),
						0,
						(int) getResources().getDimension(R.dimen.RadioButton_Padding_Vertical));
				threeGAndWifiRadio.applyButtonStyle();
				threeGAndWifiRadio.setCompoundDrawablePadding((int) getResources().getDimension(
						R.dimen.RadioButton_Padding_Left));
			}
			if (onlyWifiRadio != null) {
				onlyWifiRadio.setTypeface(FontLoader.getTypeface(onlyWifiRadio.getContext(), "gotham-bold-ita"));
				onlyWifiRadio.setTextColor(onlyWifiRadio.getResources().getColor(R.color.grey_f0));
				onlyWifiRadio.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.FontSize_Large));
				RadioGroup.LayoutParams params1 = new RadioGroup.LayoutParams(
						RadioGroup.LayoutParams.MATCH_PARENT,
						RadioGroup.LayoutParams.WRAP_CONTENT);
				params1.setMargins((int) getResources().getDimension(R.dimen.Padding_Medium), 0, 0, 0);
				onlyWifiRadio.setLayoutParams(params1);
				onlyWifiRadio.setPadding(
						0,
						(int) getResources().getDimension(R.dimen.RadioButton_Padding_Vertical),
						0,
						(int) getResources().getDimension(R.dimen.RadioButton_Padding_Vertical));
				onlyWifiRadio.applyButtonStyle();
				onlyWifiRadio.setCompoundDrawablePadding((int) getResources().getDimension(
						R.dimen.RadioButton_Padding_Left));
			}
			if (threeGWarningLayout != null) {
				threeGWarningLayout.setPadding(0, (int) getResources().getDimension(R.dimen.Separator_Margin_Small), 0, 0);
			}
			if (threeGWarningToggle != null) {
				// New RadioGroup params replace whatever params the layout file gave this toggle,
				// so any layout rules declared there for it no longer apply; only the
				// Padding_Medium left margin is set. The other toggles below get the same
				// treatment.
				RadioGroup.LayoutParams params1 = new RadioGroup.LayoutParams(
						RadioGroup.LayoutParams.MATCH_PARENT,
						RadioGroup.LayoutParams.WRAP_CONTENT);
				params1.setMargins((int) getResources().getDimension(R.dimen.Padding_Medium), 0, 0, 0);
				threeGWarningToggle.setLayoutParams(params1);
			}
			if (threeGWarningText != null) {
				threeGWarningText.setTypeface(FontLoader.getTypeface(threeGWarningText.getContext(), "gotham-bold-ita"));
				threeGWarningText.setTextColor(threeGWarningText.getResources().getColor(R.color.grey_f0));
				threeGWarningText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.FontSize_Large));
			}
			if (nextEpisodeLayout != null) {
				nextEpisodeLayout.setPadding(0, (int) getResources().getDimension(R.dimen.Separator_Margin_Small), 0, 0);
			}
			if (autoNextEpisodeToggle != null) {
				RadioGroup.LayoutParams params1 = new RadioGroup.LayoutParams(
						RadioGroup.LayoutParams.MATCH_PARENT,
						RadioGroup.LayoutParams.WRAP_CONTENT);
				params1.setMargins((int) getResources().getDimension(R.dimen.Padding_Medium), 0, 0, 0);
				autoNextEpisodeToggle.setLayoutParams(params1);
			}
			if (autoNextEpisodeText != null) {
				autoNextEpisodeText.setTypeface(FontLoader.getTypeface(autoNextEpisodeText.getContext(), "gotham-bold-ita"));
				autoNextEpisodeText.setTextColor(autoNextEpisodeText.getResources().getColor(R.color.grey_f0));
				autoNextEpisodeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.FontSize_Large));
			}
			if (hardwareAccelerationToggle != null) {
				RadioGroup.LayoutParams params1 = new RadioGroup.LayoutParams(
						RadioGroup.LayoutParams.MATCH_PARENT,
						RadioGroup.LayoutParams.WRAP_CONTENT);
				params1.setMargins((int) getResources().getDimension(R.dimen.Padding_Medium), 0, 0, 0);
				hardwareAccelerationToggle.setLayoutParams(params1);
			}
			if (hardwareAccelerationText != null) {
				hardwareAccelerationText.setTypeface(FontLoader.getTypeface(hardwareAccelerationText.getContext(), "gotham-bold-ita"));
				hardwareAccelerationText.setTextColor(hardwareAccelerationText.getResources().getColor(R.color.grey_f0));
				hardwareAccelerationText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.FontSize_Large));
			}
			// The help text gets the same bold font and large size as the row label above it.
			if (hardwareAccelerationHelpText != null) {
				hardwareAccelerationHelpText.setTypeface(FontLoader.getTypeface(hardwareAccelerationHelpText.getContext(),
						"gotham-bold-ita"));
				hardwareAccelerationHelpText.setTextColor(hardwareAccelerationHelpText.getResources().getColor(
						R.color.grey_f0));
				hardwareAccelerationHelpText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.FontSize_Large));
			}
			if (offlineModeToggle != null) {
				RadioGroup.LayoutParams params1 = new RadioGroup.LayoutParams(
						RadioGroup.LayoutParams.MATCH_PARENT,
						RadioGroup.LayoutParams.WRAP_CONTENT);
				params1.setMargins((int) getResources().getDimension(R.dimen.Padding_Medium), 0, 0, 0);
				offlineModeToggle.setLayoutParams(params1);
			}
			if (offlineModeText != null) {
				offlineModeText.setTypeface(FontLoader.getTypeface(offlineModeText.getContext(), "gotham-bold-ita"));
				offlineModeText.setTextColor(offlineModeText.getResources().getColor(R.color.grey_f0));
				offlineModeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.FontSize_Large));
			}
			// The button gets the bold font, the btn_yellow selector, black text and the
			// extra-large size, in both wizard and settings mode.
			if (actionButton != null) {
				actionButton.setTypeface(FontLoader.getTypeface(actionButton.getContext(), "gotham-bold-ita"));
				actionButton.setDynSelector(R.xml.btn_yellow);
				actionButton.setTextColor(actionButton.getResources().getColor(R.color.black));
				actionButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.FontSize_XLarge));

			}

		}
		return view;
	}
}
