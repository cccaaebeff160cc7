/*
 * Keeps an edge handle and a full-screen notification panel as system overlay windows, and lays
 * both out from NotificationSettings and shared preferences. The constructor adds the handle once,
 * and it stays attached. show adds the panel window and hide removes it, with panelVisible keeping
 * those two calls paired. The panel waits one screen height above the display and slides to zero
 * in animateIn, while PanelTouchCallback reads and writes this object's public fields to drag,
 * fling and reposition it.
 */
package app.notification;

import android.Manifest;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.service.notification.StatusBarNotification;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.calrinia.icontrol.os.R;
import com.calrinia.icontrol.os.service.ServiceNotification;

import action.ActionClickListener;
import gesture.SwipeTouchListener;
import app.notifications.NotificationAdapter;
import overlay.HandleTouchListener;
import overlay.HandleView;
import util.FlashController;
import util.NotificationSettings;

public final class NotificationPanel {

    public final ServiceNotification service;
    public final WindowManager windowManager;
    /**
     * Real display size in pixels, system bars included; the hidden panel offset is its negative
     * height.
     */
    public final Point screenSize;
    public final WindowManager.LayoutParams handleParams;
    public final WindowManager.LayoutParams panelParams;
    public final View panelView;
    public final ImageView backgroundView;
    public final ImageView flashButton;
    public final HandleView handle;
    public final NotificationAdapter adapter;
    public final PanelTouchCallback touchCallback = new PanelTouchCallback(this);
    public boolean attached;
    public boolean panelVisible;
    /**
     * Handle thickness (barSizes[1]) from the last layout; a change to it restarts the handle
     * animation.
     */
    public int lastSize;
    public int color;
    /**
     * Handle length along its edge (barSizes[0]); side handles are kept this far above the bottom
     * so they stay fully on screen.
     */
    public int insetTop;
    public int orientation;
    /**
     * Side-handle position as 0 to 100 percent of the free travel, stored under
     * "location_notification".
     */
    public int locationPercent;
    public int theme;
    /**
     * When set, the touch callback moves a side handle instead of opening, closing or dragging the
     * panel.
     */
    public boolean locked;

    @SuppressLint({"WrongConstant", "ClickableViewAccessibility", "InflateParams"})
    public NotificationPanel(ServiceNotification service, FlashController flashController) {
        this.service = service;

        windowManager = (WindowManager) service.getSystemService(Context.WINDOW_SERVICE);
        screenSize = new Point();
        windowManager.getDefaultDisplay().getRealSize(screenSize);

        // Index 0 is the handle's length along its edge, 1 its thickness and 2 its color, as
        // updateLayout applies them.
        int[] barSizes = NotificationSettings.getBarSizes(service);
        lastSize = barSizes[1];
        color = barSizes[2];
        orientation = NotificationSettings.getOrientation(service);

        handle = new HandleView(service);
        handle.setColor(color);
        handle.setOnTouchListener(new HandleTouchListener(service, touchCallback));

        handleParams = new WindowManager.LayoutParams();
        // TYPE_APPLICATION_OVERLAY is required from Android O on; older releases use the legacy
        // system window type.
        handleParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        handleParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        handleParams.format = PixelFormat.TRANSLUCENT;
        handleParams.gravity = Gravity.END | Gravity.TOP;

        panelParams = new WindowManager.LayoutParams();
        panelParams.type = Build.VERSION.SDK_INT < Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_SYSTEM_ERROR : WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        // Unlike the handle, the panel window can take focus, and FLAG_FULLSCREEN hides the status
        // bar while it is shown.
        panelParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_FULLSCREEN;
        panelParams.width = screenSize.x;
        panelParams.height = screenSize.y;
        panelParams.gravity = Gravity.START | Gravity.TOP;
        panelParams.format = PixelFormat.TRANSLUCENT;

        panelView = LayoutInflater.from(service).inflate(R.layout.layout_notification, null);
        // Parked one full screen height above the display, out of view until dragged or animated
        // in.
        panelView.setTranslationY(-screenSize.y);

        backgroundView = panelView.findViewById(R.id.im_bg);

        final View swipeZone = panelView.findViewById(R.id.v_swipe);
        swipeZone.setOnTouchListener(new SwipeTouchListener(service, new SwipeTouchListener.SwipeCallback() {
            @Override
            public void onSwipe() {
                animateIn(NotificationPanel.this);
            }
        }));

        final View cameraButton = panelView.findViewById(R.id.im_camera);
        cameraButton.setOnClickListener(new CameraClickListener(this, service));

        flashButton = panelView.findViewById(R.id.im_flash);
        flashButton.setOnClickListener(new ActionClickListener(flashController, 2));

        final RecyclerView rvNotification = panelView.findViewById(R.id.rv_notification);

        theme = NotificationSettings.getTheme(service);
        adapter = new NotificationAdapter(theme, new NotificationHost(this, service));

        rvNotification.setAdapter(adapter);
        rvNotification.setLayoutManager(new LinearLayoutManager(service, RecyclerView.VERTICAL, false));

        // Must run before the handle is added: with attached still false it only fills
        // handleParams, which addView below then uses.
        updateLayout();

        // Without the overlay setting and permission the handle is never added, attached stays
        // false and later layout updates skip the window manager.
        if (NotificationSettings.isOverlayEnabled(service) && NotificationSettings.canDrawOverlays(service)) {
            if (!attached) {
                attached = true;
                try {
                    windowManager.addView(handle, handleParams);
                } catch (Exception e) {
                }
            }
        }

        // Sizes the panel for portrait; the panel is not shown yet, so the hide inside does
        // nothing.
        updateSize(true);
        refreshAdapter();
    }

