/*
 * Grey text view with equal padding on all sides from the _9sdp dimension, used as a section
 * title. setTitle takes a string resource id.
 */
package app.widgets;

import android.content.Context;
import android.graphics.Color;

import androidx.appcompat.widget.AppCompatTextView;

import com.calrinia.icontrol.os.R;

/**
 * A section header of the custom screen's app list.
 */
public final class CustomControl extends AppCompatTextView {

    public CustomControl(Context context) {
        super(context);
        setTextColor(Color.GRAY);
        int pad = (int) getResources().getDimension(R.dimen._9sdp);
        setPadding(pad, pad, pad, pad);
    }

    public final void setTitle(int title) {
        setText(title);
    }
}
