package common;

import android.graphics.drawable.Drawable;

/**
 * A launcher entry of an app: package, activity, label and icon.
 */
public final class AppInfo {
    public final String packageName;
    public final String className;
    public final String label;
    public final Drawable icon;

    public AppInfo(String packageName, String className, String label, Drawable icon) {
        this.packageName = packageName;
        this.className = className;
        this.label = label;
        this.icon = icon;
    }
}
