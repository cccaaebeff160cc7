/*
 * Drives a 400 px wide ViewSeekbar with raw touch events. It checks the progress reported, the
 * clamping at both ends, and the listener's call order. It also checks that the attached
 * MyScrollView stops intercepting while the bar is held.
 */
package com.calrinia.icontrol.os.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import listener.SeekBarChangeListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewSeekbarTest {
    private final List<String> calls = new ArrayList<>();

    /**
     * y 10 stays inside the 40 px height, so only x matters.
     */
    private static MotionEvent touch(int action, float x) {
        return MotionEvent.obtain(0, 0, action, x, 10, 0);
    }

    @Test
    public void dragSetsClampedProgressAndLocksTheScrollView() {
        Context ctx = RuntimeEnvironment.getApplication();
        MyScrollView scroll = new MyScrollView(ctx, null);
        ViewSeekbar bar = new ViewSeekbar(ctx, null);
        bar.layout(0, 0, 400, 40);
        bar.setMyScrollView(scroll);
        bar.setOnSeekBarChange(new SeekBarChangeListener() {
            @Override
            public void onProgressChanged(ViewSeekbar view, int progress) {
                calls.add("progress " + progress);
            }

            @Override
            public void onStopTrackingTouch(ViewSeekbar view) {
                calls.add("stop " + view.getProgress());
            }
        });

        bar.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 130));
        // While the bar is held, the scroll view does not take the touch.
        assertFalse(scroll.onInterceptTouchEvent(touch(MotionEvent.ACTION_DOWN, 130)));
        bar.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 130));
        // 130 / 400 of 100 is 32.5, truncated to 32.
        assertEquals(32, bar.getProgress());
        // A value set from outside while the finger is down is dropped.
        bar.setProgress(80);
        assertEquals(32, bar.getProgress());
        // -50 clamps to 0 and 900 to 100, and the up at 200 gives 50.
        bar.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, -50));
        bar.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 900));
        bar.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 200));

        // The down and the first move at 130 together report progress 32 once.
        assertEquals("[progress 32, progress 0, progress 100, progress 50, stop 50]", calls.toString());
        // After the up, scrolling is enabled again and setProgress takes effect.
        assertTrue(scroll.touchEnabled);
        bar.setProgress(80);
        assertEquals(80, bar.getProgress());
    }
}
