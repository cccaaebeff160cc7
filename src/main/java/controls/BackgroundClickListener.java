/*
 * One listener class serves several screens, and kind, fixed at construction, decides what target
 * is cast to. A kind whose target has a different type fails with a ClassCastException at the
 * first event.
 */
package controls;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.calrinia.icontrol.os.custom.ViewSwitch;
import com.calrinia.icontrol.os.ui.ActivityTheme;
import com.calrinia.icontrol.os.ui.MainActivity;

/**
 * kind 1: BackgroundFragment, a wallpaper option (the picture opens ActivityTheme, which stores
 * it) or the blur switch; kind 2: MainActivity, opens BackgroundFragment.
 */
public final class BackgroundClickListener implements View.OnClickListener, ViewSwitch.OnSwitchChangeListener {
    public final int kind;
    public final Object target;

    public BackgroundClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1:
                BackgroundFragment fragment = (BackgroundFragment) target;
                // The option at index 2 (value 3) opens ActivityTheme instead of storing a value.
                // Options at index 0 and 1 go through choose, which stores the index plus one, so
                // 1 or 2.
                if (((ViewGroup) view.getParent()).indexOfChild(view) == 2) {
                    fragment.startActivity(new Intent(fragment.getContext(), ActivityTheme.class));
                } else {
                    fragment.choose(view, "wallpaper_ct", 16);
                }
                break;
            case 2:
                ((MainActivity) target).showFragment(new BackgroundFragment());
                break;
        }
    }

    @Override
    public void onSwitchChanged(boolean enabled, boolean fromUser) {
        // Changes reported with fromUser false are ignored, so nothing is stored and no command is
        // sent for them.
        if (fromUser) {
            BackgroundFragment fragment = (BackgroundFragment) target;
            fragment.prefs().edit().putBoolean("blur_bg", enabled).apply();
            fragment.sendUpdate(17);
        }
    }
}
