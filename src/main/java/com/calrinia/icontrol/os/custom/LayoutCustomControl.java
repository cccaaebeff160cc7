/*
 * Horizontal row built entirely in code. The constructor adds an icon, a name that takes the
 * leftover width, and a small action mark. The setters fill these from an AppItem, choose the
 * mark's image and attach the row's click listener.
 */
package com.calrinia.icontrol.os.custom;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.model.AppItem;
import app.widgets.CustomControlListener;

import com.calrinia.icontrol.os.R;

/**
 * An app row of the custom screen: icon, name, and a mark telling whether the app is included.
 */
public class LayoutCustomControl extends LinearLayout {
    public final ImageView icon;
    public final TextView name;
    public final ImageView action;

    public LayoutCustomControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        // One size drives both images: the icon is size by size and the mark is half of that. For
        // example, 52 px gives a 26 px mark.
        int size = (int) getResources().getDimension(R.dimen._26sdp);
        icon = new ImageView(context);
        addView(icon, new LayoutParams(size, size));
        name = new TextView(context);
        name.setTextColor(Color.WHITE);
        // Zero width with weight 1 lets the name take whatever the two images leave, which pushes
        // the mark to the right edge.
        addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        action = new ImageView(context);
        addView(action, new LayoutParams(size / 2, size / 2));
    }

    /** add: the app is under "more apps", a tap includes it. */
    public final void setImAction(boolean add) {
        action.setImageResource(add ? R.drawable.ic_not_choose : R.drawable.ic_choose);
    }

    public final void setApp(AppItem app) {
        icon.setImageDrawable(app.icon);
        name.setText(app.label);
    }

    public final void setLayoutClick(CustomControlListener listener) {
        // Set on the whole row, so a tap anywhere on it counts, not only on the mark.
        setOnClickListener(listener);
    }
}
