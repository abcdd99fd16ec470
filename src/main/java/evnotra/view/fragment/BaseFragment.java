package evnotra.view.fragment;

import android.support.v4.app.Fragment;

import evnotra.common.Logger;
import evnotra.service.AppContext;

/**
 * Base of the app's screens.
 */
public class BaseFragment extends Fragment {
    /** Tablets (smallest width 600dp and up) use the yellow and grey style. */
    protected boolean isTablet =
            AppContext.getInstance().getResources().getConfiguration().smallestScreenWidthDp >= 600;

    protected String tag;

    /** Reports the screen to the usage log. */
    protected void trackScreen(String name) {
        Logger.d("Screen", name);
    }

    /** Called when the user goes back from the screen; by default it goes back as the system back does. */
    public void goBack() {
        getActivity().onBackPressed();
    }

    public void setTag(String value) {
        tag = value;
    }
}
