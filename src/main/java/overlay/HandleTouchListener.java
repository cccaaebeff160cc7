/*
 * Classifies each touch gesture on the handle and reports it through Callback. ACTION_DOWN records
 * the raw start point, opens a VelocityTracker and reports a press; moves past the touch slop
 * become drags; ACTION_UP picks a click, a release or a fling from the tracked velocity, then
 * saves the position; ACTION_CANCEL cancels and hides the handle. Raw screen coordinates are used,
 * so distances do not depend on where the handle view sits.
 */
package overlay;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Turns touches on the handle into drags (distances from the touch-down point), flings, release,
 * click, press and cancel. A gesture keeps the axis of its first move: its drags and its fling go
 * along that axis only.
 */
public final class HandleTouchListener implements View.OnTouchListener {

    public interface Callback {
        void onDrag(float dy);

        void onDragSideways(float dx);

        void onPress();

        void onClick();

        void onCancel();

        void onRelease();

        void onFlingUp();

        void onFlingDown();

        void onFlingLeft();

        void onFlingRight();

        void savePosition();

        void hideHandle();
    }

    public final Callback callback;
    public final int touchSlop;
    public final int minFling;
    /**
     * Held from ACTION_DOWN until ACTION_UP or ACTION_CANCEL recycles it; while null, events
     * without a down are ignored.
     */
    public VelocityTracker tracker;
    public float downX;
    public float downY;
    /**
     * Set once a move passes the touch slop; from then on sideways stays fixed for the gesture.
     */
    public boolean moved;
    public boolean sideways;

    public HandleTouchListener(Context context, Callback callback) {
        this.callback = callback;
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFling = configuration.getScaledMinimumFlingVelocity();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getRawX();
            downY = event.getRawY();
            moved = false;
            // A down arriving while an earlier tracker is still held recycles it before a new one
            // is obtained.
            if (tracker != null) tracker.recycle();
            tracker = VelocityTracker.obtain();
            tracker.addMovement(event);
            callback.onPress();
            return true;
        }
        if (tracker == null) return false;
        tracker.addMovement(event);
        float dx = event.getRawX() - downX;
        float dy = event.getRawY() - downY;
        // Until the slop is passed the axis follows the larger distance: dx 12, dy 5 picks
        // sideways, and a tie picks vertical.
        if (!moved) sideways = Math.abs(dx) > Math.abs(dy);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Jitter near the down point sends no drag: with a slop of 8, dx 5, dy 3 is
                // skipped.
                if (!moved && Math.abs(dx) < touchSlop && Math.abs(dy) < touchSlop) break;
                moved = true;
                if (sideways) callback.onDragSideways(dx);
                else callback.onDrag(dy);
                break;
            case MotionEvent.ACTION_UP:
                // Units of 1000 give pixels per second, the unit of the scaled minimum fling
                // velocity.
                tracker.computeCurrentVelocity(1000);
                float vx = tracker.getXVelocity();
                float vy = tracker.getYVelocity();
                if (!moved && Math.abs(dx) < touchSlop && Math.abs(dy) < touchSlop) {
                    callback.onClick();
                } else if (Math.abs(sideways ? vx : vy) < minFling) {
                    callback.onRelease();
                } else if (!sideways) {
                    // Negative means upward, as screen y grows downward; on the side axis it means
                    // leftward.
                    if (vy < 0) callback.onFlingUp();
                    else callback.onFlingDown();
                } else if (vx < 0) {
                    callback.onFlingLeft();
                } else {
                    callback.onFlingRight();
                }
                callback.savePosition();
                tracker.recycle();
                tracker = null;
                break;
            case MotionEvent.ACTION_CANCEL:
                callback.onCancel();
                // A cancelled gesture gets no click or fling and does not save the position.
                callback.hideHandle();
                tracker.recycle();
                tracker = null;
                break;
        }
        return true;
    }
}
