/*
 * Builds the region selection screen and saves the region the user picks. onCreateView inflates
 * the layout and sets the localized texts. It then fills a radio group with one button and one
 * separator per region from the presenter, and pre-checks the button whose upper-cased name equals
 * the saved region name. Clicking a button stores its Region in selectedRegion. The action button
 * saves that region through the presenter and then either advances the wizard through
 * returnToContainer or, in settings on a tablet, finishes the activity. returnToContainer hides
 * the host's progress and calls proceed on the container fragment registered under the tag
 * "Container".
 */
package evnotra.view.settings.wizard;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import evnotra.common.DimensUtil;
import evnotra.common.Logger;
import evnotra.common.TextUtil;
import evnotra.common.enums.AppSection;
import evnotra.contract.model.Region;
import evnotra.contract.model.RegionList;
import evnotra.contract.service.LocalizedStrings;
import evnotra.contract.view.RegionView;
import evnotra.contract.view.WizardContainerContract;
import evnotra.presenter.settings.RegionPresenter;
import evnotra.service.ServiceLocator;
import evnotra.v3.czech.slovakia.R;
import evnotra.view.FontLoader;
import evnotra.view.ViewStyler;
import evnotra.view.fragment.BaseFragment;
import evnotra.view.widget.ButtonPlus;
import evnotra.view.widget.RadioPlus;

/**
 * Fragment responsible for region selecting.
 */
public final class RegionFragment extends BaseFragment implements RegionView {
    /**
     * Represents known region presenter.
     */
    RegionPresenter presenter = new RegionPresenter();
    /**
     * Root view.
     */
    View rootView;
    /**
     * Represents current mode.
     */
    AppSection mode;
    /**
     * Service for texts localization.
     */
    LocalizedStrings strings;
    /**
     * Represents application header.
     */
    RelativeLayout headerLayout;


    /**
     * Represents head language text.
     */
    TextView languageHeadText;

    /**
     * Represents region layout.
     */
    RelativeLayout regionLayout;

    /**
     * Represents region screen title.
     */
    TextView regionHeadText;

    /**
     * Represents region screen text.
     */
    TextView regionSecondText;
    /**
     * Represents separator.
     */
    private ImageView separatorView;
    /**
     * Represents region radio group.
     */
    RadioGroup regionGroup;
    /**
     * Represents action button.
     */
    ButtonPlus actionButton;

    @Override
    public View getView() {
        // Returns the view inflated in onCreateView, so it is null until that method has run.
        return rootView;
    }

    /**
     * Region currently chosen, either by a click or by matching the saved name during
     * onCreateView; while it stays null the action buttons skip saving but still navigate.
     */
    Region selectedRegion;

    /**
     * Initializes a new instance of the {@code RegionFragment} in settings mode.
     */
    public RegionFragment() {
        super();
        // The presenter is attached at construction, before any view exists, so it can reach this
        // fragment as soon as it is created.
        presenter.attachView(this);
        // The no-argument constructor always runs in settings mode; only the other constructor can
        // choose the wizard flow.
        mode = AppSection.SETTINGS;
        strings = ServiceLocator.getLocalizedStrings();
    }

    /**
     * Initializes a new instance of the {@code RegionFragment} in the given mode.
     */
    public RegionFragment(AppSection mode) {
        super();
        presenter.attachView(this);
        // Only AppSection.WIZARD selects the "next" flow in onCreateView; every other value gets
        // the save flow.
        this.mode = mode;
        strings = ServiceLocator.getLocalizedStrings();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_wizard_region_selector, container, false);

        rootView.setBackgroundColor(Color.TRANSPARENT);
        headerLayout = (RelativeLayout) rootView.findViewById(R.id.rl_header);
        languageHeadText = (TextView) rootView.findViewById(R.id.tv_language_selector_head_text);
        regionLayout = (RelativeLayout) rootView.findViewById(R.id.rl_region);
        regionHeadText =
                (TextView) rootView.findViewById(R.id.tv_region_selector_head_text);
        regionSecondText =
                (TextView) rootView.findViewById(R.id.tv_region_selector_second_text);
        separatorView = (ImageView) rootView.findViewById(R.id.iv_region_selector_separator);
        regionGroup = (RadioGroup) rootView.findViewById(R.id.rg_region);
        actionButton = (ButtonPlus) rootView.findViewById(R.id.bn_region_selector);

        regionHeadText.setText(strings.getString("GO4_REGION_SELECTOR"));
        regionSecondText.setText(strings.getString("REGION_SELECTOR_TITLE"));

        // Read for both device types but applied only on tablets, as the separator's top margin.
        int margin = (int) getResources().getDimension(R.dimen.Settings_Subtitle_MarginBottom);

