/*
 * Callback for granted screenshot permissions. It fills the activity's projectionManager, then
 * after 100 ms runs ScreenshotRunnable kind 1, which reads that field to request the capture.
 */
package base;

import android.content.Context;
import android.media.projection.MediaProjectionManager;
import android.os.Handler;

import app.runnables.ScreenshotRunnable;

import com.calrinia.icontrol.os.ui.ActivityScreenshot;

/**
 * Starts the capture once the screenshot screen's permissions are granted, as its onCreate does.
 */
public final class PermissionGrantedListener {
    public final ActivityScreenshot activity;

    public PermissionGrantedListener(ActivityScreenshot activity) {
        this.activity = activity;
    }

    public final void onPermissionGranted() {
        activity.projectionManager = (MediaProjectionManager) activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        // A Handler created without a looper binds to the calling thread's looper, so this must
        // run on a thread that has one, such as the main thread.
        new Handler().postDelayed(new ScreenshotRunnable(activity, 1), 100);
    }
}
