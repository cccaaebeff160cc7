package com.calrinia.icontrol.os.ui;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.calrinia.icontrol.os.R;

import base.BaseActivity;
import base.PagePeekTransformer;

import java.util.ArrayList;

import app.notifications.NotificationClickListener;
import app.notifications.CancelClickListener;
import adapters.ThemeAdapter;

public class ActivityTheme extends BaseActivity {
    public ViewPager2 themePager;
    public ArrayList<String> wallpapers;
    public String wallpaperUrl;
    public boolean fromFirstLaunch;
    public static final int defaultValue = 0;

    public final ViewPager2.OnPageChangeCallback pageListener = new ViewPager2.OnPageChangeCallback() {
        @Override
        public final void onPageSelected(int position) {
            super.onPageSelected(position);
            // position indexes wallpapers directly, so the adapter must be built from this same
            // list. For position 0 the URL ends in background_theme_1.png.
            wallpaperUrl = "file:///android_asset/wallpaper/" + wallpapers.get(position);
        }
    };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme);
        Intent intent = getIntent();
        fromFirstLaunch = intent.getBooleanExtra("data_fist", false);
        wallpapers = new ArrayList<>();
        wallpapers.add("background_theme_1.png");
        wallpapers.add("background_theme_2.png");
        wallpapers.add("background_theme_3.png");
        wallpapers.add("background_theme_4.png");
        wallpapers.add("background_theme_5.png");
        wallpapers.add("background_theme_6.png");
        wallpapers.add("background_theme_7.png");
        wallpapers.add("background_theme_8.png");
        wallpapers.add("background_theme_9.png");
        wallpapers.add("background_theme_10.png");
        // Set by hand as well, so wallpaperUrl already names background_theme_4.png, the same item
        // setCurrentItem(3) selects below.
        wallpaperUrl = "file:///android_asset/wallpaper/" + wallpapers.get(3);
        findViewById(R.id.im_back).setOnClickListener(new NotificationClickListener(this, 3));
        findViewById(R.id.tv_apply).setOnClickListener(new CancelClickListener(this, 2));
        themePager = findViewById(R.id.vp_theme);
        // Registered before setAdapter and setCurrentItem(3), so it is in place for any selection
        // those calls make.
        themePager.registerOnPageChangeCallback(pageListener);
        themePager.setAdapter(new ThemeAdapter(wallpapers));
        // One page on each side stays laid out, so the neighbours exist to be shown beside the
        // current page.
        themePager.setOffscreenPageLimit(1);
        themePager.setCurrentItem(3);
        float itemWidth = getResources().getDimension(R.dimen._26sdp);
        float spacing = getResources().getDimension(R.dimen._42sdp);
        // The transformer gets the item dimension plus the spacing as one float offset, while the
        // decoration gets only the spacing, truncated to whole pixels.
        PagePeekTransformer pageTransformer = new PagePeekTransformer(itemWidth + spacing);
        themePager.setPageTransformer(pageTransformer);
        themePager.addItemDecoration(new SpacingDecoration((int) spacing));
    }

    @Override
    public final void onDestroy() {
        themePager.unregisterOnPageChangeCallback(pageListener);
        super.onDestroy();
    }

    /**
     * Puts the same gap on the left and right of every page. Top and bottom keep the zero that the
     * superclass sets.
     */
    public final class SpacingDecoration extends RecyclerView.ItemDecoration {

        public final int spacing;

        public SpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public final void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(rect, view, parent, state);
            rect.left = spacing;
            rect.right = spacing;
        }
    }
}
