package app.runnables;

import com.calrinia.icontrol.os.ui.ActivityScreenshot;

/**
 * Merged lambdas of the screenshot screen. kind 1: asks the system for the screen capture; the
 * answer comes back to onActivityResult with request code 100.
 */
public final class ScreenshotRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public ScreenshotRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                ActivityScreenshot activity = (ActivityScreenshot) target;
                activity.startActivityForResult(activity.projectionManager.createScreenCaptureIntent(), 100);
                break;
        }
    }
}