    public final void updateLayout() {
        int[] barSizes = NotificationSettings.getBarSizes(service);
        int newSize;

        // A color change recolors the handle; size and orientation are applied below all the same.
        if (color != barSizes[2]) {
            color = barSizes[2];

            handle.setColor(color);
        }

        // The default of 50 centres a side handle; orientation here comes straight from
        // preferences with a default of 3.
        locationPercent = service.getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE).getInt("location_notification", 50);
        int newOrientation = service.getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE).getInt("orientation_notification", 3);
        newSize = barSizes[1];

        // Compared before the fields are overwritten; a color-only change does not animate.
        boolean animate = lastSize != newSize || newOrientation != orientation;
        orientation = newOrientation;
        lastSize = newSize;
        insetTop = barSizes[0];

        handle.setPosition(orientation);

        int y = 0;

        // 1 = top, 2 = bottom, 3 = left, 4 = right
        switch (orientation) {
            case 4:
                handleParams.gravity = Gravity.END | Gravity.TOP;
                handleParams.width = barSizes[1];
                handleParams.height = barSizes[0];
                // y is a share of the free travel: on a 2000-pixel screen with a 400-pixel handle
                // at 50 percent, y = 1600 * 50 / 100 = 800, so the handle spans 800 to 1200.
                y = ((screenSize.y - barSizes[0]) * locationPercent) / 100;
                break;
            case 3:
                handleParams.gravity = Gravity.START | Gravity.TOP;
                handleParams.width = barSizes[1];
                handleParams.height = barSizes[0];
                y = ((screenSize.y - barSizes[0]) * locationPercent) / 100;
                break;
            case 1:
                handleParams.gravity = Gravity.START | Gravity.TOP;
                // Top and bottom handles swap the two sizes so barSizes[0] runs across the screen,
                // and keep y = 0.
                handleParams.width = barSizes[0];
                handleParams.height = barSizes[1];
                break;
            // Any orientation outside 1 to 4 gets the bottom-edge layout.
            default:
            case 2:
                handleParams.gravity = Gravity.START | Gravity.BOTTOM;
                handleParams.width = barSizes[0];
                handleParams.height = barSizes[1];
                break;
        }

        handleParams.y = y;

        if (attached) {
            try {
                windowManager.updateViewLayout(handle, handleParams);
                if (animate) {
                    final ValueAnimator animator = handle.animator;

                    // Cancelling a running animation first lets start begin it afresh.
                    if (animator.isRunning()) {
                        animator.cancel();
                    }

                    animator.start();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * false forces the longer side to be the width: a 1080 by 2400 display gives a 2400 by 1080
     * panel either way round.
     */
    public final void updateSize(boolean portraitMode) {
        // A panel open at the time is closed; the new size applies on the next show.
        hide();

        windowManager.getDefaultDisplay().getRealSize(screenSize);

        if (portraitMode) {
            panelParams.width = screenSize.x;
            panelParams.height = screenSize.y;
        } else {
            panelParams.width = Math.max(screenSize.x, screenSize.y);
            panelParams.height = Math.min(screenSize.x, screenSize.y);
        }

        // Side-handle y depends on screen height, so the handle is laid out again.
        if (attached) {
            updateLayout();
        }

        panelView.setTranslationY(-screenSize.y);
    }

    /**
     * Mode 2 hides the background; only mode 3 with a non-empty path loads the user's image, and
     * other cases get the bundled default.
     */
    public final void loadBackground(int mode, RequestOptions options) {
        if (mode == 2) {
            backgroundView.setVisibility(View.GONE);
        } else {
            backgroundView.setVisibility(View.VISIBLE);

            String backgroundUri = NotificationSettings.getBackgroundPath(service);
            // Bundled asset URIs need no storage permission, so they load before the check.
            if (backgroundUri.contains("file:///android_asset")) {
                Glide.with(service).as(Drawable.class).load(backgroundUri).apply(options).into(backgroundView);
                return;
            }

            // Below Android 13, reading a user file needs READ_EXTERNAL_STORAGE; without it the
            // default drawable is shown.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                if (ContextCompat.checkSelfPermission(service, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    Glide.with(service).load(R.drawable.im_bg_def).apply(options).into(backgroundView);
                    return;
                }
            }

            if (mode == 3 && !backgroundUri.isEmpty()) {
                Glide.with(service).as(Drawable.class).load(backgroundUri).apply(options).into(backgroundView);
            } else {
                Glide.with(service).load(R.drawable.im_bg_def).apply(options).into(backgroundView);
            }
        }
    }

    /**
     * Repeated calls do nothing once hidden, so the window is never removed twice; removal errors
     * are swallowed.
     */
    public final void hide() {
        if (panelVisible) {
            panelVisible = false;
            panelView.setVisibility(View.GONE);
            panelView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            try {
                windowManager.removeView(panelView);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Row 0 is refreshed every call; the whole list is rebound only when the theme setting differs
     * from the stored one.
     */
    public final void refreshAdapter() {
        adapter.notifyItemChanged(0);
        int newTheme = NotificationSettings.getTheme(service);

        if (theme != newTheme) {
            theme = newTheme;
            adapter.theme = newTheme;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * A notification joins the first group whose packageName equals its package, otherwise gets a
     * new group: for packages a, b, a the third joins the group made by the first. An empty array
     * leaves only the group added first.
     */
    public final void setNotifications(StatusBarNotification[] notifications) {
        // Drop all current groups before regrouping
        // The callback gets one removal for the whole range.
        adapter.groups.clear();

        adapter.groups.add(new NotificationGroup());
        NotificationLoop:
        for (final StatusBarNotification sbn : notifications) {
            for (int i = 0; i < adapter.groups.size(); i++) {
                final NotificationGroup group = adapter.groups.get(i);

                if (sbn.getPackageName().equals(group.packageName)) {
                    group.add(sbn);
                    // The newer post time may move the group up.
                    adapter.groups.recalculatePositionOfItemAt(i);
                    // Skips the add below, so a matched notification never makes a second group.
                    continue NotificationLoop;
                }
            }
            adapter.groups.add(new NotificationGroup(service, sbn));
        }
    }

    /**
     * Lets go of what the panel holds: the shown panel and running animations.
     */
    public final void release() {
        // Stops the handle animation and any panel slide in progress before the panel window is
        // removed.
        handle.animator.cancel();
        panelView.animate().cancel();
        hide();
    }

    /**
     * While visible, further calls do nothing, so drag callbacks can call this on every move.
     */
    public final void show() {
        if (!panelVisible) {
            panelVisible = true;
            panelView.setVisibility(View.VISIBLE);
            // Immersive full-screen system UI flags
            panelView.setSystemUiVisibility(7942);
            try {
                windowManager.addView(panelView, panelParams);
            } catch (Exception e) {
            }
        }
    }

    public static void animateIn(final NotificationPanel panel) {
        panel.show();
        // Slides from the current offset, so after a drag to -1500 only the remaining 1500 pixels
        // animate, over 350 ms; null means no end action runs.
        panel.panelView.animate().translationY(0).setDuration(300 + 50).withEndAction(null).start();
    }
}
