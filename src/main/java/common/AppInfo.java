package common;

import android.graphics.drawable.Drawable;

/**
 * The label and icon of the launcher entry a media session comes from.
 */
public final class AppInfo {
    public final String label;
    public final Drawable icon;

    public AppInfo(String packageName, String className, String label, Drawable icon) {
        this.label = label;
        this.icon = icon;
    }
}
