/*
 * Draws a translucent track and a white fill for progress out of max, each a round-capped line as
 * thick as the view; the setters request a redraw.
 */
package widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A flat bar for the track position and the volume; long values, so millisecond positions fit.
 */
public class SeekProgressBar extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public long max = 100;
    public long progress;

    public SeekProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public long getMax() {
        return max;
    }

    public void setMax(long max) {
        this.max = max;
        invalidate();
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = getHeight() / 2f;
        paint.setStrokeWidth(getHeight());
        paint.setColor(Color.parseColor("#4DFFFFFF"));
        // Ends are inset by half the height so the round caps stay inside the view.
        canvas.drawLine(half, half, getWidth() - half, half, paint);
        // A max of 0 (no duration known) leaves the bar empty.
        if (max > 0 && progress > 0) {
            paint.setColor(Color.WHITE);
            // Progress is capped at max: width 200, height 10, max 1000 and progress 250 fill from
            // x 5 to 5 + 190 * 250 / 1000 = 52.5.
            canvas.drawLine(half, half, half + (getWidth() - 2 * half) * Math.min(progress, max) / max, half, paint);
        }
    }
}
