/*
 * Runs a deferred step for ActivityGuide: kind 2 sets its four guide images to GONE, and other
 * kinds do nothing.
 */
package tasks;

import android.view.View;

import com.calrinia.icontrol.os.ui.ActivityGuide;

/**
 * kind 2: ActivityGuide, hides the four guide images at the end of their shrink.
 */
public final class HideRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public HideRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                ActivityGuide guide = (ActivityGuide) target;
                // GONE rather than INVISIBLE, so the images also stop taking space in the layout.
                guide.firstImage.setVisibility(View.GONE);
                guide.secondImage.setVisibility(View.GONE);
                guide.thirdImage.setVisibility(View.GONE);
                guide.fourthImage.setVisibility(View.GONE);
                break;
        }
    }
}
