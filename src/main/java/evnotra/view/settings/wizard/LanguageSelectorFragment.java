/*
 * Shows the app's languages as a list of radio buttons and saves the one the user picks, in one of
 * two modes chosen by appSection. In wizard mode the button reads BTN_NEXT; pressing it stores a
 * flag and moves the wizard on through wizardFlow and the fragment tagged "Container". In settings
 * mode the button reads BTN_SAVE; pressing it has the presenter apply the language, starts
 * SplashActivity with a LanguageChange extra, and finishes the host activity. Radio taps and
 * preselection both write selectedLanguage, which the button click reads. Tablets get extra
 * colours, fonts and margins applied after the list is built.
 */
package evnotra.view.settings.wizard;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import evnotra.common.SPManager;
import evnotra.common.enums.AppSection;
import evnotra.common.DimensUtil;
import evnotra.common.Logger;
import evnotra.contract.service.LocalizedStrings;
import evnotra.contract.session.UserSession;
import evnotra.contract.views.LanguageSelectorView;
import evnotra.contract.view.WizardContainerContract;
import evnotra.contract.model.Language;
import evnotra.contract.model.LanguageList;
import evnotra.presenter.settings.LanguageSelectorPresenter;
import evnotra.service.AppContext;
import evnotra.service.ServiceLocator;
import evnotra.service.session.SessionProvider;
import evnotra.v3.czech.slovakia.R;
import evnotra.view.FontLoader;
import evnotra.view.ViewStyler;
import evnotra.view.activity.SplashActivity;
import evnotra.view.fragment.BaseFragment;
import evnotra.view.widget.ButtonPlus;
import evnotra.view.widget.RadioPlus;

public final class LanguageSelectorFragment extends BaseFragment implements LanguageSelectorView {

    /**
     * Created with the field, and both constructors set its view to this fragment, so the
     * presenter has its view before onCreateView runs.
     */
    LanguageSelectorPresenter presenter = new LanguageSelectorPresenter();
    LocalizedStrings stringProvider;
    UserSession userSession;

    private ImageView separatorView;
    RelativeLayout headerLayout;
    TextView eulaText, headText, secondText;
    RelativeLayout languageLayout;
    RadioGroup radioGroup;
    ButtonPlus nextButton;

    WizardContainerContract wizardFlow;

    View rootView;

	/**
	 * Null until a radio button is tapped or preselected; the button click passes it to the
	 * presenter as it stands, so a click with nothing chosen passes null.
	 */
	Language selectedLanguage;

    /**
     * Chooses wizard or settings behaviour in onCreateView and in the button click.
     */
    AppSection appSection;

    /**
     * Settings language constructor
     */
    public LanguageSelectorFragment() {
        // This constructor leaves wizardFlow null. appSection is SETTINGS here, so the wizard
        // branch that calls wizardNext is never taken.
        presenter.view = this;
        appSection = AppSection.SETTINGS;
        userSession = SessionProvider.getInstance();
        stringProvider = ServiceLocator.getLocalizedStrings();
        trackScreen("Settings/Languages");
    }

    /**
     * Wizard language constructor
     *
     * @param appSection is appSection of constructor call
     * @param wizardFlow is caller of constructor
     */
    public LanguageSelectorFragment(AppSection appSection, WizardContainerContract wizardFlow) {
        // Stores the caller as wizardFlow for wizardNext; passing SETTINGS here tracks the
        // settings screen name but keeps the given wizardFlow.
        presenter.view = this;
        this.appSection = appSection;
        userSession = SessionProvider.getInstance();
        stringProvider = ServiceLocator.getLocalizedStrings();

        this.wizardFlow = wizardFlow;
        if (AppSection.WIZARD == appSection)
        {
            trackScreen("Install/ Choose langage");
        }
        else
        {
            trackScreen("Settings/Languages");
        }
    }

