package color;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

import com.calrinia.icontrol.os.R;

import fragments.BaseFragment;

/**
 * The handle's colour on the edge screen: the picked colour and its alpha, the swatch and the
 * preview. Stored as one ARGB int, color_notification.
 */
public final class ColorPanel {
    public final BaseFragment fragment;
    public int color;
    public int alpha;
    public final ColorView colorView;
    public final ImageView preview;

    public ColorPanel(BaseFragment fragment, View root, int argb) {
        this.fragment = fragment;
        color = argb | 0xFF000000;
        alpha = argb >>> 24;
        preview = root.findViewById(R.id.im_preview);
        showPreview();
        colorView = root.findViewById(R.id.v_color);
        colorView.setBackgroundColor(color);
        colorView.panel = this;
    }

    public final void showPreview() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setAlpha(alpha);
        preview.setImageDrawable(drawable);
    }

    /** Stores the colour and has the service redraw the handle (10). */
    public final void save() {
        fragment.prefs().edit().putInt("color_notification", alpha << 24 | color & 0xFFFFFF).apply();
        fragment.sendUpdate(10);
    }
}
