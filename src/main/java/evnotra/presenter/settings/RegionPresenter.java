package evnotra.presenter.settings;

import evnotra.common.SPManager;
import evnotra.contract.model.Region;
import evnotra.contract.model.RegionList;
import evnotra.contract.view.RegionView;
import evnotra.service.session.SessionProvider;

/**
 * Presenter of the region screen.
 */
public final class RegionPresenter {
    private static final String REGION_KEY = "evnotra.region";
    RegionView view;

    public void attachView(RegionView view) {
        this.view = view;
    }

    public RegionList getRegions() {
        return SessionProvider.getInstance().getConfiguration().getRegions();
    }

    public void saveRegion(Region region) {
        SPManager.setString(REGION_KEY, region.getName());
    }

    /** The saved region's name in upper case, or null when none is saved. */
    public static String getSavedRegionName() {
        String name = SPManager.getString(REGION_KEY, null);
        return name == null ? null : name.toUpperCase();
    }
}
