package util;

import android.content.Context;

import helpers.AppSettings;

/**
 * Whether the overlays may show: the master switch, and for the list its own switch too.
 */
public final class OverlayPermissions {

    public static boolean isGranted(Context context) {
        return AppSettings.isAccessGranted(context);
    }

    public static boolean isListEnabled(Context context) {
        return isGranted(context) && AppSettings.isNotificationEnabled(context);
    }
}
