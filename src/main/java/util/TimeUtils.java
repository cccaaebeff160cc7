/*
 * Two small helpers: the display width in pixels, and a rounded rectangle filled with one colour.
 */
package util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * Screen sizes and shapes for the media views.
 */
public final class TimeUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static Drawable roundedDrawable(float radius, int color) {
        GradientDrawable drawable = new GradientDrawable();
        // The radius applies to all four corners.
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        return drawable;
    }
}