	@Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_wizard_language_selector, container, false);

        headerLayout = (RelativeLayout) rootView.findViewById(R.id.rl_header);
        eulaText = (TextView) rootView.findViewById(R.id.tv_eula_text);
        languageLayout = (RelativeLayout) rootView.findViewById(R.id.rl_language);
        headText = (TextView) rootView.findViewById(R.id.tv_language_selector_head_text);
        secondText = (TextView) rootView.findViewById(R.id.tv_language_selector_second_text);
        separatorView = (ImageView) rootView.findViewById(R.id.iv_language_selector_separator);
        radioGroup = (RadioGroup) rootView.findViewById(R.id.rg_language);
        nextButton = (ButtonPlus) rootView.findViewById(R.id.bn_language_selector);

        headText.setText(stringProvider.getString("PROFILE_LANGUAGE"));
        secondText.setText(stringProvider.getString("PROFILE_LANGUAGE_SHORT_TEXT"));

        // Used only on tablets, as the top margin of the separator below the subtitle.
        int subtitleMarginBottom = (int) getResources().getDimension(R.dimen.Settings_Subtitle_MarginBottom);

        // The cast holds only while the separator's parent in the layout is a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) separatorView.getLayoutParams();

        params.height = (int) getResources().getDimension(R.dimen.Separator_Height);

        if (isTablet)
        {
            separatorView.setBackgroundColor(getResources().getColor(R.color.latam_yellow));
            params.setMargins(0, subtitleMarginBottom, 0, 0);
        }
        else
        {
            params.setMargins(0, 0, 0, 0);
        }

        separatorView.setLayoutParams(params);

        // One handler serves both modes; the branch is picked by appSection at click time, not by
        // presenter.wizardMode.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // update selected language
                presenter.setLanguage(selectedLanguage);
                if (appSection == AppSection.WIZARD)
                {
                    // Written before wizardNext, so later wizard runs skip the device-default
                    // preselection below and preselect the presenter's current language instead.
                    SPManager.setBoolean("evnotra.wizard.language.selected", true);
                    wizardNext();
                }
                else {
                    // Runs before AppContext records the language: it applies the language through
                    // the presenter, starts the splash screen and finishes the host activity.
                    finishWithLanguageChange();
                    AppContext.getInstance().setLanguage(selectedLanguage);
                }
            }
        });

        if (appSection == AppSection.WIZARD) {
            // Read by every radio button's click listener to decide whether a tap re-enables the
            // button and restores its opacity.
            presenter.wizardMode = true;
            nextButton.setText(stringProvider.getString("BTN_NEXT"));
        } else {
            eulaText.setVisibility(View.GONE);
            if (!isTablet)
            {
            	headText.setPadding(headText.getPaddingLeft(), DimensUtil.scalePixels((int) getResources().getDimension(R.dimen.Mobile_Padding_Medium)), 0, headText.getPaddingBottom());
            }
            // Resource id 0 clears the header background in settings mode.
            headerLayout.setBackgroundResource(0);
            presenter.wizardMode = false;
            nextButton.setText(stringProvider.getString("BTN_SAVE"));
        }

        // Each language adds a RadioPlus and then a separator View to radioGroup, so its children
        // alternate button and separator; for example, three languages give six children with
        // radio ids 0, 1 and 2.
        LanguageList languages = presenter.getLanguages();
        if (languages != null && !languages.getItems().isEmpty()) {
            int i = 0;
            for (final Language language : languages.getItems()) {
            	
                View separator = new View(radioGroup.getContext());
                ViewGroup.LayoutParams separatorParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.Separator_Height));
                separator.setLayoutParams(separatorParams);
                if (isTablet)
                {
                	separator.setBackgroundColor(getResources().getColor(R.color.latam_yellow));
                }
                else
                {
                	separator.setBackgroundResource(R.drawable.separator);
                }

                RadioPlus radioButton = new RadioPlus(radioGroup.getContext());
                radioButton.applyButtonStyle();

                RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                int paddingY = (int) getResources().getDimension(R.dimen.RadioButton_Padding_Vertical);
                
                if (isTablet)
                {
                    radioButton.setTypeface(FontLoader.getTypeface(getActivity(), "gotham-bold-ita"));
                    radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.FontSize_Large));
                    radioButton.setTextColor(getResources().getColor(R.color.grey_f0));
                    radioButton.setPadding(0, paddingY, 0, paddingY);
                    layoutParams.setMargins((int) getResources().getDimension(R.dimen.Padding_Medium), 0, 0, 0);
                }
                else
                {
                    radioButton.setTypeface(FontLoader.getTypeface(getActivity(), "gotham-light"));
                    // setTextSize(float) takes sp, so the phone branch converts the pixel
                    // dimension; the tablet branch passes pixels with COMPLEX_UNIT_PX instead.
                    radioButton.setTextSize(DimensUtil.pxToSp(getResources().getDimensionPixelSize(R.dimen.Font_App_Mid)));
                    radioButton.setTextColor(getResources().getColor(R.color.text_basic));
                    radioButton.setPadding(0, paddingY, 0, 0);
                }

                radioButton.setLayoutParams(layoutParams);
                radioButton.setCompoundDrawablePadding((int) getResources().getDimension(R.dimen.Padding_Small));
                radioButton.setText(language.getName());
                // The Language rides on the view's tag, and the click listener reads it back from
                // the tapped view.
                radioButton.setTag(language);
                // The id is the loop index, so ids follow list order starting at 0.
                radioButton.setId(i);
                radioButton.setTouchDelegate(radioGroup);
                radioButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap selects the language in both modes; only wizard mode enables
                        // the button and restores its opacity.
                        selectedLanguage = (Language) v.getTag();
                        Logger.d("LANGUAGE_CHOISE", "Language: " + selectedLanguage);
                        if (presenter.wizardMode)
                        {
                            nextButton.setEnabled(true);

	                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) 
	                        {
	                        	nextButton.setAlpha(1.0f);
	                        }
                		}
                    }
                });

                radioGroup.addView(radioButton);
                radioGroup.addView(separator);

                // on the first wizard run of this package the device default language is preselected
                if (appSection == AppSection.WIZARD && AppContext.getInstance().getPackageName().equals("hk.hbo.evnotra")
                        && !SPManager.getBoolean("evnotra.wizard.language.selected", false))
                {
                	// If no language id matches the default, nothing is checked, selectedLanguage
                	// stays null and the button is dimmed further down.
                	if (language.getId().equals(AppContext.getInstance().getDefaultLanguageId()))
                	{
                		radioButton.setChecked(true);
                		selectedLanguage = (Language) radioButton.getTag();
                	}
                }
                else
        		{
                	// Each match overwrites selectedLanguage, so if two items share the current
                	// id, the later one is kept.
                	if (language.getId().equals(presenter.getCurrentLanguageId()))
                	{
                		radioButton.setChecked(true);
                		selectedLanguage = (Language) radioButton.getTag();
                	}
                }
                i++;
            }
        }

        // Runs after the list exists; ViewStyler styles the whole tree first, so the specific
        // settings that follow are applied last.
        if (isTablet)
        {
	        if (rootView != null)
	        {
	        	ViewStyler.applyStyle(rootView.getContext(), rootView);
	        }
	        
	        if (headerLayout != null)
	        {
	        	headerLayout.setBackgroundColor(getResources().getColor(R.color.grey_3f));
	        	int headerPadding = (int) getResources().getDimension(R.dimen.Settings_Header_Padding);
	        	headerLayout.setPadding(headerLayout.getPaddingLeft(), headerPadding, 0, headerPadding);
	        }
	        
	        if (eulaText != null)
	        {
	        	eulaText.setTypeface(FontLoader.getTypeface(eulaText.getContext(), "gotham-bold-ita"));
	        	eulaText.setTextColor(eulaText.getResources().getColor(R.color.grey_53));
	        	eulaText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.FontSize_XLarge));
	        }
	        
	        if (languageLayout != null)
	        {
	        	RelativeLayout.LayoutParams languageLayoutParams = (RelativeLayout.LayoutParams) languageLayout.getLayoutParams();
	        	// Removes the language block's layout margins on tablets.
	        	languageLayoutParams.setMargins(0, 0, 0 ,0);
	        }
	
	        if (headText != null)
	        {
	        	headText.setTypeface(FontLoader.getTypeface(headText.getContext(), "gotham-bold-ita"));
	        	headText.setTextColor(headText.getResources().getColor(R.color.white));
	        	headText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.FontSize_XLarge));
	        }
	        
	        if (secondText != null)
	        {
	        	secondText.setTypeface(FontLoader.getTypeface(secondText.getContext(), "gotham-book-ita"));
	        	secondText.setTextColor(secondText.getResources().getColor(R.color.grey_f0));
	        	secondText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.FontSize_Small));
	        	// Keeps the bottom padding, sets the side padding to Padding_Medium and takes the
	        	// top from Settings_Subtitle_MarginTop.
	        	secondText.setPadding((int) getResources().getDimension(R.dimen.Padding_Medium), (int) getResources().getDimension(R.dimen.Settings_Subtitle_MarginTop), (int) getResources().getDimension(R.dimen.Padding_Medium), secondText.getPaddingBottom());
	        }
	        
	        if (nextButton != null)
	        {
	        	nextButton.setTypeface(FontLoader.getTypeface(nextButton.getContext(), "gotham-bold-ita"));
	        	nextButton.setDynSelector(R.xml.btn_yellow);
	        	nextButton.setTextColor(nextButton.getResources().getColor(R.color.black));
	        	nextButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.FontSize_XLarge));
	        }
        }

        // Half opacity shows that nothing is chosen yet; setAlpha exists only from API 11
        // (Honeycomb), hence the version check, matching the one in the radio listener.
        if (selectedLanguage == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
        	nextButton.setAlpha(0.5f);
        
        // On phones this runs after the settings branch set the text GONE, so in settings mode it
        // ends INVISIBLE and still takes up layout space.
        if (!isTablet)
        	eulaText.setVisibility(View.INVISIBLE);
        
        return rootView;
    }

    @Override
    public final void wizardNext() {
        // wizardFlow is told first; then the fragment tagged "Container" is cast to
        // SettingsContainerFragment and asked to proceed.
        wizardFlow.onLanguageSelected();

        if (getFragmentManager() != null && getFragmentManager().findFragmentByTag("Container") != null) {
            SettingsContainerFragment container = (SettingsContainerFragment) getFragmentManager().findFragmentByTag("Container");
            container.containerContract.proceed();
        }
        else
        {
            // Only logs; wizardFlow has already been notified, but the container does not advance.
            Logger.d("MobilSettingsLanguageFragmentView", "wizardNext(), getFragmentManager() or getFragmentManager().findFragmentByTag('Container') is null");
        }
    }

    @Override
    public final void finishWithLanguageChange() {
    
    	// The presenter applies the language before the splash screen starts with the
    	// LanguageChange extra.
    	presenter.applyLanguage();
    	Intent splashIntent = new Intent(getActivity(), SplashActivity.class);
    	splashIntent.putExtra("LanguageChange", true);
    	startActivity(splashIntent);
    	
        if (getActivity() != null && getActivity().getSupportFragmentManager() != null)
        {
        	// remove this fragment and flush the transaction before closing the activity
        	FragmentActivity host = getActivity();
        	FragmentManager fragmentManager = host.getSupportFragmentManager();
        	FragmentTransaction transaction = fragmentManager.beginTransaction();
        	transaction.remove(this);
        	transaction.commit();
        	
        	fragmentManager.executePendingTransactions();
            
            // Finishing the host closes this screen, leaving the splash activity just started.
            host.finish();
        }
        else
        {
            // Only logs; the splash activity has already been started and the host is not
            // finished.
            Logger.d("SettingsLanguageFragmentView", "finishWithLanguageChange(), getActivity().getSupportFragmentManager() is null");
        }
    }
}
