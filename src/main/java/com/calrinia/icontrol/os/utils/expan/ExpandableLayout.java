/*
 * Makes a FrameLayout measure only a fraction of its content's height, set by the expansion factor
 * between 0 and 1. setExpanded either jumps straight to the end value or runs a 300 ms animator
 * from the current factor to the target. On each frame the animator requests a layout, so
 * onMeasure picks up the new factor. While the animator runs, state is EXPANDING or COLLAPSING,
 * and it takes its final value when the animation ends.
 */
package com.calrinia.icontrol.os.utils.expan;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame whose height folds between 0 and its content's height.
 */
public class ExpandableLayout extends FrameLayout {
    public static final int COLLAPSED = 0;
    public static final int COLLAPSING = 1;
    public static final int EXPANDING = 2;
    public static final int EXPANDED = 3;

    public int state;
    /**
     * Holds 0 for no height and 1 for full content height; a float field starts at 0, so the
     * layout begins collapsed.
     */
    public float expansion;
    public ValueAnimator animator;

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only the height is scaled: a child measuring 200 px with expansion 0.5 gives a height of
        // 100 px, and the width stays as measured.
        setMeasuredDimension(getMeasuredWidth(), Math.round(getMeasuredHeight() * expansion));
    }

    public final void setExpanded(final boolean expand, boolean animate) {
        // A cancelled animator also fires its onAnimationEnd, which sets state to the old target;
        // the assignments below run after that and win.
        if (animator != null) animator.cancel();
        if (!animate) {
            expansion = expand ? 1f : 0f;
            state = expand ? EXPANDED : COLLAPSED;
            requestLayout();
            return;
        }
        state = expand ? EXPANDING : COLLAPSING;
        // Starting from the current factor lets a reversal continue from mid-way, for example from
        // 0.4 back to 0, without jumping.
        animator = ValueAnimator.ofFloat(expansion, expand ? 1f : 0f).setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                expansion = (float) animation.getAnimatedValue();
                requestLayout();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                state = expand ? EXPANDED : COLLAPSED;
            }
        });
        animator.start();
    }
}
