/*
 * Checks the colour picker on the edge settings screen of MainActivity. A touch on a colour cell
 * stores that colour with the default alpha, updates the preview, and starts the service with id
 * 10 in "data_id_notification". Touches that pick nothing start nothing. The touch helper first
 * empties the started-service queue, so it returns only what that one touch sent, or null.
 */
package com.calrinia.icontrol.os.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.calrinia.icontrol.os.R;
import com.calrinia.icontrol.os.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewColorPickerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private Integer touch(ViewColorPicker picker, float x, float y) {
        while (shadowOf(app).getNextStartedService() != null) ;
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        android.content.Intent sent = shadowOf(app).getNextStartedService();
        return sent == null ? null : sent.getIntExtra("data_id_notification", -1);
    }

    @Test
    public void touchOnTheEdgeScreenPicksTheCellColour() {
        SharedPreferences prefs = app.getSharedPreferences("sharedpreferences", 0);
        prefs.edit().putBoolean("ena_control_center", true).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.v_edge).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewColorPicker picker = main.findViewById(R.id.v_color_picker);
        // 12 columns of 50px cells
        picker.layout(0, 0, 600, 150);

        // column 2, row 1: colour 14, stored with the default alpha 0x99
        assertEquals(Integer.valueOf(10), touch(picker, 130, 70));
        assertEquals(0x995856D6, prefs.getInt("color_notification", 0));
        GradientDrawable preview = (GradientDrawable) ((ImageView) main.findViewById(R.id.im_preview)).getDrawable();
        // The preview keeps the opaque colour and carries the alpha 0x99 separately.
        assertEquals(0xFF5856D6, preview.getColor().getDefaultColor());
        assertEquals(0x99, preview.getAlpha());

        // the same cell, an empty cell of the last row, and outside
        assertNull(touch(picker, 140, 60));
        assertNull(touch(picker, 580, 130));
        assertNull(touch(picker, 700, 10));
        assertEquals(14, picker.selectedIndex);
        assertEquals(0x995856D6, prefs.getInt("color_notification", 0));
    }
}
