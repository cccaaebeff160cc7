package notification;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.calrinia.icontrol.os.R;
import com.calrinia.icontrol.os.service.ServiceNotification;

import common.ReceiverUtils;
import overlay.OverlayView;
import util.NotificationSettings;

/**
 * Owns three overlay windows: the small handle at the bottom edge, kept attached while the control
 * is enabled, and the background (bar) and control windows, added on open() and removed on
 * close(). A touch on the handle opens them.
 */
public final class MediaPanel {
    public final ServiceNotification service;
    public final Context context;
    public final ControlCallback callback;
    public final WindowManager windowManager;
    public final Tracker tracker = new Tracker();
    /**
     * Closes the overlay when the system closes its dialogs (home or recents pressed).
     */
    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            close();
        }
    };
    public final View rootView;
    public final WindowManager.LayoutParams rootParams;
    public boolean attached;
    public final OverlayView overlayView;
    public final WindowManager.LayoutParams overlayParams;
    public boolean overlayAttached;
    public final ImageView barView;
    public final WindowManager.LayoutParams barParams;
    public boolean barAttached;
    /**
     * Set while the edge settings are open (command 18): the handle is drawn so it can be seen.
     */
    public boolean visible;
    public boolean portrait = true;

    @SuppressLint("ClickableViewAccessibility")
    public MediaPanel(ServiceNotification service, ControlCallback callback) {
        this.service = service;
        this.context = service;
        this.callback = callback;
        windowManager = (WindowManager) service.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        windowManager.getDefaultDisplay().getRealSize(size);

        rootView = new View(service);
        rootView.setOnTouchListener(tracker);
        rootParams = params(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        rootParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

        barView = new ImageView(service);
        barView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        barView.setBackgroundColor(Color.parseColor("#99000000"));
        barParams = params(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        barParams.width = size.x;
        barParams.height = size.y;

        overlayView = new OverlayView(this);
        overlayParams = params(0);
        overlayParams.width = size.x;
        overlayParams.height = size.y;

        ReceiverUtils.register(context, receiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        redraw();
        overlayView.loadApps();
    }

    static WindowManager.LayoutParams params(int flags) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        params.flags = flags | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        params.format = PixelFormat.TRANSLUCENT;
        params.gravity = Gravity.START | Gravity.TOP;
        return params;
    }

    /**
     * Sizes the handle: a third of the screen's width, centred on the bottom edge.
     */
    public final void redraw() {
        Point size = new Point();
        windowManager.getDefaultDisplay().getRealSize(size);
        rootParams.width = (portrait ? Math.min(size.x, size.y) : Math.max(size.x, size.y)) / 3;
        rootParams.height = context.getResources().getDimensionPixelSize(R.dimen._10sdp);
        rootView.setBackgroundColor(visible ? Color.parseColor("#99FFFFFF") : Color.TRANSPARENT);
        if (attached) {
            windowManager.updateViewLayout(rootView, rootParams);
        }
    }

    /**
     * Reloads the tiles and the music volume the overlay shows.
     */
    public final void refresh() {
        overlayView.loadApps();
        service.volumeObserver.onChange(false);
    }

    /**
     * Mode 2 shows no picture, 3 the one picked in the theme screen, any other the system
     * wallpaper.
     */
    public final void loadBackground(int mode, RequestOptions options) {
        if (mode == 2) {
            Glide.with(context).clear(barView);
            return;
        }
        Object picture = mode == 3
                ? NotificationSettings.getBackgroundPath(context)
                : service.wallpaperLoader.load();
        // Sized for the screen, so the picture is ready before the window is first shown.
        Glide.with(context).load(picture).apply(options).override(barParams.width, barParams.height).into(barView);
    }

    public final void open() {
        if (!overlayAttached) {
            barAttached = true;
            overlayAttached = true;
            windowManager.addView(barView, barParams);
            windowManager.addView(overlayView, overlayParams);
            overlayView.animator.start();
        }
    }

    public final void close() {
        if (overlayAttached) {
            barAttached = false;
            overlayAttached = false;
            windowManager.removeView(overlayView);
            windowManager.removeView(barView);
        }
    }

    /**
     * Closes the overlay and takes the handle off the screen.
     */
    public final void hide() {
        close();
        if (attached) {
            attached = false;
            windowManager.removeView(rootView);
        }
    }

    /**
     * Lets go of the background and artwork pictures.
     */
    public final void release() {
        Glide.with(context).clear(barView);
        Glide.with(context).clear(overlayView.controls.artworkView);
    }

    /**
     * Opens the overlay when a touch on the handle ends, unless the touch was given up.
     */
    public final class Tracker implements View.OnTouchListener {
        public boolean tracking;

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    tracking = true;
                    break;
                case MotionEvent.ACTION_UP:
                    if (tracking) open();
                    tracking = false;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    tracking = false;
                    break;
            }
            return true;
        }

        /**
         * The screen went off: a touch in progress is dropped and the overlay closed.
         */
        public final void pauseTracking() {
            tracking = false;
            close();
        }
    }
}
