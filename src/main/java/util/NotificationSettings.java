package util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;

import helpers.AppSettings;

/**
 * The notification panel's stored settings.
 */
public final class NotificationSettings {

    static SharedPreferences prefs(Context context) {
        return AppSettings.prefs(context);
    }

    /**
     * [0] the handle's length along its edge, [1] its depth from the edge (both grow with
     * size_notification 0..100), [2] its colour.
     */
    public static int[] getBarSizes(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        int size = prefs(context).getInt("size_notification", 50);
        return new int[]{(int) ((100 + size * 2) * density), (int) ((8 + size / 5) * density), prefs(context).getInt("color_notification", 0x99FFFFFF)};
    }

    /** 1 top, 2 bottom, 3 left, 4 right. */
    public static int getOrientation(Context context) {
        return prefs(context).getInt("orientation_notification", 3);
    }

    /** The panel theme: 1 light, 2 dark. */
    public static int getTheme(Context context) {
        return prefs(context).getInt("theme_notification", 1);
    }

    /** Apps may collapse the status bar only before Android 12. */
    public static boolean shouldCollapse(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.S;
    }

    public static boolean isOverlayEnabled(Context context) {
        return OverlayPermissions.isListEnabled(context);
    }

    public static boolean canDrawOverlays(Context context) {
        return Settings.canDrawOverlays(context);
    }

    public static String getBackgroundPath(Context context) {
        return prefs(context).getString("wallpaper_gallery", "");
    }
}
