/*
 * A horizontal slider drawn in code: a pale full-width track, a blue filled part up to the
 * progress point, and a gradient thumb with a soft shadow. Touch maps the x position to a value
 * from 0 to max and reports each change to a SeekBarChangeListener, with a stop call on release.
 * While a finger is down, it switches off interception on an attached MyScrollView so scrolling
 * does not take the drag. The dragging flag makes setProgress ignore outside updates during a
 * drag.
 */
package com.calrinia.icontrol.os.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.calrinia.icontrol.os.R;

import listener.SeekBarChangeListener;

public class ViewSeekbar extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Thumb radius; it is also used to keep the thumb fully inside the view at both ends.
     */
    public final float thumbRadius;
    public int max;
    public int progress;
    public SeekBarChangeListener listener;
    /**
     * Set on the first move or on release, and cleared at the end of release or on cancel.
     */
    public boolean dragging;
    public LinearGradient gradient;
    public MyScrollView scrollView;

    public ViewSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(getResources().getDimension(R.dimen._4sdp));
        paint.setStrokeCap(Paint.Cap.ROUND);
        thumbRadius = getResources().getDimension(R.dimen._10sdp);
        max = 100;
        progress = 50;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Pressing stops the scroll view from intercepting, so the moves that follow reach
                // this view.
                if (scrollView != null) {
                    scrollView.setTouchEnabled(false);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    dragging = true;
                }
                // x is mapped linearly and truncated: with max 100 on a 200 px view, x = 151 gives
                // 75. Positions left of or past the view clamp to 0 and max.
                progress = (int) (max * event.getX() / getWidth());
                if (progress < 0) {
                    progress = 0;
                } else if (progress > max) {
                    progress = max;
                }
                invalidate();
                if (listener != null) {
                    listener.onProgressChanged(this, progress);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (scrollView != null) {
                    scrollView.setTouchEnabled(true);
                }
                if (!dragging) {
                    dragging = true;
                }
                // Release sets the value from the final x the same way a move does, so a tap
                // without moves still jumps to the tapped point before onStopTrackingTouch.
                progress = (int) (max * event.getX() / getWidth());
                if (progress < 0) {
                    progress = 0;
                } else if (progress > max) {
                    progress = max;
                }
                invalidate();
                if (listener != null) {
                    listener.onProgressChanged(this, progress);
                }
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                // Cleared last, so setProgress calls made from the listener callbacks above are
                // still ignored.
                dragging = false;
                break;
            // A cancelled drag gives the scroll view its touches and setProgress its effect back.
            case MotionEvent.ACTION_CANCEL:
                if (scrollView != null) {
                    scrollView.setTouchEnabled(true);
                }
                dragging = false;
                break;
        }
        return true;
    }

    public void setOnSeekBarChange(SeekBarChangeListener listener) {
        this.listener = listener;
    }

    public int getMax() {
        return max;
    }

    public int getProgress() {
        return progress;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The shadow and shader are cleared first because the thumb pass below leaves both set on
        // the shared paint.
        paint.clearShadowLayer();
        paint.setShader(null);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#D9E9FF"));
        canvas.drawLine(paint.getStrokeWidth() / 2, getHeight() / 2f, getWidth() - paint.getStrokeWidth() / 2, getHeight() / 2f, paint);
        paint.setColor(Color.parseColor("#86ACFA"));
        // The fill end uses the same linear map, inset by half the stroke so the round caps fit. A
        // 200 px view with a 4 px stroke at progress 50 ends at 2 + 196 * 50 / 100 = 100.
        float progressPx = paint.getStrokeWidth() / 2 + (getWidth() - paint.getStrokeWidth()) * progress / max;
        // The fill end is capped a quarter stroke width from the right edge.
        if (progressPx > getWidth() - ((paint.getStrokeWidth() / 2) / 2)) {
            progressPx = getWidth() - ((paint.getStrokeWidth() / 2) / 2);
        }
        canvas.drawLine(paint.getStrokeWidth() / 2, getHeight() / 2f, progressPx, getHeight() / 2f, paint);
        if (gradient == null) {
            // The gradient runs top to bottom over the view's height and is built once, at the
            // first draw.
            gradient = new LinearGradient(0, 0, 0, getHeight(), Color.parseColor("#86ACF9"), Color.parseColor("#5D7DCE"), Shader.TileMode.CLAMP);
        }
        paint.setShader(gradient);
        paint.setShadowLayer(thumbRadius / 2, 0, 0, Color.parseColor("#30193162"));
        paint.setStyle(Paint.Style.FILL);
        // The thumb center is kept at least one radius from each side, so at 0 or at max the thumb
        // touches the edge instead of being clipped.
        if (progressPx < thumbRadius) {
            progressPx = thumbRadius;
        } else if (progressPx > getWidth() - thumbRadius) {
            progressPx = getWidth() - thumbRadius;
        }
        canvas.drawCircle(progressPx, getHeight() / 2f, thumbRadius, paint);
    }

    /**
     * Redraws so the fill reflects the new range; the current progress is not clamped to it.
     */
    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setMyScrollView(MyScrollView scrollView) {
        this.scrollView = scrollView;
    }

    /**
     * Ignored during a drag so outside updates do not fight the finger. The value is not clamped
     * to 0..max here.
     */
    public void setProgress(int progress) {
        if (!dragging) {
            this.progress = progress;
            invalidate();
        }
    }
}
