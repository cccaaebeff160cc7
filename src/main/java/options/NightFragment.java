/*
 * Shows the panel theme choice: bindChoice marks the stored theme_notification, 1 when unset, and
 * taps go to NightClickListener kind 1, which stores the choice.
 */
package options;

import android.os.Bundle;
import android.view.View;

import com.calrinia.icontrol.os.R;

import fragments.BaseFragment;

/**
 * The notification panel's theme, theme_notification: 1 light, 2 dark.
 */
public final class NightFragment extends BaseFragment {

    public NightFragment() {
        super(R.layout.fragment_night);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        bindChoice(view, R.id.ll_theme, prefs().getInt("theme_notification", 1), new NightClickListener(this, 1));
    }
}
