package controls;

import android.os.Bundle;
import android.view.View;

import com.calrinia.icontrol.os.R;
import com.calrinia.icontrol.os.custom.ViewSwitch;

import fragments.BaseFragment;

/**
 * The panels' background, wallpaper_ct: 1 system wallpaper, 2 none, 3 a picture from
 * ActivityTheme; and blur_bg.
 */
public final class BackgroundFragment extends BaseFragment {

    public BackgroundFragment() {
        super(R.layout.fragment_background);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ViewSwitch blurSwitch = view.findViewById(R.id.sw_blur);
        blurSwitch.setEnable(prefs().getBoolean("blur_bg", true));
        blurSwitch.setOnSwitchListener(new BackgroundClickListener(this, 1));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on return, as ActivityTheme stores mode 3.
        bindChoice(getView(), R.id.ll_wallpaper, prefs().getInt("wallpaper_ct", 1), new BackgroundClickListener(this, 1));
    }
}
