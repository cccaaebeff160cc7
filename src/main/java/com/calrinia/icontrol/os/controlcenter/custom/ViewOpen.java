/*
 * Draws one white, round-capped horizontal line, centered across the view near its bottom edge.
 * The paint is set up once in the constructor and reused on every draw.
 */
package com.calrinia.icontrol.os.controlcenter.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.calrinia.icontrol.os.R;

public class ViewOpen extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ViewOpen(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(getResources().getDimension(R.dimen._3sdp));
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getResources().getDimension(R.dimen._110sdp);
        // The line's center sits two and a half stroke widths above the bottom, so the stroke's
        // half width stays inside the view.
        float y = getHeight() - (paint.getStrokeWidth() * 2.5f);
        // The ends are placed symmetrically: a 300 px wide view with a 110 px line draws from x =
        // 95 to x = 205.
        canvas.drawLine((getWidth() - width) / 2, y, (getWidth() + width) / 2, y, paint);
    }
}
