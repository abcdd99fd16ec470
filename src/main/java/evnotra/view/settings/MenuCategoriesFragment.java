/*
 * Builds the side menu from the session's groups and turns taps on its rows into selections for a
 * MenuHost. On phones it builds fixed sections once: an optional downloads header, a live header
 * over rows made from the items of live groups, and a categories header over one row per other
 * group. MenuState keeps whether live and categories are open, so a rebuild restores them. On
 * tablets each group becomes its own header, and a Container group also gets a collapsible list of
 * sub-items. Small static listener classes call back into the fragment; a selection closes the
 * menu at once and reaches the host 500 ms later through the app handler. populateMenu runs in
 * onCreateView and again 200 ms after onViewCreated.
 */
package evnotra.view.settings;

import android.animation.LayoutTransition;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import evnotra.common.Logger;
import evnotra.common.enums.ContentViewType;
import evnotra.contract.service.LocalizedStrings;
import evnotra.contract.session.UserSession;
import evnotra.contract.model.MenuGroup;
import evnotra.contract.model.MenuItem;
import evnotra.service.AppContext;
import evnotra.service.ErrorLogger;
import evnotra.service.ServiceLocator;
import evnotra.service.session.SessionProvider;
import evnotra.service.download.DownloadManager;
import evnotra.v3.czech.slovakia.R;
import evnotra.view.FontLoader;
import evnotra.view.fragment.BaseFragment;
import evnotra.view.widget.TextViewPlus;

/**
 * isTablet comes from the inherited fragment state and picks between the phone layout and the
 * tablet layout in both onCreateView and populateMenu.
 */
