package helpers;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The home screen's stored flags.
 */
public final class AppSettings {

    /** The app's one preferences file. */
    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE);
    }

    /** The master switch, stored by s_2; off until the user turns it on. */
    public static boolean isAccessGranted(Context context) {
        return prefs(context).getBoolean("ena_control_center", false);
    }

    public static boolean isNotificationEnabled(Context context) {
        return prefs(context).getBoolean("ena_notification", true);
    }
}
