/*
 * Loads two boolean settings from ServicePrefs when the view is created and binds them to the two
 * ViewSwitch widgets of R.layout.fragment_display. It also hands the fragment itself to the
 * listener of each switch. The flags and the switches are public fields, so those listeners can
 * reach them and call updateViews.
 */
package z3;

import android.os.Bundle;
import android.view.View;

import com.applovin.exoplayer2.a.o0_2;
import com.calrinia.icontrol.os.R;
import com.calrinia.icontrol.os.custom.ViewSwitch;

import e4.ServicePrefs;

import fragments.BaseFragment;
import fragments.DisplaySettingsClickListener;

/**
 * The display screen: two service options, each switching the other off.
 */
public final class ServiceSettingsFragment extends BaseFragment {
    public boolean alternativeEnabled;
    public boolean screenOnAwareEnabled;
    public ViewSwitch alternativeSwitch;
    public ViewSwitch screenOnAwareSwitch;

    public ServiceSettingsFragment() {
        super(R.layout.fragment_display);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        alternativeEnabled = ServicePrefs.isAlternativeEnabled(getContext());
        screenOnAwareEnabled = ServicePrefs.isScreenOnAwareEnabled(getContext());
        alternativeSwitch = view.findViewById(R.id.sw_alternative);
        screenOnAwareSwitch = view.findViewById(R.id.sw_screen_on);
        // updateViews sets only the alternative switch, so the screen-on switch gets its state
        // once, on the next line.
        updateViews();
        screenOnAwareSwitch.setEnable(screenOnAwareEnabled);
        alternativeSwitch.setOnSwitchListener(new DisplaySettingsClickListener(this, 0));
        screenOnAwareSwitch.setOnSwitchListener(new o0_2(this));
    }

    /** The alternative switch shows its flag. */
    public final void updateViews() {
        alternativeSwitch.setEnable(alternativeEnabled);
    }
}
