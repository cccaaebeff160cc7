/*
 * Reads and writes two boolean flags in the app's preferences file, both false when absent.
 * Nothing here keeps the flags exclusive; DisplaySettingsClickListener clears the screen-on flag
 * before it stores the alternative one.
 */
package e4;

import android.content.Context;
import android.content.SharedPreferences;

import helpers.AppSettings;

/**
 * The display screen's two service options; at most one is on.
 */
public final class ServicePrefs {

    public static SharedPreferences prefs(Context context) {
        return AppSettings.prefs(context);
    }

    public static boolean isAlternativeEnabled(Context context) {
        return prefs(context).getBoolean("alternative_service", false);
    }

    public static void setAlternativeEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean("alternative_service", enabled).apply();
    }

    public static boolean isScreenOnAwareEnabled(Context context) {
        return prefs(context).getBoolean("screen_on_service", false);
    }

    public static void setScreenOnAwareEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean("screen_on_service", enabled).apply();
    }
}
