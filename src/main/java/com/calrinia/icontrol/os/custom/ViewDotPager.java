/*
 * A centered horizontal row of page dots. setPageShowFolder gives the dot at the given position
 * the selected background and every other dot in the list the default one.
 */
package com.calrinia.icontrol.os.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.calrinia.icontrol.os.R;

import java.util.ArrayList;

public class ViewDotPager extends LinearLayout {
    /**
     * Dot views in display order; their list positions are the page numbers that setPageShowFolder
     * compares against.
     */
    public final ArrayList<View> dots;
    public final int selectedDrawable = R.drawable.dot_choose;
    public final int defaultDrawable = R.drawable.dot_default;

    public ViewDotPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        dots = new ArrayList<>();
    }

    /**
     * A position outside the list leaves every dot on the default background.
     */
    public void setPageShowFolder(int pos) {
        for (int i = 0; i < dots.size(); i++) {
            dots.get(i).setBackgroundResource(i == pos ? selectedDrawable : defaultDrawable);
        }
    }
}
