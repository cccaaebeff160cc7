package helpers;

import android.content.Context;

/**
 * The home screen's stored flags.
 */
public final class AppSettings {

    /** The master switch, stored by s_2; off until the user turns it on. */
    public static boolean isAccessGranted(Context context) {
        return context.getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE).getBoolean("ena_control_center", false);
    }

    public static boolean isNotificationEnabled(Context context) {
        return context.getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE).getBoolean("ena_notification", true);
    }
}
