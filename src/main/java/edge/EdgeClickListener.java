package edge;

import android.view.View;

import com.calrinia.icontrol.os.custom.ViewSeekbar;
import com.calrinia.icontrol.os.ui.MainActivity;

import color.ColorPanel;

import listener.SeekBarChangeListener;

/**
 * kind 1: EdgeFragment, a side option; kind 2: MainActivity, opens EdgeFragment; kind 3:
 * EdgeFragment, the size bar; kind 4: ColorPanel, the alpha bar. Each change has the service
 * redraw the handle (10).
 */
public final class EdgeClickListener implements View.OnClickListener, SeekBarChangeListener {
    public final int kind;
    public final Object target;

    public EdgeClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1:
                ((EdgeFragment) target).choose(view, "orientation_notification", 10);
                break;
            case 2:
                ((MainActivity) target).showFragment(new EdgeFragment());
                break;
        }
    }

    @Override
    public void onProgressChanged(ViewSeekbar view, int progress) {
    }

    /** Stored once the finger lifts. */
    @Override
    public void onStopTrackingTouch(ViewSeekbar view) {
        switch (kind) {
            case 3:
                EdgeFragment fragment = (EdgeFragment) target;
                fragment.prefs().edit().putInt("size_notification", view.getProgress()).apply();
                fragment.sendUpdate(10);
                break;
            case 4:
                ColorPanel panel = (ColorPanel) target;
                panel.alpha = view.getProgress();
                panel.showPreview();
                panel.save();
                break;
        }
    }
}
