/*
 * Self-drawn toggle whose state lives in checked. Every change goes through setState, which stores
 * the value, schedules a redraw and notifies the single optional listener. onDraw paints a
 * pill-shaped track with a white knob at the end that matches the state.
 */
package com.calrinia.icontrol.os.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch: a tap flips it and tells the listener with fromUser true; setEnable tells it
 * with fromUser false.
 */
public class ViewSwitch extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public boolean checked;
    public OnSwitchChangeListener listener;

    public ViewSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    @Override
    public boolean performClick() {
        // The base call runs any OnClickListener and sends the accessibility click event before
        // the state flips.
        super.performClick();
        setState(!checked, true);
        return true;
    }

    public final void setEnable(boolean enable) {
        setState(enable, false);
    }

    public final void setState(boolean enable, boolean fromUser) {
        checked = enable;
        invalidate();
        // The listener fires even when the value is unchanged, for example setEnable(true) on a
        // switch that is already checked.
        if (listener != null) {
            listener.onSwitchChanged(enable, fromUser);
        }
    }

    public final void setOnSwitchListener(OnSwitchChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // h is half the height and serves as the corner radius, which makes the ends fully round.
        // For example, a 40 px tall switch gets radius 20 and a knob of radius 16.
        float h = getHeight() / 2f;
        paint.setColor(checked ? Color.parseColor("#34C759") : Color.parseColor("#8E8E93"));
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), h, h, paint);
        paint.setColor(Color.WHITE);
        // When checked, the knob's centre sits h in from the right edge; otherwise h in from the
        // left.
        canvas.drawCircle(checked ? getWidth() - h : h, h, h * 0.8f, paint);
    }

    public interface OnSwitchChangeListener {
        void onSwitchChanged(boolean enabled, boolean fromUser);
    }
}
