package color;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The swatch of a ColorPanel: a colour set on it is shown and stored.
 */
public final class ColorView extends View {
    public ColorPanel panel;

    public ColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setColor(int color) {
        setBackgroundColor(color);
        panel.save();
    }
}
