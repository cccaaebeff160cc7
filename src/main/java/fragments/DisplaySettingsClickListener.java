/*
 * Serves two roles chosen by kind. For kind 1 a tap opens ServiceSettingsFragment from
 * MainActivity. For kind 0 switch events update that fragment's flags, its preferences and the
 * service.
 */
package fragments;

import android.view.View;

import com.calrinia.icontrol.os.custom.ViewSwitch;
import com.calrinia.icontrol.os.ui.MainActivity;

import e4.ServicePrefs;

import z3.ServiceSettingsFragment;

/**
 * kind 0: ServiceSettingsFragment, its alternative switch (o0_2 is the other one); kind 1:
 * MainActivity, opens ServiceSettingsFragment.
 */
public final class DisplaySettingsClickListener implements View.OnClickListener, ViewSwitch.OnSwitchChangeListener {
    public final int kind;
    public final Object target;

    public DisplaySettingsClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1:
                ((MainActivity) target).showFragment(new ServiceSettingsFragment());
                break;
        }
    }

    @Override
    public void onSwitchChanged(boolean enabled, boolean fromUser) {
        // The cast runs before the fromUser check, so for any switch event target must be a
        // ServiceSettingsFragment, even when the change was made in code.
        ServiceSettingsFragment fragment = (ServiceSettingsFragment) target;
        // As o0_2 does for the other switch: that one goes off first.
        if (fromUser) {
            // Example: screen-on aware is on and the user turns the alternative switch on. The
            // screen-on field, preference and switch are cleared, then the alternative is stored
            // as true.
            if (fragment.screenOnAwareEnabled) {
                fragment.screenOnAwareEnabled = false;
                ServicePrefs.setScreenOnAwareEnabled(fragment.getContext(), false);
                fragment.screenOnAwareSwitch.setEnable(false);
            }
            fragment.alternativeEnabled = enabled;
            ServicePrefs.setAlternativeEnabled(fragment.getContext(), enabled);
            // A single command covers both flag changes.
            fragment.sendUpdate(13);
        }
    }
}
