package edge;

import android.os.Bundle;
import android.view.View;

import com.applovin.exoplayer2.listeners.y0_2;
import com.calrinia.icontrol.os.R;
import com.calrinia.icontrol.os.custom.MyScrollView;
import com.calrinia.icontrol.os.custom.ViewColorPicker;
import com.calrinia.icontrol.os.custom.ViewSeekbar;

import color.ColorPanel;

import fragments.BaseFragment;

/**
 * The notification handle: its side (orientation_notification 1 top, 2 bottom, 3 left, 4 right),
 * size (size_notification) and colour (color_notification).
 */
public final class EdgeFragment extends BaseFragment {

    public EdgeFragment() {
        super(R.layout.fragment_edge);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        bindChoice(view, R.id.ll_side, prefs().getInt("orientation_notification", 3), new EdgeClickListener(this, 1));
        MyScrollView scrollView = view.findViewById(R.id.sv_edge);
        ViewSeekbar sizeBar = view.findViewById(R.id.sb_size);
        sizeBar.setProgress(prefs().getInt("size_notification", 50));
        sizeBar.setMyScrollView(scrollView);
        sizeBar.setOnSeekBarChange(new EdgeClickListener(this, 3));
        ColorPanel panel = new ColorPanel(this, view, prefs().getInt("color_notification", 0x99FFFFFF));
        ((ViewColorPicker) view.findViewById(R.id.v_color_picker)).setColorResult(new y0_2(panel));
        ViewSeekbar alphaBar = view.findViewById(R.id.sb_alpha);
        alphaBar.setMax(255);
        alphaBar.setProgress(panel.alpha);
        alphaBar.setMyScrollView(scrollView);
        alphaBar.setOnSeekBarChange(new EdgeClickListener(panel, 4));
    }

    /**
     * While the screen shows, the handles are locked so that a side handle can be moved, and the
     * media handle is highlighted (18); the redraw (10) shows the highlight at once.
     */
    @Override
    public void onStart() {
        super.onStart();
        sendUpdate(18);
        sendUpdate(10);
    }

    @Override
    public void onStop() {
        sendUpdate(19);
        sendUpdate(10);
        super.onStop();
    }
}
