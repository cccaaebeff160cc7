package app.widgets;

import android.view.View;

/**
 * Taps on a LayoutCustomControl row.
 */
public interface CustomControlListener extends View.OnClickListener {
}
