/*
 * Draws the handle as a filled bar against the edge given by position, reaching out of that edge
 * by fraction 0..1. Starting animator drives fraction from 0 to 1 over 300 ms, redrawing each
 * frame.
 */
package overlay;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * The panel's handle: a plain bar on its screen edge; animator grows it out of the edge.
 */
public final class HandleView extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(300);
    /**
     * Stays 1 until the animator runs, so a new handle is drawn at full size.
     */
    public float fraction = 1f;
    public int position;

    public HandleView(Context context) {
        super(context);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fraction = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
    }

    public final void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    /** 1 top, 2 bottom, 3 left, 4 right. */
    public final void setPosition(int position) {
        this.position = position;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        switch (position) {
            // The bar grows down from the top edge: height 40 at fraction 0.5 fills rows 0 to 20.
            case 1: canvas.drawRect(0, 0, w, h * fraction, paint); break;
            case 2: canvas.drawRect(0, h - h * fraction, w, h, paint); break;
            case 4: canvas.drawRect(w - w * fraction, 0, w, h, paint); break;
            // Left (3), and any other value, including the initial 0.
            default: canvas.drawRect(0, 0, w * fraction, h, paint); break;
        }
    }
}
