/*
 * Shows the colors from a string resource array as a grid of square cells, twelve per row, clipped
 * to a rounded rectangle. A touch selects one cell: the touch point is mapped to a cell index,
 * stored in selectedIndex and redrawn, and the draw pass outlines that cell. When a listener is
 * set, the picked color is also pushed straight into the ColorPanel held by the listener. That
 * sets the panel's color field and its color view, and gives its preview a square drawable
 * carrying the panel's alpha.
 */
package com.calrinia.icontrol.os.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.applovin.exoplayer2.listeners.y0_2;
import com.calrinia.icontrol.os.R;

import color.ColorPanel;

public class ViewColorPicker extends View {
    /**
     * Hex color strings, parsed with Color.parseColor on every draw and selection. Cell i sits at
     * column i % 12 and row i / 12.
     */
    public final String[] colors;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Path path;
    /**
     * -1 means no cell is selected.
     */
    public int selectedIndex = -1;
    public ColorSelectListener listener;

    public ViewColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(getResources().getDimension(R.dimen._2sdp) * 1.2f);
        colors = getResources().getStringArray(R.array.arr_color);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // Touches outside the view's bounds are consumed but otherwise ignored.
        if (x < 0 || x > getWidth() || y < 0 || y > getHeight()) {
            return true;
        }
        int column = 12;
        float width = getWidth() / (float) column;
        // Rows use the same cell size as columns because the cells are square. In a 240 px wide
        // view each cell is 20 px, so a touch at (45, 25) gives column 2, row 1 and index 14.
        int i = (int) (x / width);
        int j = (int) (y / width);
        int index = i + j * column;
        // A repeated touch on the selected cell does nothing. So does a touch on an empty spot
        // past the end of the array in a partly filled last row.
        if (selectedIndex != index && index >= 0 && index < colors.length) {
            selectedIndex = index;
            invalidate();
            if (listener != null) {
                int color = Color.parseColor(colors[index]);
                // The listener wraps the color panel; the picked color is applied to it directly
                ColorPanel panel = (ColorPanel) ((y0_2) listener).target;
                panel.color = color;
                panel.colorView.setColor(color);
                ImageView preview = panel.preview;
                GradientDrawable drawable = new GradientDrawable();
                drawable.setShape(GradientDrawable.RECTANGLE);
                drawable.setSize(150, 150);
                drawable.setColor(panel.color);
                drawable.setAlpha(panel.alpha);
                preview.setImageDrawable(drawable);
            }
        }
        return true;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float corner = 6.65f;
        if (path == null) {
            // The corner radius scales with width to keep the ratio 6.65 : 284.95, so a 285 px
            // wide view gets a radius of about 6.65 px. The path is built once and kept, so it
            // reflects the size at the first draw.
            float rx = getWidth() * corner / 284.95f;
            path = new Path();
            path.addRoundRect(0, 0, getWidth(), getHeight(), rx, rx, Path.Direction.CW);
        }
        canvas.save();
        canvas.clipPath(path);
        paint.setStyle(Paint.Style.FILL);
        int column = 12;
        float width = getWidth() / (float) column;
        for (int i = 0; i < colors.length; i++) {
            int ix = i % column;
            int iy = i / column;
            paint.setColor(Color.parseColor(colors[i]));
            canvas.drawRect(ix * width, iy * width, (ix + 1) * width, (iy + 1) * width, paint);
        }
        if (selectedIndex >= 0 && selectedIndex < colors.length) {
            paint.setStyle(Paint.Style.STROKE);
            // The first three cells get a gray outline; every other cell gets a white one.
            if (selectedIndex > 2) {
                paint.setColor(Color.WHITE);
            } else {
                paint.setColor(Color.GRAY);
            }
            int i = selectedIndex % column;
            int j = selectedIndex / column;
            float radius = corner * width / 100f;
            // The outline is inset by a bit more than half the stroke width, so it is drawn fully
            // inside its cell.
            float offset = paint.getStrokeWidth() / 1.8f;
            canvas.drawRoundRect(i * width + offset, j * width + offset, (i + 1) * width - offset, (j + 1) * width - offset, radius, radius, paint);
        }
        canvas.restore();
    }

    public void setColorResult(ColorSelectListener listener) {
        this.listener = listener;
    }

    public interface ColorSelectListener {
    }
}