public final class MenuCategoriesFragment extends BaseFragment {
    /**
     * Taken from the SessionProvider singleton in the constructor; populateMenu reads the groups
     * and the history and favorites group ids from it.
     */
    UserSession userSession;
    /**
     * The phone-only section views below stay null on tablets, which is why clearSelectionStates
     * null-checks both containers.
     */
    LinearLayout categoriesContainer;
    LinearLayout liveContainer;
    LinearLayout rootView;
    ImageView categoriesIcon;
    ImageView liveIcon;
	/**
	 * Parent of every header and section; on tablets populateMenu empties it and refills it with
	 * one header per group.
	 */
	private LinearLayout menuCategoriesList;
	private RelativeLayout liveHeader;
	private RelativeLayout categoriesHeader;
	private RelativeLayout downloadsHeader;
	private TextView liveNameView;
	private TextView categoriesNameView;
	private TextView downloadsNameView;
	LocalizedStrings dictionary = ServiceLocator.getLocalizedStrings();
	/**
	 * Held by the fragment rather than by the views, so the open or closed state of live and
	 * categories outlives each rebuild by populateMenu.
	 */
	MenuState menuState = new MenuState();
	/**
	 * Set from outside; while it is null, row selections and the downloads header do nothing.
	 */
	public MenuHost menuHost;
	// A touched row becomes the only selected one
	final View.OnTouchListener itemTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Only the finger lift changes selection. Returning false leaves the event unconsumed,
			// so the row's click listener still fires after this.
			if (event.getAction() == MotionEvent.ACTION_UP) {
				clearSelectionStates();
				v.setSelected(true);
			}
			return false;
		}
	};
	
	public MenuCategoriesFragment() {
		userSession = SessionProvider.getInstance();
	}

	// Expands or collapses the live section and stores the new state
	void toggleLiveGroup() {
		// The visibility is read again after it is flipped, so the arrow icon and the stored state
		// follow the new value.
		liveContainer.setVisibility(liveContainer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
		liveIcon.setBackgroundResource(liveContainer.getVisibility() == View.VISIBLE ? R.drawable.arrow_down_menu : R.drawable.arrow_right_menu);
		menuState.setLiveExpanded(liveContainer.getVisibility() == View.VISIBLE);
	}

	// Expands or collapses the categories section and stores the new state
	void toggleCategoriesGroup() {
		// Same flip as the live section; the new value is written to menuState so populateMenu can
		// restore it.
		categoriesContainer.setVisibility(categoriesContainer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
		categoriesIcon.setBackgroundResource(categoriesContainer.getVisibility() == View.VISIBLE ? R.drawable.arrow_down_menu : R.drawable.arrow_right_menu);
		menuState.setCategoriesExpanded(categoriesContainer.getVisibility() == View.VISIBLE);
	}
	
    @Override
    @SuppressLint("NewApi")
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = (LinearLayout) inflater.inflate(R.layout.fragment_menu_categories, null);
		this.menuCategoriesList = (LinearLayout)rootView.findViewById(R.id.ll_menu_categories);
		// The LayoutTransition calls used here need API 16 or later. A zero start delay for
		// CHANGE_DISAPPEARING lets siblings move up at once when a section
		// collapses. Fades of the rows themselves are switched off, so only the surrounding rows
		// animate.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
		    LayoutTransition lt = new LayoutTransition();
		    lt.setStartDelay(LayoutTransition.CHANGE_DISAPPEARING, 0);
		    lt.disableTransitionType(LayoutTransition.APPEARING);
		    lt.disableTransitionType(LayoutTransition.DISAPPEARING);
		    this.menuCategoriesList.setLayoutTransition(lt);
		}
		
		// Phone branch: the headers and the two containers are made once here; populateMenu only
		// refills the containers. All three headers reuse one header layout.
		if(!isTablet){
			liveContainer = (LinearLayout) inflater.inflate(R.layout.menu_categories_group_container, menuCategoriesList, false);
			categoriesContainer = (LinearLayout) inflater.inflate(R.layout.menu_categories_group_container, menuCategoriesList, false);
			liveHeader = (RelativeLayout) inflater.inflate(R.layout.menu_categories_group_header_item, menuCategoriesList, false);
			categoriesHeader = (RelativeLayout) inflater.inflate(R.layout.menu_categories_group_header_item, menuCategoriesList, false);
			liveNameView = (TextView)liveHeader.findViewById(R.id.tv_menu_categories_group_name);
			categoriesNameView = (TextView)categoriesHeader.findViewById(R.id.tv_menu_categories_group_name);
			liveIcon = (ImageView)liveHeader.findViewById(R.id.iv_menu_categories_group_icon);
			categoriesIcon = (ImageView)categoriesHeader.findViewById(R.id.iv_menu_categories_group_icon);

            // The downloads header is shown when downloads are enabled or some already exist. It
            // is built only here, so it appears or goes away only when the view is recreated.
            if(SessionProvider.getInstance().isDownloadEnabled() || DownloadManager.getInstance().hasDownloads()) {
                downloadsHeader = (RelativeLayout) inflater.inflate(R.layout.menu_categories_group_header_item, menuCategoriesList, false);
                downloadsNameView = (TextView) downloadsHeader.findViewById(R.id.tv_menu_categories_group_name);
                // INVISIBLE hides the arrow but keeps its space in the layout, unlike GONE.
                downloadsHeader.findViewById(R.id.iv_menu_categories_group_icon).setVisibility(View.INVISIBLE);
                menuCategoriesList.addView(downloadsHeader);
                downloadsNameView.setText(dictionary.getString("DOWNLOADS_MENU_TITLE").toUpperCase());
                downloadsHeader.setOnClickListener(new DownloadsHeaderClick(this));
            }
			// The order of these adds fixes the on-screen order: downloads if any, live header,
			// live rows, categories header, category rows.
			menuCategoriesList.addView(liveHeader);
			menuCategoriesList.addView(liveContainer);
			menuCategoriesList.addView(categoriesHeader);
			menuCategoriesList.addView(categoriesContainer);
			liveNameView.setText(dictionary.getString("LIVE").toUpperCase());
			categoriesNameView.setText(dictionary.getString("CATEGORIES").toUpperCase());
			liveHeader.setOnClickListener(new LiveHeaderClick(this));
			categoriesHeader.setOnClickListener(new CategoriesHeaderClick(this));
		} else {
			// Tablet branch: no fixed sections; populateMenu adds every header directly to
			// menuCategoriesList.
			rootView.setBackgroundColor(getResources().getColor(R.color.grey_25));
		}
		
		// Fills the rows right away; onViewCreated schedules a second fill.
		populateMenu();
        return rootView;
    }
	
	/**
	 * Rebuilds the rows from userSession. On phones both containers are emptied, the live section
	 * is hidden until a live group with rows turns up, and the categories section is shown or
	 * hidden as menuState says. On tablets the whole list is emptied.
	 */
	public final void populateMenu() {
		if (!isTablet) {
			liveContainer.removeAllViews();
			categoriesContainer.removeAllViews();
			liveContainer.setVisibility(View.GONE);
			liveHeader.setVisibility(View.GONE);

			boolean isCategoriesExpanded = menuState.isCategoriesExpanded();
			categoriesContainer.setVisibility(isCategoriesExpanded ? View.VISIBLE : View.GONE);
			categoriesIcon.setBackgroundResource(isCategoriesExpanded ? R.drawable.arrow_down_menu : R.drawable.arrow_right_menu);
			menuState.setCategoriesExpanded(isCategoriesExpanded);
		} else {
			menuCategoriesList.removeAllViews();
		}

		// A NullPointerException from the session or any group ends the loop; rows added so far
		// stay, and only a debug log records it.
		try {
			// index is the next slot in categoriesContainer, i the next slot in menuCategoriesList
			// on tablets (headers and section containers both use it), and liveRowCount the live
			// rows so far.
			int index = 0;
			int i = 0;
			int liveRowCount = 0;
			for (MenuGroup menuGroup : userSession.getGroups()) {
				// Failed or unnamed groups are reported and get no row.
				if (menuGroup.isSuccess() && menuGroup.getName() != null) {
					// history and favorites groups are not listed in the menu
					if (!menuGroup.getId().equals(userSession.getConfiguration().getHistoryGroupId()) &&
							!menuGroup.getId().equals(userSession.getConfiguration().getFavoritesGroupId())) {
						if (!isTablet) {
							// This test and the live test below are opposites, so on phones each
							// group lands in exactly one section.
							if (!ContentViewType.matches(menuGroup.getViewType(),ContentViewType.Live)) {
								LayoutInflater li = LayoutInflater.from(rootView.getContext());
								View category = li.inflate(R.layout.menu_list_item, null);
								// The tag holds the group, though the click listener captures it
								// as well.
								category.setTag(menuGroup);

								((TextView) category.findViewById(R.id.tv_menu_itemname)).setText(menuGroup.getName().trim());
								// Example: " #FF0000 " trims to "#FF0000" and gives red; an empty
								// string becomes "white"; a name Color.parseColor rejects throws
								// and falls back to Color.WHITE.
								String color = menuGroup.getColor().trim();

								if (color.length() == 0) {
									color = "white";
								}

								try {
									((TextView) category.findViewById(R.id.tv_menu_itemname)).setTextColor(Color.parseColor(color));
								} catch (Exception e) {
									((TextView) category.findViewById(R.id.tv_menu_itemname)).setTextColor(Color.WHITE);
								}

								category.setOnClickListener(new GroupItemClick(this, menuGroup));
								category.setOnTouchListener(this.itemTouchListener);
								// Inserting at index, which counts up from zero, keeps the rows in
								// session order.
								this.categoriesContainer.addView(category, index);
								index++;
							}

							if (ContentViewType.matches(menuGroup.getViewType(), ContentViewType.Live)) {
								// A live group adds no row of its own; each of its items with
								// contents becomes a row.
								for (MenuItem item : menuGroup.getContainer()) {
									// Only live items with at least one content get a row, and
									// liveRowCount counts those rows. The live header is shown only when
									// liveRowCount ends above zero.
									if (item.getContents() != null && item.getContents().size() != 0) {
										LayoutInflater li = LayoutInflater
												.from(rootView.getContext());
										View category = li.inflate(R.layout.menu_list_item, null);
										category.setTag(menuGroup);
										((TextView) category.findViewById(R.id.tv_menu_itemname)).setText(item.getName());
										final String contentId = item.getId();

										// The click passes the group from the row's tag and this
										// item's id to selectGroup.
										category.setOnClickListener(new LiveItemClick(this, contentId));
										category.setOnTouchListener(this.itemTouchListener);
										// liveRowCount is never reset between groups, so rows from
										// several live groups share one container in order.
										liveContainer.addView(category, liveRowCount);
										liveRowCount++;
									}
								}

								// Checked after each live group with the running count. Example: a
								// first live group with 2 items with contents leaves the count at
								// 2 and shows the header; a later live group with none keeps it at
								// 2, so the header stays shown.
								if (liveRowCount > 0) {
									liveContainer.setVisibility(View.VISIBLE);
									liveHeader.setVisibility(View.VISIBLE);
									boolean isLiveExpanded = menuState.isLiveExpanded();
									// The VISIBLE set just above is overwritten by the stored
									// state, so a closed section stays closed while its header
									// appears.
									liveContainer.setVisibility(isLiveExpanded ? View.VISIBLE : View.GONE);
									liveIcon.setBackgroundResource(isLiveExpanded ? R.drawable.arrow_down_menu : R.drawable.arrow_right_menu);
									menuState.setLiveExpanded(isLiveExpanded);
								} else {
									liveContainer.setVisibility(View.GONE);
									liveHeader.setVisibility(View.GONE);
								}
							}
						} else if (!ContentViewType.matches(menuGroup.getViewType(), ContentViewType.Live)) {
							LayoutInflater vi = LayoutInflater.from(rootView.getContext());
							View headerView = vi.inflate(R.layout.menu_categories_group_header_item, null);
							// Explicit params are needed because the view was inflated without a
							// parent; the height comes from the Menu_Section_Height dimension.
							headerView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)getResources().getDimension(R.dimen.Menu_Section_Height)));
							((RelativeLayout)headerView).setGravity(Gravity.CENTER_VERTICAL);
							headerView.setTag(menuGroup);

							final TextViewPlus headerName = (TextViewPlus) headerView.findViewById(R.id.tv_menu_categories_group_name);
							final ImageView headerIcon = (ImageView) headerView.findViewById(R.id.iv_menu_categories_group_icon);
							headerName.setPadding((int)getResources().getDimension(R.dimen.Menu_Item_PaddingLeft), 0,0,0);
							headerName.setText(menuGroup.getName().trim());
							headerName.setTextColor(getResources().getColor(R.color.grey_f0));
							headerName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.FontSize_XLarge));
							headerName.setTypeface(FontLoader.getTypeface(menuCategoriesList.getContext(), "gotham-bold-ita"));
							headerName.setSingleLine();
							headerName.setEllipsize(TextUtils.TruncateAt.END);

							// i is 0 only before the first tablet header of this pass is added, so
							// only that header starts highlighted.
							if (i == 0) {
								highlightGroupHeader((ViewGroup) headerView);
							}

							menuCategoriesList.addView(headerView, i);
							i++;
							headerView.setOnTouchListener(this.itemTouchListener);

							// Anything but a Container group opens on click and has no arrow. A
							// Container group gets a hidden section container at the slot right
							// after its header, which advances i twice.
							if (!ContentViewType.matches(menuGroup.getViewType(), ContentViewType.Container)) {
								headerIcon.setVisibility(View.GONE);
								headerView.setOnClickListener(new GroupClick(this));
							} else {
								LinearLayout sectionContainer = (LinearLayout) vi.inflate(R.layout.menu_categories_group_container, null);
								menuCategoriesList.addView(sectionContainer, i);
								i++;
								sectionContainer.setVisibility(View.GONE);
								headerIcon.setBackgroundResource(R.drawable.arrow_right_menu);
								headerView.setOnClickListener(new ContainerGroupClick(this, sectionContainer, headerIcon));

								// Every item of a Container group becomes a sub-item; unlike live
								// rows there is no contents check. The tag holds the MenuItem read
								// by SubItemClick.
								for (MenuItem item : menuGroup.getContainer()) {
									View subItem = LayoutInflater.from(rootView.getContext()).inflate(R.layout.menu_list_item, null);
									subItem.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)getResources().getDimension(R.dimen.Menu_Subsection_Height)));
									final TextViewPlus subItemName = (TextViewPlus) subItem.findViewById(R.id.tv_menu_itemname);
									subItemName.setGravity(Gravity.CENTER_VERTICAL);
									subItemName.setPadding((int)getResources().getDimension(R.dimen.Menu_Item_PaddingLeft), 0, 0, 0);
									subItemName.setTextColor(getResources().getColor(R.color.grey_f0));
									subItemName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.FontSize_Small));
									subItemName.setTypeface(FontLoader.getTypeface(subItemName.getContext(), "gotham-medium-ita"));
									subItemName.setSingleLine();
									subItemName.setEllipsize(TextUtils.TruncateAt.END);
									subItem.setTag(item);
									subItemName.setText(item.getName().trim());
									subItem.setOnClickListener(new SubItemClick(this));
									subItem.setOnTouchListener(this.itemTouchListener);
									sectionContainer.addView(subItem);
								}
							}
						}
					}

				} else {
					// Reports failed or unnamed groups.
					ErrorLogger.report(null, "groups error");
				}
			}
		} catch (NullPointerException npe) {
            Logger.d("", "No groups " );
		}
	}
	
	/**
	 * Deselects the rows in both phone containers; tablet rows live in menuCategoriesList and are
	 * not touched here.
	 */
	public final void clearSelectionStates() {
		if(categoriesContainer != null){
			for(int i = 0; i != categoriesContainer.getChildCount(); i++){
				categoriesContainer.getChildAt(i).setSelected(false);
			}
		}
		
		if(liveContainer != null){
			for(int i = 0; i != liveContainer.getChildCount(); i++){
				liveContainer.getChildAt(i).setSelected(false);
			}
		}
	}

    /**
     * Selects the whole group with no item id.
     */
    public final void selectGroup(MenuGroup menuGroup) {
    	selectGroup(menuGroup, null);
    }
        
    /**
     * Closes the menu at once and posts the host's onGroupSelected to run 500 ms later. With no
     * menuHost nothing is posted and the menu stays as it is.
     */
    public final void selectGroup(MenuGroup menuGroup, String groupItemId) {
        if(menuHost != null) {
	    	AppContext.getInstance().handler.postDelayed(new DelayedGroupSelect(this, groupItemId, menuGroup), 500);
	    	menuHost.closeMenu();
        }
    }
    
    /**
     * Same close-then-post pattern as selectGroup, ending in onMenuItemSelected.
     */
    public final void selectMenuItem(MenuItem menuItem) {
    	if(menuHost != null) {
    		AppContext.getInstance().handler.postDelayed(new DelayedMenuItemSelect(this, menuItem), 500);
	    	menuHost.closeMenu();
    	}
    }
    
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Schedules a second populateMenu 200 ms after the view exists.
		AppContext.getInstance().handler.postDelayed(new DelayedViewCreatedAction(this), 200);
    }
    
    /**
     * Marks one header with the active background and black name text; a header without a name
     * view keeps its text color.
     */
    public final void highlightGroupHeader(ViewGroup categoryHeader){
    	categoryHeader.setBackgroundResource(R.drawable.menu_panel_active);
    	TextViewPlus groupNameTv = (TextViewPlus)categoryHeader.findViewById(R.id.tv_menu_categories_group_name);
    	
		if(groupNameTv != null) {
			groupNameTv.setTextColor(getResources().getColor(R.color.black));
		}
    }
    /**
     * Walks two levels of menuCategoriesList. Each child ViewGroup gets the plain panel background
     * and grey name text; each grandchild ViewGroup is deselected and gets the selector background
     * and grey item text.
     */
    public final void resetBackgrounds(){
    	if(menuCategoriesList != null){
    		
    		for(int i = 0; i != menuCategoriesList.getChildCount(); i++){
    			View v = menuCategoriesList.getChildAt(i);
    			if(v instanceof ViewGroup){
    				v.setBackgroundResource(R.drawable.subject_panel);
    				TextViewPlus groupNameTv = (TextViewPlus)v.findViewById(R.id.tv_menu_categories_group_name);
    				if(groupNameTv != null) {
	    				groupNameTv.setTextColor(getResources().getColor(R.color.grey_f0));
	    			}
    				
    				for(int ii = 0; ii != ((ViewGroup)v).getChildCount(); ii++){
    					View cv = ((ViewGroup)v).getChildAt(ii);
    					if(cv instanceof ViewGroup){
    						cv.setSelected(false);
    						cv.setBackgroundResource(R.drawable.menu_panel_selector);
    						groupNameTv = (TextViewPlus)cv.findViewById(R.id.tv_menu_itemname);
    						if(groupNameTv != null) {
        	    				groupNameTv.setTextColor(getResources().getColor(R.color.grey_f0));
        	    			}
    					}
    				}
    			}
    		}
    	}
    }

    static final class DownloadsHeaderClick implements View.OnClickListener {
        final MenuCategoriesFragment fragment;
        DownloadsHeaderClick(MenuCategoriesFragment fragment) { this.fragment = fragment; }
        @Override
        public void onClick(View v) {
            // The host is read once at click time and captured, so the posted runnable calls that
            // same host.
            final MenuHost host = fragment.menuHost;
            if (host != null) {
                AppContext.getInstance().handler.postDelayed(new Runnable() {
                    @Override
                    public void run() { host.onDownloadsSelected(); }
                }, 500);
                host.closeMenu();
            }
        }
    }

    /**
     * Phone live header: opens or closes the live rows.
     */
    static final class LiveHeaderClick implements View.OnClickListener {
        final MenuCategoriesFragment fragment;
        LiveHeaderClick(MenuCategoriesFragment fragment) { this.fragment = fragment; }
        @Override
        public void onClick(View v) { fragment.toggleLiveGroup(); }
    }

    /**
     * Phone categories header: opens or closes the category rows.
     */
    static final class CategoriesHeaderClick implements View.OnClickListener {
        final MenuCategoriesFragment fragment;
        CategoriesHeaderClick(MenuCategoriesFragment fragment) { this.fragment = fragment; }
        @Override
        public void onClick(View v) { fragment.toggleCategoriesGroup(); }
    }

    /**
     * Phone category row: selects its group as a whole.
     */
    static final class GroupItemClick implements View.OnClickListener {
        final MenuCategoriesFragment fragment;
        final MenuGroup menuGroup;
        GroupItemClick(MenuCategoriesFragment fragment, MenuGroup menuGroup) { this.fragment = fragment; this.menuGroup = menuGroup; }
        @Override
        public void onClick(View v) { fragment.selectGroup(menuGroup); }
    }

    /**
     * Phone live row: the group comes from the tapped view's tag and the item id is passed as the
     * group item id.
     */
    static final class LiveItemClick implements View.OnClickListener {
        final MenuCategoriesFragment fragment;
        final String contentId;
        LiveItemClick(MenuCategoriesFragment fragment, String contentId) { this.fragment = fragment; this.contentId = contentId; }
        @Override
        public void onClick(View v) { fragment.selectGroup((MenuGroup) v.getTag(), contentId); }
    }

    // Tablet header of a plain group: highlights it and opens the group
    static final class GroupClick implements View.OnClickListener {
        final MenuCategoriesFragment fragment;
        GroupClick(MenuCategoriesFragment fragment) { this.fragment = fragment; }
        @Override
        public void onClick(View v) {
            // Resetting first leaves this header as the only highlighted one.
            fragment.resetBackgrounds();
            fragment.highlightGroupHeader((ViewGroup) v);
            fragment.selectGroup((MenuGroup) v.getTag());
        }
    }

    // Tablet header of a Container group: opens or closes its list of sub-items
    static final class ContainerGroupClick implements View.OnClickListener {
        final MenuCategoriesFragment fragment;
        final View section;
        final ImageView icon;
        ContainerGroupClick(MenuCategoriesFragment fragment, View section, ImageView icon) { this.fragment = fragment; this.section = section; this.icon = icon; }
        @Override
        public void onClick(View v) {
            // Open or closed is read from the section's current visibility and not stored in
            // menuState, so every tablet section starts closed after a rebuild.
            boolean open = section.getVisibility() != View.VISIBLE;
            section.setVisibility(open ? View.VISIBLE : View.GONE);
            icon.setBackgroundResource(open ? R.drawable.arrow_down_menu : R.drawable.arrow_right_menu);
        }
    }

    /**
     * Tablet sub-item: selects the MenuItem held in the row's tag.
     */
    static final class SubItemClick implements View.OnClickListener {
        final MenuCategoriesFragment fragment;
        SubItemClick(MenuCategoriesFragment fragment) { this.fragment = fragment; }
        @Override
        public void onClick(View v) { fragment.selectMenuItem((MenuItem) v.getTag()); }
    }

    /**
     * Runs 500 ms after selectGroup has closed the menu and hands the group and item id to the
     * host.
     */
    static final class DelayedGroupSelect implements Runnable {
        final MenuCategoriesFragment fragment;
        final String groupItemId;
        final MenuGroup menuGroup;
        DelayedGroupSelect(MenuCategoriesFragment fragment, String groupItemId, MenuGroup menuGroup) { this.fragment = fragment; this.groupItemId = groupItemId; this.menuGroup = menuGroup; }
        @Override
        public void run() { fragment.menuHost.onGroupSelected(menuGroup, groupItemId); }
    }

    /**
     * Runs 500 ms after selectMenuItem has closed the menu and hands the item to the host.
     */
    static final class DelayedMenuItemSelect implements Runnable {
        final MenuCategoriesFragment fragment;
        final MenuItem menuItem;
        DelayedMenuItemSelect(MenuCategoriesFragment fragment, MenuItem menuItem) { this.fragment = fragment; this.menuItem = menuItem; }
        @Override
        public void run() { fragment.menuHost.onMenuItemSelected(menuItem); }
    }

    // Rebuilds the menu once the session has had time to settle after the view was made
    static final class DelayedViewCreatedAction implements Runnable {
        final MenuCategoriesFragment fragment;
        DelayedViewCreatedAction(MenuCategoriesFragment fragment) { this.fragment = fragment; }
        @Override
        public void run() {
            // If the fragment's view is gone by the time this runs, no rebuild happens.
            if (fragment.getView() != null) {
                fragment.populateMenu();
            }
        }
    }
}
