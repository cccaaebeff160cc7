/*
 * Runs the first-launch introduction: a three-page pager whose page changes swap the title, body
 * text and button labels, move the dot indicator, and animate four preview images out on the
 * middle page and back in on the last. onCreate inflates the views, attaches the adapter and page
 * callback, and builds the dot indicator by hand. onDestroy detaches the callback. finishGuide
 * stores guide_app as false, the flag ActivitySplash reads to decide whether to show this screen,
 * then opens ActivityPermission and closes the guide.
 */
package com.calrinia.icontrol.os.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.calrinia.icontrol.os.R;
import com.calrinia.icontrol.os.custom.ViewDotPager;

import base.GuideBaseActivity;

import tasks.HideRunnable;

import app.notifications.GuideAdapter;

import handlers.NextClickListener;
import handlers.SkipClickListener;

public class ActivityGuide extends GuideBaseActivity {
    public ImageView firstImage;
    public ImageView secondImage;
    public ImageView thirdImage;
    public ImageView fourthImage;
    public TextView nextButton;
    public TextView skipButton;
    public TextView titleView;
    public TextView contentView;
    public ViewPager2 guidePager;
    public ViewDotPager dotPager;
    public static final int defaultValue = 0;

    /**
     * Positions 0 and 1 keep the Next label and a visible skip button. Every other position is
     * treated as the last page, which switches to the start label and hides skip with INVISIBLE,
     * so the button keeps its space in the layout.
     */
    public final ViewPager2.OnPageChangeCallback pageListener = new ViewPager2.OnPageChangeCallback() {
        @Override
        public final void onPageSelected(int position) {
            super.onPageSelected(position);
            dotPager.setPageShowFolder(position);
            if (position == 0) {
                nextButton.setText(R.string.next);
                skipButton.setVisibility(View.VISIBLE);
                titleView.setText(R.string.guide_title_1);
                contentView.setText(R.string.guide_content_1);
            } else if (position == 1) {
                nextButton.setText(R.string.next);
                skipButton.setVisibility(View.VISIBLE);
                titleView.setText(R.string.guide_title_2);
                contentView.setText(R.string.guide_content_2);
                // The shrink starts only while firstImage is still VISIBLE, so swiping back and
                // forth does not restart it. The other three images follow firstImage's state, not
                // their own.
                if (firstImage.getVisibility() != View.VISIBLE) return;
                // Shrink and fade out the preview images when leaving the first page
                firstImage.animate().setDuration(500).scaleX(0f).scaleY(0f).setInterpolator(new DecelerateInterpolator(2f)).alpha(0f).withEndAction(new HideRunnable(ActivityGuide.this, 2)).start();
                secondImage.animate().setDuration(500).scaleX(0f).scaleY(0f).setInterpolator(new DecelerateInterpolator(2f)).alpha(0f).start();
                thirdImage.animate().setDuration(500).scaleX(0f).scaleY(0f).setInterpolator(new DecelerateInterpolator(2f)).alpha(0f).start();
                fourthImage.animate().setDuration(500).scaleX(0f).scaleY(0f).setInterpolator(new DecelerateInterpolator(2f)).alpha(0f).start();
            } else {
                nextButton.setText(R.string.start);
                skipButton.setVisibility(View.INVISIBLE);
                titleView.setText(R.string.guide_title_3);
                contentView.setText(R.string.guide_content_3);
                // Growing back runs only when firstImage is GONE; in any other state the images
                // are left as they are.
                if (firstImage.getVisibility() != View.GONE) return;
                // Visibility is restored before animating, since a GONE view is not drawn while
                // its scale and alpha change.
                firstImage.setVisibility(View.VISIBLE);
                secondImage.setVisibility(View.VISIBLE);
                thirdImage.setVisibility(View.VISIBLE);
                fourthImage.setVisibility(View.VISIBLE);
                // Passing null means no end action follows this grow, unlike the shrink.
                firstImage.animate().setDuration(500).scaleX(1f).scaleY(1f).alpha(1f).setInterpolator(new OvershootInterpolator()).withEndAction(null).start();
                secondImage.animate().setDuration(500).scaleX(1f).scaleY(1f).alpha(1f).setInterpolator(new OvershootInterpolator()).start();
                thirdImage.animate().setDuration(500).scaleX(1f).scaleY(1f).alpha(1f).setInterpolator(new OvershootInterpolator()).start();
                fourthImage.animate().setDuration(500).scaleX(1f).scaleY(1f).alpha(1f).setInterpolator(new OvershootInterpolator()).start();
            }

        }
    };

    /**
     * apply() writes the flag in the background, so navigation does not wait on disk.
     * ActivitySplash reads the same key with a default of true, so the guide keeps appearing until
     * this has run once.
     */
    public final void finishGuide() {
        SharedPreferences sp = getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE);
        sp.edit().putBoolean("guide_app", false).apply();
        startActivity(new Intent(this, ActivityPermission.class));
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        nextButton = findViewById(R.id.tv_next);
        skipButton = findViewById(R.id.tv_skip);
        firstImage = findViewById(R.id.im_1);
        secondImage = findViewById(R.id.im_2);
        thirdImage = findViewById(R.id.im_3);
        fourthImage = findViewById(R.id.im_4);
        guidePager = findViewById(R.id.vp_guide);
        guidePager.setAdapter(new GuideAdapter());
        guidePager.registerOnPageChangeCallback(pageListener);
        dotPager = findViewById(R.id.v_dot);
        // Clearing both the child views and the dots list keeps them in step, so dot i is child i
        // after the rebuild.
        dotPager.removeAllViews();
        dotPager.dots.clear();
        // The count of 3 matches the three cases in pageListener and is also the value passed to
        // both button listeners.
        int count = 3;
        // Sizes scale with screen width. On a 1080 px wide screen, spacing is (int)(1080 × 1.4 /
        // 100) = 15 px per side and each dot is (int)(1080 × 1.9 / 100) = 20 px square, so one dot
        // plus its margins takes 50 px.
        float width = dotPager.getResources().getDisplayMetrics().widthPixels;
        int spacing = (int) ((width * 1.4f) / 100);
        for (int i = 0; i < count; i ++) {
            View dot = new View(dotPager.getContext());
            // The first dot starts selected to match the pager's opening page 0.
            if (i == 0) {
                dot.setBackgroundResource(dotPager.selectedDrawable);
            } else {
                dot.setBackgroundResource(dotPager.defaultDrawable);
            }
            int size = (int) ((width * 1.9f) / 100);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, size);
            layoutParams.setMargins(spacing, 0, spacing, 0);
            dotPager.addView(dot, layoutParams);
            dotPager.dots.add(dot);
        }
        nextButton.setOnClickListener(new NextClickListener(this, 3));
        skipButton.setOnClickListener(new SkipClickListener(this, 3));
    }

    @Override
    public final void onDestroy() {
        // The callback is an instance field that touches this activity's views, so it is
        // unregistered before the activity is torn down.
        guidePager.unregisterOnPageChangeCallback(pageListener);
        super.onDestroy();
    }
}
