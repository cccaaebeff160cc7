package util;

import android.content.Context;

/**
 * Closes the system's notification shade, so the panel is not opened under it.
 */
public final class PanelHelper {

    public static void collapseStatusBar(Context context) {
        try {
            Object statusBar = context.getSystemService("statusbar");
            statusBar.getClass().getMethod("collapsePanels").invoke(statusBar);
        } catch (Exception e) {
        }
    }
}
