/*
 * Plain holder of a launcher activity's package, class name, label and icon. AppListHost builds
 * these from PackageManager and matches saved tiles on pkg and className.
 */
package app.model;

import android.graphics.drawable.Drawable;

/**
 * A launcher activity of an installed app.
 */
public final class AppItem {
    public final String pkg;
    public final String className;
    public final CharSequence label;
    public final Drawable icon;

    public AppItem(String pkg, String className, CharSequence label, Drawable icon) {
        this.pkg = pkg;
        this.className = className;
        this.label = label;
        this.icon = icon;
    }
}
