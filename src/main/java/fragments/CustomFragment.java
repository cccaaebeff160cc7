package fragments;

import com.calrinia.icontrol.os.R;

/**
 * The apps shown on the control overlay: an AppListHost.
 */
public final class CustomFragment extends BaseFragment {

    public CustomFragment() {
        super(R.layout.fragment_custom);
    }
}
