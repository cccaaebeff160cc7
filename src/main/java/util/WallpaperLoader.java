package util;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.drawable.Drawable;

import e4.EventDispatcher;

/**
 * Reads the system wallpaper, the panels' background for wallpaper_ct 1.
 */
public final class WallpaperLoader {
    public final Context context;

    public WallpaperLoader(Context context, EventDispatcher.Callback callback) {
        this.context = context;
    }

    /**
     * The current wallpaper, or the built-in one where the system does not let the app read it.
     */
    public final Drawable load() {
        WallpaperManager manager = WallpaperManager.getInstance(context);
        try {
            return manager.getDrawable();
        } catch (SecurityException e) {
            return manager.getBuiltInDrawable();
        }
    }
}
