/*
 * A scroll view whose interception of its children's touches can be switched off, so a child such
 * as a slider can keep a drag.
 */
package com.calrinia.icontrol.os.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
    public boolean touchEnabled = true;

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false leaves the gesture with the child. Interception resumes once the flag is
        // set back to true.
        if (!touchEnabled) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }
}
