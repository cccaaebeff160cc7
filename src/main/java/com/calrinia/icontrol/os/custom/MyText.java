/*
 * A text view that chooses one of four bundled font files from a numeric weight and loads it from
 * the assets fonts folder. The weight comes from the weight XML attribute or is passed in code.
 */
package com.calrinia.icontrol.os.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.calrinia.icontrol.os.R;

public class MyText extends TextView {
    public MyText(Context context) {
        super(context);
        // Views made in code start with the regular face.
        setStyleText(400);
    }

    public MyText(Context context, AttributeSet attrs) {
        super(context, attrs);
        int fontWeight = 400;
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.MyText);
            // A missing attribute gives weight 400.
            fontWeight = ta.getInt(R.styleable.MyText_weight, 400);
            ta.recycle();
        }
        setStyleText(fontWeight);
    }

    public void setFont(String fontPath) {
        // A null or empty path leaves the current typeface unchanged. Any other path is resolved
        // under the fonts asset folder.
        if (fontPath != null && !fontPath.isEmpty()) {
            Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + fontPath);
            setTypeface(tf);
        }
    }

    /**
     * Weights are bucketed by upper bound: 400 or less gives Regular, up to 500 Medium, up to 600
     * SemiBold, and anything higher Bold. For example, 450 gives Medium and 700 gives Bold.
     */
    public void setStyleText(int weight) {
        setFont(weight <= 400 ? "BeVietnamPro-Regular.ttf"
                : (weight <= 500 ? "BeVietnamPro-Medium.ttf"
                : (weight <= 600 ? "BeVietnamPro-SemiBold.ttf"
                : "BeVietnamPro-Bold.ttf")));
    }
}
