package options;

import android.view.View;

import com.calrinia.icontrol.os.ui.MainActivity;

/**
 * kind 1: NightFragment, a theme option stores theme_notification and the panel redraws (22);
 * kind 3: MainActivity, opens NightFragment.
 */
public final class NightClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public NightClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1:
                ((NightFragment) target).choose(view, "theme_notification", 22);
                break;
            case 3:
                ((MainActivity) target).showFragment(new NightFragment());
                break;
        }
    }
}
