/*
 * Records the raw screen coordinates on down and, on up, compares the straight-line distance moved
 * with the system touch slop. Only a move past the slop counts as a swipe, so a plain tap calls
 * nothing.
 */
package gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Calls onSwipe when a touch ends farther than the touch slop from where it began.
 */
public final class SwipeTouchListener implements View.OnTouchListener {

    public interface SwipeCallback {
        void onSwipe();
    }

    public final SwipeCallback callback;
    public final int touchSlop;
    public float downX;
    public float downY;

    public SwipeTouchListener(Context context, SwipeCallback callback) {
        this.callback = callback;
        // The slop is scaled for the display's density.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                // Example: a move of 30 px right and 40 px down gives a distance of 50, which
                // calls onSwipe when the slop is 24.
                if (Math.hypot(event.getRawX() - downX, event.getRawY() - downY) > touchSlop) {
                    callback.onSwipe();
                }
                break;
        }
        // Consuming every event, DOWN included, is what keeps UP coming to this listener.
        return true;
    }
}