        RelativeLayout.LayoutParams separatorParams
                = (RelativeLayout.LayoutParams) separatorView.getLayoutParams();
        // The params object is changed in place; the setLayoutParams call after the branch is what
        // makes the new height and margins take effect.
        separatorParams.height
                = (int) getResources().getDimension(R.dimen.Separator_Height);

        if (isTablet) {
            separatorView.setBackgroundColor(getResources().getColor(R.color.latam_yellow));
            separatorParams.setMargins(0, margin, 0, 0);
        } else {
            // Phones reset all margins explicitly, so any margin defined in the layout is
            // discarded.
            separatorParams.setMargins(0, 0, 0, 0);
        }

        separatorView.setLayoutParams(separatorParams);

        if (mode == AppSection.WIZARD) {

            actionButton.setText(strings.getString("BTN_NEXT"));
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Saving depends on a selection, but moving the wizard on does not, so the
                    // wizard advances even when nothing is selected.
                    if (selectedRegion != null) {
                        presenter.saveRegion(selectedRegion);
                    }

                    // Tablets track the wizard tab first; every device then moves the wizard on.
                    if (isTablet) {
                        trackScreen(getTrackTitleWizardTab());
                    }
                    returnToContainer();
                }
            });
        } else {
            // Phone settings screen only: the heading gets a medium top padding, its right padding
            // is forced to 0, and its left and bottom paddings are kept.
            if (!isTablet) {
                regionHeadText.setPadding(regionHeadText.getPaddingLeft(), (int)getResources().getDimension(R.dimen.Mobile_Padding_Medium), 0, regionHeadText.getPaddingBottom());
            }
            actionButton.setText(strings.getString("BTN_SAVE"));
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectedRegion != null) {
                        presenter.saveRegion(selectedRegion);
                    }

                    // In settings, a tablet closes the hosting activity, while a phone goes back
                    // through the container just as the wizard does.
                    if (isTablet) {
                        getActivity().finish();
                    } else {
                        returnToContainer();
                    }
                }
            });
        }

        // The saved name is later compared with each region name upper-cased, so a match needs the
        // saved value to equal that upper-cased form exactly.
        String savedRegion = RegionPresenter.getSavedRegionName();
        RegionList regionList = presenter.getRegions();

        // A null or empty list leaves the group without buttons and selectedRegion stays null.
        if (regionList != null && !regionList.getItems().isEmpty()) {
            int counter = 0;
            for (Region region : regionList.getItems()) {
                // Each region adds two children to the group: its radio button, then a separator
                // below it, so the group holds twice as many children as there are regions.
                View separator = new View(regionGroup.getContext());
                ViewGroup.LayoutParams relativeParams =
                        new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                (int) getResources().getDimension(R.dimen.Separator_Height));

                separator.setLayoutParams(relativeParams);

                if(isTablet) {
                    separator.setBackgroundColor(getResources().getColor(R.color.latam_yellow));
                } else {
                    separator.setBackgroundResource(R.drawable.separator);
                }

                RadioPlus regionButton = new RadioPlus(regionGroup.getContext());
                regionButton.applyButtonStyle();
                RadioGroup.LayoutParams params =
                        new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                int padding = (int) getResources().getDimension(R.dimen.RadioButton_Padding_Vertical);
                // Tablets show the name through TextUtil.formatName and set the size in raw
                // pixels; phones upper-case the name and convert a pixel dimension to sp.
                if (isTablet) {
                    regionButton.setText(TextUtil.formatName(region.getName()));
                    regionButton.setTypeface(FontLoader.getTypeface(getActivity(), "gotham-bold-ita"));
                    regionButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.FontSize_Large));
                    regionButton.setTextColor(getResources().getColor(R.color.grey_f0));

                    regionButton.setPadding( 0, padding, 0, padding);

                    int margin_side = (int)getResources().getDimension(R.dimen.Padding_Medium);
                    // Only tablets indent the button from the left; phones keep zero margins.
                    params.setMargins(margin_side, 0, 0, 0);
                } else {
                    regionButton.setText(region.getName().toUpperCase());
                    regionButton.setTypeface(FontLoader.getTypeface(getActivity(), "gotham-light"));
                    regionButton.setTextSize(DimensUtil.pxToSp(getResources().getDimensionPixelSize(R.dimen.Font_App_Mid)));
                    regionButton.setTextColor(getResources().getColor(R.color.text_basic));

                    // Phones pad only the top, while tablets pad top and bottom equally.
                    regionButton.setPadding(0, padding, 0, 0);
                }

                regionButton.setLayoutParams(params);

                int drawablePadding = (int) (getResources().getDimension(R.dimen.Padding_Small));
                regionButton.setCompoundDrawablePadding(drawablePadding);

                // The Region travels on the button as its tag, so the click handler and the
                // saved-name match read it back without an index lookup.
                regionButton.setTag(region);

                // Ids follow list position (three regions give ids 0, 1 and 2), which the
                // RadioGroup uses to keep a single button checked; separators get no id.
                regionButton.setId(counter);

                regionButton.setTouchDelegate(regionGroup);

                regionButton.setOnClickListener( new View.OnClickListener() {
                    @Override
                    public void onClick(View sender) {
                        // Only a click changes the selection, so selectedRegion always holds the
                        // region last clicked or the pre-checked one.
                        RegionFragment.this.selectedRegion = (Region) sender.getTag();
                    }
                });

                regionGroup.addView(regionButton);
                regionGroup.addView(separator);

                // The button is checked after it is added to the group, so the group's one-checked
                // rule applies. For example, a region named "North" matches a saved "NORTH". If
                // several names match, the last one ends up checked and selected.
                if (region.getName().toUpperCase().equals(savedRegion)) {
                    regionButton.setChecked(true);
                    selectedRegion = (Region) regionButton.getTag();
                }
                counter++;
            }
        }

        // Tablet styling runs after all region buttons have been added to the tree, then specific
        // views are overridden one by one.
        if  (isTablet) {
            ViewStyler.applyStyle(getActivity(), rootView);

            if (headerLayout != null) {
                headerLayout.setBackgroundColor(getResources().getColor(R.color.grey_3f));

                int padding = (int) getResources().getDimension(R.dimen.Settings_Header_Padding);
                headerLayout.setPadding(
                        headerLayout.getPaddingLeft(),
                        padding,
                        0,
                        padding);
            }

            if (languageHeadText != null) {
                languageHeadText.setTypeface(FontLoader.getTypeface(languageHeadText.getContext(), "gotham-bold-ita"));
                languageHeadText.setTextColor(languageHeadText.getResources().getColor(R.color.grey_53));
                languageHeadText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.FontSize_XLarge));
            }
            if (regionLayout != null) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) regionLayout.getLayoutParams();

                // The margins are changed on the existing params object, which is not set back on
                // the view.
                params.setMargins(0, 0, 0, 0);
            }
            if (regionHeadText != null) {
                regionHeadText.setTypeface(FontLoader.getTypeface(regionHeadText.getContext(), "gotham-bold-ita"));
                regionHeadText.setTextColor(regionHeadText.getResources().getColor(R.color.white));
                regionHeadText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.FontSize_XLarge));
            }
            if (regionSecondText != null) {
                regionSecondText.setTypeface(FontLoader.getTypeface(regionSecondText.getContext(), "gotham-book-ita"));
                regionSecondText.setTextColor(regionSecondText.getResources().getColor(R.color.grey_f0));
                regionSecondText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.FontSize_Small));

                // Left and right paddings both use the medium padding, the top uses the subtitle
                // margin, and the bottom is kept.
                regionSecondText.setPadding(
                        (int) getResources().getDimension(R.dimen.Padding_Medium),
                        (int) getResources().getDimension(R.dimen.Settings_Subtitle_MarginTop),
                        (int) getResources().getDimension(R.dimen.Padding_Medium),
                        regionSecondText.getPaddingBottom());
            }
            if (actionButton != null) {

                actionButton.setTypeface(FontLoader.getTypeface(actionButton.getContext(), "gotham-bold-ita"));
                actionButton.setDynSelector(R.xml.btn_yellow);
                actionButton.setTextColor(actionButton.getResources().getColor(R.color.black));
                actionButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.FontSize_XLarge));
            }
        } else {
            // INVISIBLE rather than GONE, so on phones the language heading still takes its place
            // in the layout.
            languageHeadText.setVisibility(View.INVISIBLE);
        }

        return rootView;
    }

    /**
     * Screen name tracked when a tablet leaves the wizard's region tab.
     */
    String getTrackTitleWizardTab() {
        // Screen name sent to trackScreen when a tablet presses Next in the wizard.
        return "Install/ Choose region";
    }

    @Override
    public void returnToContainer() {
        // Progress is hidden only when the host activity implements WizardContainerContract; other
        // hosts skip this step.
        if (getActivity() != null && getActivity() instanceof WizardContainerContract) {
            ((WizardContainerContract)getActivity()).hideProgress();
        }

        // The wizard advances only through the fragment tagged "Container" and its
        // containerContract; when either is missing, the method only logs and nothing moves on.
        if (getFragmentManager() != null && getFragmentManager().findFragmentByTag("Container") != null) {
            SettingsContainerFragment containerFragment =
                    (SettingsContainerFragment) getFragmentManager().findFragmentByTag("Container");

            if (containerFragment != null && containerFragment.containerContract != null) {
                containerFragment.containerContract.proceed();
            } else {
                Logger.d("RegionFragment", "containerFragment or containerFragment.containerContract is null");
            }
        } else {
            Logger.d("RegionFragment", "getFragmentManager() or getFragmentManager().findFragmentByTag('Container') is null");
        }
    }
}
