/*
 * Runs as a notification listener and drives two overlays: a media panel fed by the chosen media
 * session, and a list of notifications grouped by package. onCreate creates the main handler, a
 * broadcast receiver for screen, wallpaper, configuration and time events, and a settings observer
 * for volume. refreshSessions waits one second, then SessionRefreshTask picks a controller and
 * registers MediaCallback on it; that callback and ProgressTickTask push data into the views
 * through updateMetadata and updatePlaybackState. Posted and removed notifications update the
 * grouped list in place, and onStartCommand applies integer commands sent in an intent extra. The
 * fields screenOn, activeController, handler and the two overlays are read and changed by every
 * inner class.
 */
package com.calrinia.icontrol.os.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.ResolveInfo;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.UserHandle;
import android.provider.Settings;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.SortedList;

import notification.ControlCallback;
import notification.MediaPanel;
import app.notification.NotificationPanel;
import app.notification.SessionsListener;

import common.AppInfo;
import app.notification.NotificationGroup;
import common.ReceiverUtils;

import runnables.ConnectTask;

import com.applovin.exoplayer2.a.o0_2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.calrinia.icontrol.os.R;
import com.calrinia.icontrol.os.custom.MyText;

import util.BlurTransform;
import util.OverlayPermissions;
import util.TimeUtils;
import util.WallpaperLoader;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import overlay.OverlayView;

import widget.SeekProgressBar;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import media.ControlView;
import media.MediaInfoView;

import anim.PanelAnimator;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class ServiceNotification extends NotificationListenerService {

    public static final int defaultIndex = 0;
    public final ControlClickListener controlListener = new ControlClickListener();
    /**
     * One shared instance, so handler.removeCallbacks can cancel a pending refresh before a new
     * one is posted.
     */
    public final SessionRefreshTask sessionRefreshTask = new SessionRefreshTask();
    public final SessionsListener sessionsListener = new SessionsListener(this);
    /**
     * One shared instance; each starter removes it before posting, so at most one self-reposting
     * chain runs.
     */
    public final ProgressTickTask progressTickTask = new ProgressTickTask();
    public final MediaCallback mediaCallback = new MediaCallback();
    /**
     * True only while the default display reports ROTATION_0; ScreenReceiver updates it on
     * configuration changes.
     */
    public boolean portrait = true;
    public NotificationPanel listOverlay;
    public MediaSessionManager mediaSessionManager;
    /**
     * The last non-empty controller list given to refreshSessions; SessionRefreshTask reads it one
     * second later.
     */
    public List<MediaController> sessions;
    public MediaPanel mediaOverlay;
    /**
     * The session whose MediaCallback is registered; it is cleared only when its session is
     * destroyed or the service is destroyed.
     */
    public MediaController activeController;
    /**
     * Created in onCreate before VolumeObserver, whose constructor needs it; every delayed task is
     * posted on it.
     */
    public Handler handler;
    public WindowManager windowManager;
    /**
     * Starts true in onCreate and is toggled by ScreenReceiver; media view updates and the
     * progress tick run only while it is true.
     */
    public boolean screenOn;
    public WallpaperLoader wallpaperLoader;
    public VolumeObserver volumeObserver;
    public ScreenReceiver screenReceiver;

    /**
     * Shows the new metadata, artwork and source app in the media views.
     *
     * @param metadata The new metadata
     */
    public static void updateMetadata(ServiceNotification serviceNotification, MediaMetadata metadata) {
        // Update the views to the new metadata
        if (serviceNotification.isControlEnabled() && serviceNotification.screenOn) {
            // Each caller checks that activeController is non-null before calling, so the
            // controller below is dereferenced without its own check.
            OverlayView overlay = serviceNotification.mediaOverlay.overlayView;
            MediaController controller = serviceNotification.activeController;

            // Media info
            MediaInfoView mediaInfo = overlay.mediaInfo;

            // Title
            String title = metadata.getString(MediaMetadata.METADATA_KEY_TITLE);
            // Either key may be missing, in which case getString returns null and the views fall
            // back to the unknown string.
            String artist = metadata.getString(MediaMetadata.METADATA_KEY_ARTIST);

            // Set the text to the title text view
            MyText tvTitle = mediaInfo.titleText;
            // Only the media info view falls back to the unknown string; the control view further
            // down keeps its old text when a value is null.
            if (title != null) {
                tvTitle.setText(title);
                tvTitle.setSelected(true);
            } else {
                tvTitle.setText(R.string.unknown);
            }

            // Set the text to the artist text view
            MyText tvArtist = mediaInfo.artistText;
            if (artist != null) {
                tvArtist.setText(artist);
                tvArtist.setSelected(true);
            } else {
                tvArtist.setText(R.string.unknown);
            }

            // Fetches the data from the metadata object and active controller
            ControlView control = overlay.controls;
            // MediaMetadata.getLong returns 0 for a missing key, so a track without a duration
            // gives the progress bar a maximum of 0.
            long duration = metadata.getLong(MediaMetadata.METADATA_KEY_DURATION);
            // With no playback state the position starts at 0; updatePlaybackState moves it later.
            long currentTime = controller.getPlaybackState() != null ? controller.getPlaybackState().getPosition() : 0;
            int maxVolume = controller.getPlaybackInfo().getMaxVolume();
            int currentVolume = controller.getPlaybackInfo().getCurrentVolume();
            // Album art is tried first and general art is used only when album art is missing.
            Bitmap artwork = metadata.getBitmap(MediaMetadata.METADATA_KEY_ALBUM_ART);
            if (artwork == null)
                artwork = metadata.getBitmap(MediaMetadata.METADATA_KEY_ART);

            // Application package name
            String packageName = controller.getPackageName();

            AppInfo appInfo = null;

            // Sizes scale with screen width. With a width of 1080, mSize = (int) 46.44 = 46 and
            // the corner radius is 46 * 42 / 180 = 10 by integer division.
            float screenWidth = TimeUtils.getScreenWidth(control.getContext());
            int mSize = (int) (4.3f * screenWidth / 100.0f);
            int radius = mSize * 42 / 180;

            if (artwork != null) {
                control.artworkView.setBackgroundColor(Color.TRANSPARENT);
                RequestOptions cropOptions = new RequestOptions();
                // The artwork is a square side of 26.7% of the width, so (int) 288.36 = 288 pixels
                // on a 1080-wide screen.
                int artSize = (int) (screenWidth * 26.7f / 100.0f);
                cropOptions = cropOptions.override(artSize, artSize);
                cropOptions = cropOptions.transform(new CenterCrop(), new RoundedCorners(radius));
                // The bitmap comes straight from memory, and DiskCacheStrategy.NONE keeps Glide
                // from writing it to its disk cache; the crop and the rounding share the icon's
                // radius.
                Glide.with(control.artworkView).as(Drawable.class).load(artwork).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).apply(cropOptions).into(control.artworkView);
            } else {
                // Without artwork, a placeholder image is drawn on a rounded translucent
                // background of the same mSize.
                control.artworkView.setImageResource(R.drawable.im_no_album);
                control.artworkView.setBackground(TimeUtils.roundedDrawable(mSize, Color.parseColor("#70000000")));
            }

            // Look up the launcher entry of the session's app
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Context context = control.getContext();
                LauncherApps launcher = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
                List<UserHandle> profiles = launcher.getProfiles();
                // The label lets the first match leave both loops at once, so appInfo keeps that
                // match.
                loop:
                for (UserHandle user : profiles) {
                    // A null package name asks for the launcher activities of every package for
                    // this user.
                    List<LauncherActivityInfo> apps = launcher.getActivityList(null, user);
                    for (LauncherActivityInfo launcherActivityInfo : apps) {

                        String packageName1 = launcherActivityInfo.getComponentName().getPackageName();
                        String className = launcherActivityInfo.getName();

                        // Any entry that does not match resets appInfo to null, but a match breaks
                        // out at once, so appInfo is non-null only when the session's package has
                        // a launcher activity.
                        if (packageName1.equals(packageName)) {
                            // getIcon(0) asks for the icon at the default density.
                            appInfo = new AppInfo(packageName, className, launcherActivityInfo.getLabel().toString(), launcherActivityInfo.getIcon(0));
                            break loop;
                        } else
                            appInfo = null;
                    }
                }
            } else {
                // Older versions use the package manager to query MAIN/LAUNCHER activities, and
                // the first matching package wins.
                Context context = control.getContext();
                Intent intent = new Intent(Intent.ACTION_MAIN, null);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentActivities(intent, 0);

                for (ResolveInfo info : resolveInfos) {
                    String packageName1 = info.activityInfo.packageName;
                    String className = info.activityInfo.name;
                    if (packageName1.equals(packageName)) {
                        appInfo = new AppInfo(packageName, className, info.loadLabel(context.getPackageManager()).toString(), info.loadIcon(context.getPackageManager()));
                        break;
                    } else
                        appInfo = null;
                }
            }

            RequestOptions option;
            RequestBuilder<Drawable> glide;

            // Both branches size the icon as an mSize square with the same radius; only the label
            // and the image source differ.
            if (appInfo != null) {
                control.appName.setText(appInfo.label);
                option = new RequestOptions();
                option = option.override(mSize, mSize);
                option = option.transform(new CenterCrop(), new RoundedCorners(radius));
                glide = Glide.with(control.appIcon).load(appInfo.icon);
                glide.apply(option).into(control.appIcon);
            } else {
                // Packages with no launcher entry show this app's own name and a generic music
                // icon.
                control.appName.setText(R.string.app_name);
                option = new RequestOptions();
                option = option.override(mSize, mSize);
                option = option.transform(new CenterCrop(), new RoundedCorners(radius));
                glide = Glide.with(control.appIcon).load(R.drawable.music_icon);
                glide.apply(option).into(control.appIcon);
            }

            // Set the text to the title text view
            if (title != null) {
                // The control view is changed only for non-null values, unlike the media info view
                // above.
                MyText tvTitle1 = control.titleText;
                tvTitle1.setText(title);
                tvTitle1.setSelected(true);
            }

            // Set the text to the artist text view
            if (artist != null) {
                MyText tvArtist1 = control.artistText;
                tvArtist1.setText(artist);
                tvArtist1.setSelected(true);
            }

            //  Set the duration and current progress for the music progress bar
            SeekProgressBar progressBar = control.progressBar;
            // Duration and position are both in milliseconds from the session.
            progressBar.setMax(duration);
            progressBar.setProgress(currentTime);

            //  Set the maximum and current volume for the volume bar
            SeekProgressBar volProgressBar = control.volumeBar;
            // The scale is the session's own playback volume range, while VolumeObserver writes
            // the music stream volume into the same bar.
            volProgressBar.setMax(maxVolume);
            volProgressBar.setProgress(currentVolume);

            control.refreshLayout();
        }
    }

    /**
     * Pushes a playback state into both media views; it runs on every metadata refresh, state
     * change and one-second tick. Play and pause icons are swapped only when the state differs
     * from the one cached on each view, so repeated ticks do not reset the images. Any state other
     * than PLAYING, such as paused, buffering or stopped, shows the play icon. Nothing happens
     * when the controls are disabled, the screen is off or the controller has no playback info.
     */
    public static void updatePlaybackState(ServiceNotification serviceNotification, PlaybackState state) {
        if (serviceNotification.isControlEnabled() && serviceNotification.screenOn) {
            if (serviceNotification.activeController.getPlaybackInfo() != null) {
                OverlayView overlay = serviceNotification.mediaOverlay.overlayView;
                // Read before the view updates so the volume bar can be compared against it below.
                int currentVolume = serviceNotification.activeController.getPlaybackInfo().getCurrentVolume();

                // Media info
                MediaInfoView mediaInfo = overlay.mediaInfo;
                int playbackState = state.getState();

                // Update the play button if it was changed
                if (mediaInfo.playbackState != playbackState) {

                    ImageView mPlay = mediaInfo.playButton;
                    if (playbackState == PlaybackState.STATE_PLAYING) {
                        mPlay.setImageResource(R.drawable.ic_pause);
                    } else {
                        mPlay.setImageResource(R.drawable.ic_play);
                    }


                    // Save the changed playback state
                    mediaInfo.playbackState = playbackState;
                }

                // Fetches the data from the playback state
                ControlView control = overlay.controls;
                // PlaybackState.getPosition returns the position stored at the state's last
                // update; it is not moved forward by elapsed time here.
                long currentTime = state.getPosition();
                // Update the play pause button if it was changed
                if (control.playbackState != playbackState) {

                    ImageView mPlay = control.playButton;
                    if (playbackState == PlaybackState.STATE_PLAYING) {
                        mPlay.setImageResource(R.drawable.ic_pause);
                    } else {
                        mPlay.setImageResource(R.drawable.ic_play);
                    }

                    // Save the changed playback state
                    control.playbackState = playbackState;
                }

                //  Set the current volume on the volume bar
                SeekProgressBar volProgressBar = control.volumeBar;
                // The bar is written only when the value differs, so ticks at the same volume
                // leave it alone.
                if (volProgressBar.getProgress() != currentVolume)
                    volProgressBar.setProgress(currentVolume);

                //  Set the current progress for the music progress bar
                control.progressBar.setProgress(currentTime);

                // Runs on every call, including ticks where only the position changed.
                control.refreshLayout();
            }
        }
    }

    /**
     * Update the notification list overlay.
     */
    public final void updateOverlay() {
        // Attaches or detaches the list overlay's handle to match isOverlayEnabled, and reloads
        // its contents only while it is enabled.
        if (listOverlay != null) {
            if (isOverlayEnabled()) {
                // The attached flag is set before addView, and an exception from addView is
                // swallowed, so the flag stays true either way.
                if (!listOverlay.attached) {
                    listOverlay.attached = true;
                    try {
                        listOverlay.windowManager.addView(listOverlay.handle, listOverlay.handleParams);
                    } catch (Exception ignored) {
                    }
                }
                // The list is rebuilt from every currently active notification, not patched one at
                // a time.
                listOverlay.setNotifications(getActiveNotifications());
            } else {
                // When disabled, the handle is removed, but the notifications held in the list are
                // left as they are.
                if (listOverlay.attached) {
                    listOverlay.attached = false;
                    try {
                        listOverlay.windowManager.removeView(listOverlay.handle);
                    } catch (Exception ignored) {
                    }
                }
            }
        }
    }

    /**
     * Update the background wallpaper.
     */
    public final void applyWallpaper() {

        // The wallpaper type defaults to 1 when the preference is unset; ScreenReceiver reapplies
        // the wallpaper on wallpaper broadcasts only for type 1.
        int wallpaperType = getSharedPreferences("sharedpreferences", MODE_PRIVATE).getInt("wallpaper_ct", 1);

        // Type 2 loads without any Glide options, so no blur transform is built for it.
        if (wallpaperType == 2) {
            if (mediaOverlay != null) {
                mediaOverlay.loadBackground(wallpaperType, null);
            }
            if (listOverlay != null) {
                listOverlay.loadBackground(wallpaperType, null);
            }
            return;
        }

        boolean isBlur = getSharedPreferences("sharedpreferences", MODE_PRIVATE).getBoolean("blur_bg", true);

        // The blur radius is 25 when blur_bg is on (the default) and 0 otherwise; the transform is
        // applied in both cases.
        int blurRadius = isBlur ? 25 : 0;
        RequestOptions options = new RequestOptions();
        BlurTransform blurTransform = new BlurTransform(this, blurRadius);
        options = options.transform(blurTransform);

        // The same options object is shared by both overlays, so both get the same blur.
        if (mediaOverlay != null) {
            mediaOverlay.loadBackground(wallpaperType, options);
        }

        if (listOverlay != null) {
            listOverlay.loadBackground(wallpaperType, options);
        }

    }

    /**
     * All four checks must pass: the panel exists, the system overlay permission is granted,
     * OverlayPermissions.isGranted passes, and the ena_control preference is on, which it is by
     * default.
     */
    public final boolean isControlEnabled() {
        return mediaOverlay != null && Settings.canDrawOverlays(this) && OverlayPermissions.isGranted(this) && getSharedPreferences("sharedpreferences", MODE_PRIVATE).getBoolean("ena_control", true);
    }

    /**
     * Check if the overlay should be shown or not.
     *
     * @return if the configuration allows it and permission is granted
     */
    public final boolean isOverlayEnabled() {
        // Same gate as isControlEnabled, but it checks that the list overlay exists and uses
        // OverlayPermissions.isListEnabled instead of a preference.
        return listOverlay != null && Settings.canDrawOverlays(this) && OverlayPermissions.isGranted(this) && OverlayPermissions.isListEnabled(this);
    }

    /**
     * Refresh the sessions queue.
     *
     * @param controllers A list of all active sessions
     */
    public final void refreshSessions(List<MediaController> controllers) {
        // A null or empty list is ignored and sessions keeps the previous list, so
        // SessionRefreshTask never sees an empty list passed in here.
        if (isControlEnabled() && controllers != null && controllers.size() != 0) {
            sessions = controllers;
            // Debounce: each call cancels the pending refresh and restarts the one-second wait.
            // Calls at 0 ms, 400 ms and 900 ms give a single run at about 1900 ms, using the list
            // from the last call.
            handler.removeCallbacks(sessionRefreshTask);
            handler.postDelayed(sessionRefreshTask, 1000);
        }
    }

    @Override
    public final void onDestroy() {
        if (mediaOverlay != null) {
            // The receiver is unregistered on the panel's own context before the panel is released
            // and hidden, and the field is then nulled so the checks elsewhere skip it.
            mediaOverlay.context.unregisterReceiver(mediaOverlay.receiver);
            mediaOverlay.release();
            mediaOverlay.hide();
            mediaOverlay = null;
        }
        if (listOverlay != null) {
            listOverlay.release();
            // Detached the same way as in updateOverlay; failures while removing the view are
            // ignored.
            if (listOverlay.attached) {
                listOverlay.attached = false;
                try {
                    listOverlay.windowManager.removeView(listOverlay.handle);
                } catch (Exception ignored) {
                }
            }
            listOverlay = null;
        }
        // The controller callback is unregistered only inside this block, so it relies on
        // mediaSessionManager having been set once sessions were connected.
        if (mediaSessionManager != null) {
            mediaSessionManager.removeOnActiveSessionsChangedListener(sessionsListener);
            mediaSessionManager = null;
            if (activeController != null) {
                activeController.unregisterCallback(mediaCallback);
                activeController = null;
            }
        }
        // Passing null removes every pending runnable and message, which stops both the refresh
        // and the progress tick chain.
        handler.removeCallbacksAndMessages(null);

        // These two calls undo the registrations made in onCreate.
        unregisterReceiver(screenReceiver);
        getApplicationContext().getContentResolver().unregisterContentObserver(volumeObserver);
        super.onDestroy();
    }

    @Override
    public final void onNotificationPosted(StatusBarNotification sbn) {
        super.onNotificationPosted(sbn);
        // Notifications without a package are skipped before any grouping, since grouping keys on
        // the package name.
        if (sbn.getPackageName() == null) return;
        Notification notification = sbn.getNotification();
        Bundle extras = notification.extras;
        // Media-style notifications are left out of the list by checking the template class name
        // stored in the extras, case-insensitively.
        String template = extras.getString(Notification.EXTRA_TEMPLATE);
        if (template != null && template.toLowerCase().contains("mediastyle"))
            return;
        if (isOverlayEnabled()) {
            SortedList<NotificationGroup> groups = listOverlay.adapter.groups;
            NotificationGroup group = null;
            // Groups are matched by package name with a linear scan; at most one group per package
            // is expected.
            for (int i = 0; i < groups.size(); i++) {
                if (sbn.getPackageName().equals(groups.get(i).packageName)) {
                    group = groups.get(i);
                    // The group is taken out and added again after the change, so the SortedList
                    // places it again by its updated contents instead of leaving it at its old
                    // position.
                    groups.removeItemAt(i);
                    break;
                }
            }
            // A package with no group yet gets a new group built from this notification.
            if (group == null) group = new NotificationGroup(this, sbn);
            else group.add(sbn);
            groups.add(group);
            // Row 0 is refreshed after every post, on top of the moves that SortedList reports.
            listOverlay.adapter.notifyItemChanged(0);
        }
    }

    @Override
    public final void onNotificationRemoved(StatusBarNotification sbn) {
        super.onNotificationRemoved(sbn);
        if (sbn.getPackageName() == null) return;
        Notification notification = sbn.getNotification();
        Bundle extras = notification.extras;
        String template = extras.getString(Notification.EXTRA_TEMPLATE);
        if (template != null && template.toLowerCase().contains("mediastyle"))
            return;
        if (isOverlayEnabled()) {
            SortedList<NotificationGroup> groups = listOverlay.adapter.groups;

            // Only the group with the removed notification's package is touched; if no group
            // matches, only row 0 is refreshed.
            for (int i = 0; i < groups.size(); i++) {
                if (sbn.getPackageName().equals(groups.get(i).packageName)) {
                    NotificationGroup offGroup = groups.get(i);
                    ArrayList<StatusBarNotification> notifications = offGroup.notifications;
                    for (StatusBarNotification offNotification : notifications) {
                        // Entries match by notification id alone, and only the first match is
                        // removed.
                        if (offNotification.getId() == sbn.getId()) {
                            // The loop breaks right after removing, so the for-each iterator is
                            // not advanced after the list has changed.
                            notifications.remove(offNotification);
                            break;
                        }
                    }
                    // latestPostTime is rebuilt as the maximum over the remaining notifications:
                    // with post times 100 and 250, removing the 250 entry leaves 100.
                    if (!notifications.isEmpty()) {
                        offGroup.latestPostTime = 0;
                        for (StatusBarNotification notification1 : notifications)
                            offGroup.latestPostTime = Math.max(offGroup.latestPostTime, notification1.getPostTime());
                    }
                    // An emptied group is dropped; otherwise its row is refreshed and moves to its
                    // place by time. Row 0 is refreshed in both cases.
                    if (listOverlay.adapter.groups.get(i).notifications.isEmpty())
                        groups.removeItemAt(i);
                    else groups.updateItemAt(i, offGroup);
                    // Stops after the matching package, so at most one group is changed.
                    break;
                }
            }
            listOverlay.adapter.notifyItemChanged(0);
        }
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {

        // A null intent goes straight to the superclass without running any command.
        if (intent == null) return super.onStartCommand(null, flags, startId);
        // A missing extra gives -1, which matches no case, so nothing changes.
        int command = intent.getIntExtra("data_id_notification", -1);

        switch (command) {
            // Command 10 redraws the media panel and relays out the list overlay, doing each only
            // for an overlay that exists.
            case 10:
                if (mediaOverlay != null) {
                    mediaOverlay.redraw();
                }
                if (listOverlay != null) {
                    listOverlay.updateLayout();
                }
                break;
            // Commands 18 and 19 set the panel's visible flag and the list's locked flag to the
            // same value, true for 18 and false for 19, each only when its overlay is enabled.
            case 18:
                if (isControlEnabled()) {
                    mediaOverlay.visible = true;
                }
                if (isOverlayEnabled()) {
                    listOverlay.locked = true;
                }
                break;
            case 19:
                if (isControlEnabled()) {
                    mediaOverlay.visible = false;
                }
                if (isOverlayEnabled()) {
                    listOverlay.locked = false;
                }
                break;
            // Command 22 refreshes the list adapter.
            case 22:
                if (listOverlay != null) {
                    listOverlay.refreshAdapter();
                }
                break;
            // Command 14 resets the panel's overlay view and applies its orientation again.
            case 14:
                if (mediaOverlay != null) {
                    OverlayView overlay = mediaOverlay.overlayView;
                    overlay.reset();
                    overlay.applyOrientation();
                }
                break;
            // Command 15 resets the panel animator if one exists.
            case 15:
                if (mediaOverlay != null) {
                    PanelAnimator animator = mediaOverlay.overlayView.animator;
                    if (animator != null) {
                        animator.reset();
                    }
                }
                break;
            // Command 11 attaches the panel's root view when controls are enabled and hides it
            // otherwise, then syncs the list overlay through updateOverlay.
            case 11:
                if (mediaOverlay != null) {
                    if (isControlEnabled()) {
                        if (!mediaOverlay.attached) {
                            mediaOverlay.attached = true;
                            // As with the list handle, the attached flag is set before addView and
                            // an add failure is swallowed.
                            try {
                                mediaOverlay.windowManager.addView(mediaOverlay.rootView, mediaOverlay.rootParams);
                            } catch (Exception ignored) {
                            }
                        }
                    } else mediaOverlay.hide();
                }
                updateOverlay();
                break;
            // Command 21 syncs only the list overlay.
            case 21:
                updateOverlay();
                break;
            // Command 13 refreshes the media panel.
            case 13:
                if (mediaOverlay != null) {
                    mediaOverlay.refresh();
                }
                break;
            // Commands 16 and 17 both reload the background wallpaper.
            case 16:
            case 17:
                applyWallpaper();
                break;
            // Command 20 works like command 11 but leaves the list overlay alone.
            case 20:
                if (mediaOverlay != null) {
                    if (isControlEnabled()) {
                        if (!mediaOverlay.attached) {
                            mediaOverlay.attached = true;
                            try {
                                mediaOverlay.windowManager.addView(mediaOverlay.rootView, mediaOverlay.rootParams);
                            } catch (Exception ignored) {
                            }
                        }
                    } else {
                        mediaOverlay.hide();
                    }
                }
                break;
        }

        return super.onStartCommand(intent, flags, startId);
    }

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    @Override
    public final void onCreate() {
        super.onCreate();

        // The screen is taken to be on at creation; ScreenReceiver changes this afterwards.
        screenOn = true;
        wallpaperLoader = new WallpaperLoader(this, new o0_2(this));

        screenReceiver = new ScreenReceiver();
        // One receiver covers screen on and off, wallpaper, configuration and time broadcasts;
        // ScreenReceiver handles the wallpaper actions in its default branch.
        IntentFilter screenFilter = new IntentFilter();
        screenFilter.addAction(Intent.ACTION_SCREEN_ON);
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
        screenFilter.addAction(Intent.ACTION_SET_WALLPAPER);
        screenFilter.addAction(Intent.ACTION_WALLPAPER_CHANGED);
        screenFilter.addAction(Intent.ACTION_CONFIGURATION_CHANGED);
        screenFilter.addAction(Intent.ACTION_TIME_TICK);
        screenFilter.addAction(Intent.ACTION_TIME_CHANGED);
        // From Tiramisu on, registration goes through ReceiverUtils.register instead of the direct
        // registerReceiver call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ReceiverUtils.register(this, screenReceiver, screenFilter);
        } else registerReceiver(screenReceiver, screenFilter);
        // Must run before VolumeObserver is built below, because its constructor passes this
        // handler to ContentObserver.
        handler = new Handler();

        volumeObserver = new VolumeObserver();
        // With notifyForDescendants true, a change to any setting under Settings.System calls
        // onChange, which reads the music volume again each time.
        getApplicationContext().getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, volumeObserver);
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
    }

    @Override
    public final void onListenerConnected() {
        super.onListenerConnected();
        // The task runs later on the main looper, not inside this callback.
        new Handler(getMainLooper()).post(new ConnectTask(this, 2));
    }

    /**
     * Picks the controller to follow from sessions and loads it into the views. The old callback
     * is unregistered first, so registering again below does not add a duplicate. Sessions with no
     * state, or with state NONE, -1 or ERROR, are skipped. A remaining session is taken if no
     * controller is held, and any PLAYING session replaces the one held, so the last playing
     * session in the list wins. activeController is not cleared first: if A was held, [B paused]
     * keeps A, while [B paused, C playing] picks C. With no controller at the end, the media info
     * shows the unknown text.
     */
    final class SessionRefreshTask implements Runnable {

        @Override
        public void run() {
            if (activeController != null) {
                activeController.unregisterCallback(mediaCallback);
            }
            for (MediaController session : sessions) {
                if (session.getPlaybackState() == null) {
                    continue;
                }
                int state = session.getPlaybackState().getState();
                if (state == PlaybackState.STATE_NONE
                        || state == -1
                        || state == PlaybackState.STATE_ERROR) continue;
                if (activeController == null || state == PlaybackState.STATE_PLAYING)
                    activeController = session;
            }
            if (activeController != null) {
                activeController.registerCallback(mediaCallback);
                if (activeController.getMetadata() != null) {
                    updateMetadata(ServiceNotification.this, activeController.getMetadata());
                    if (activeController.getPlaybackState() != null) {
                        if (activeController.getPlaybackState().getState()
                                == PlaybackState.STATE_PLAYING) {
                            // The tick is restarted only for a playing session; playback state is
                            // still pushed once for paused sessions.
                            handler.removeCallbacks(progressTickTask);
                            handler.post(progressTickTask);
                        }
                        updatePlaybackState(ServiceNotification.this, activeController.getPlaybackState());
                    }
                }
            } else {
                if (isControlEnabled()) {
                    MediaInfoView mediaInfo = mediaOverlay.overlayView.mediaInfo;
                    mediaInfo.titleText.setText(R.string.unknown);
                    mediaInfo.artistText.setText(R.string.unknown);
                }
            }
        }
    }

    /**
     * A one-second loop that keeps the progress bar moving. Each run ends without reposting when
     * there is no controller, no state, the screen is off or the state is not PLAYING, so the loop
     * stops by itself. It reposts before updating, and every starter removes the pending run
     * first, so only one chain runs at a time.
     */
    final class ProgressTickTask implements Runnable {

        @Override
        public void run() {
            if (activeController == null
                    || activeController.getPlaybackState() == null
                    || !screenOn
                    || activeController.getPlaybackState().getState()
                    != PlaybackState.STATE_PLAYING) {
                return;
            }
            handler.postDelayed(progressTickTask, 1000);
            updatePlaybackState(ServiceNotification.this, activeController.getPlaybackState());
        }
    }

    /**
     * Receives changes from activeController and forwards them to the static update methods.
     * Metadata and state updates are ignored once activeController has been cleared, and a change
     * to PLAYING while the screen is on restarts the progress tick.
     */
    final class MediaCallback extends MediaController.Callback {

        @Override
        public void onSessionDestroyed() {
            super.onSessionDestroyed();
            // Clearing the controller also stops the tick, because the tick checks for null; the
            // views show the unknown text only when controls are enabled.
            if (activeController != null) {
                activeController.unregisterCallback(mediaCallback);
                activeController = null;
                // Set the default text
                if (isControlEnabled()) {
                    MediaInfoView mediaInfo = mediaOverlay.overlayView.mediaInfo;
                    mediaInfo.titleText.setText(R.string.unknown);
                    mediaInfo.artistText.setText(R.string.unknown);
                }
            }
        }

        @Override
        public void onMetadataChanged(MediaMetadata metadata) {
            super.onMetadataChanged(metadata);
            if (metadata != null && activeController != null) {
                updateMetadata(ServiceNotification.this, metadata);
            }
        }

        @Override
        public void onPlaybackStateChanged(PlaybackState state) {
            super.onPlaybackStateChanged(state);
            if (state != null && activeController != null) {
                updatePlaybackState(ServiceNotification.this, state);
                if (screenOn && state.getState() == PlaybackState.STATE_PLAYING) {
                    handler.removeCallbacks(progressTickTask);
                    handler.post(progressTickTask);
                }
            }
        }
    }

    /**
     * Turns panel button ids into transport commands: "data_play" pauses a playing session and
     * plays any other, "data_pre" skips to the previous track, and any other id skips to the next.
     * Clicks are ignored when there is no controller or playback state.
     */
    public final class ControlClickListener implements ControlCallback {

        @Override
        public void onControlClick(String buttonID) {
            if (activeController == null || activeController.getPlaybackState() == null) {
                return;
            }

            if (buttonID.equals("data_play")) {
                if (activeController.getPlaybackState().getState()
                        == PlaybackState.STATE_PLAYING) {
                    activeController.getTransportControls().pause();
                } else {
                    activeController.getTransportControls().play();
                }
            } else if (buttonID.equals("data_pre")) {
                activeController.getTransportControls().skipToPrevious();
            } else {
                activeController.getTransportControls().skipToNext();
            }
        }
    }

    /**
     * Handles the broadcasts registered in onCreate. Screen on and off set screenOn, which gates
     * the media updates and the tick. On screen on, the panel is filled again from the current
     * controller. Configuration changes resize the panel's windows when the rotation changes
     * between portrait and landscape; time broadcasts refresh the list, and wallpaper broadcasts
     * reload the background.
     */
    public final class ScreenReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();

            if (action == null) return;

            switch (action) {
                case Intent.ACTION_SCREEN_OFF:
                    // screenOn is cleared even when controls are disabled, so the next tick ends
                    // its loop.
                    screenOn = false;
                    if (isControlEnabled()) {
                        mediaOverlay.tracker.pauseTracking();
                    }
                    break;
                case Intent.ACTION_SCREEN_ON:
                    screenOn = true;
                    // Only the system overlay permission is checked here, not the full
                    // isControlEnabled gate; the update methods still apply that gate themselves.
                    if (Settings.canDrawOverlays(context)) {
                        if (activeController != null && mediaOverlay != null) {
                            // Restart the progress tick task
                            if (activeController.getPlaybackState() != null &&
                                    activeController.getPlaybackState().getState() == PlaybackState.STATE_PLAYING) {
                                handler.removeCallbacks(progressTickTask);
                                handler.post(progressTickTask);
                            }
                            if (activeController != null && activeController.getMetadata() != null) {
                                updateMetadata(ServiceNotification.this, activeController.getMetadata());
                            }
                            if (activeController != null && activeController.getPlaybackState() != null) {
                                updatePlaybackState(ServiceNotification.this, activeController.getPlaybackState());
                            }
                        }
                        // The panel is refreshed after the data update, and the unknown text is
                        // shown when no session is followed.
                        if (mediaOverlay != null) {
                            mediaOverlay.refresh();
                            if (activeController == null) {
                                MediaInfoView mediaInfo = mediaOverlay.overlayView.mediaInfo;
                                mediaInfo.titleText.setText(R.string.unknown);
                                mediaInfo.artistText.setText(R.string.unknown);
                            }
                        }
                    }
                    break;
                case Intent.ACTION_CONFIGURATION_CHANGED:

                    // Only ROTATION_0 counts as portrait; ROTATION_90, ROTATION_180 and
                    // ROTATION_270 are all treated as landscape.
                    boolean isPortrait = windowManager.getDefaultDisplay().getRotation() == Surface.ROTATION_0;

                    // Changes that keep the same orientation, such as font or locale changes, skip
                    // the resize.
                    if (portrait != isPortrait) {
                        portrait = isPortrait;

                        if (isControlEnabled()) {
                            mediaOverlay.portrait = portrait;

                            Point realSize = new Point();
                            Display display = mediaOverlay.windowManager.getDefaultDisplay();
                            display.getRealSize(realSize);

                            // Resize the layout params to the new orientation
                            WindowManager.LayoutParams barParams = mediaOverlay.barParams;
                            WindowManager.LayoutParams overlayParams = mediaOverlay.overlayParams;
                            // Portrait uses the real size as reported, while landscape puts the
                            // larger side in width: 1080x2400 becomes width 2400 and height 1080.
                            if (portrait) {
                                overlayParams.width = realSize.x;
                                overlayParams.height = realSize.y;
                                barParams.width = realSize.x;
                                barParams.height = realSize.y;
                            } else {
                                overlayParams.width = Math.max(realSize.x, realSize.y);
                                overlayParams.height = Math.min(realSize.x, realSize.y);
                                barParams.width = Math.max(realSize.x, realSize.y);
                                barParams.height = Math.min(realSize.x, realSize.y);
                            }
                            // Each window is updated only while it is attached, since
                            // updateViewLayout needs a view that has been added.
                            if (mediaOverlay.attached) {
                                mediaOverlay.redraw();
                            }
                            if (mediaOverlay.overlayAttached) {
                                mediaOverlay.windowManager.updateViewLayout(mediaOverlay.overlayView, mediaOverlay.overlayParams);
                            }
                            if (mediaOverlay.barAttached) {
                                mediaOverlay.windowManager.updateViewLayout(mediaOverlay.barView, mediaOverlay.barParams);
                            }

                            // Update the view to fit the new orientation;
                            OverlayView overlay = mediaOverlay.overlayView;

                            // The view's layout is cleared before the orientation is applied
                            // again, and only when it is marked dirty.
                            if (overlay.portrait != portrait) {
                                if (overlay.dirty) {
                                    overlay.clearLayout();
                                }
                                overlay.portrait = portrait;
                                overlay.applyOrientation();
                            }
                        }
                        if (isOverlayEnabled()) {
                            listOverlay.updateSize(portrait);
                        }
                    }
                    break;
                // TIME_TICK arrives every minute, so the list is refreshed about once per minute
                // and also after a clock change.
                case Intent.ACTION_TIME_TICK:
                case Intent.ACTION_TIME_CHANGED:
                    if (isOverlayEnabled()) {
                        listOverlay.refreshAdapter();
                    }
                    break;
                // Only the two wallpaper actions reach this branch, and they reload the background
                // only for wallpaper type 1.
                default:
                    if (isControlEnabled() && context.getSharedPreferences("sharedpreferences", MODE_PRIVATE).getInt("wallpaper_ct", 1) == 1) {
                        applyWallpaper();
                    }
                    break;
            }
        }
    }

    /**
     * Keeps both volume bars in line with the music stream volume whenever a system setting
     * changes.
     */
    public final class VolumeObserver extends ContentObserver {

        public final AudioManager audioManager;

        public VolumeObserver() {
            // Changes arrive on a binder thread; the service's handler moves them to its own.
            super(handler);
            // Taken from the application context so the service's own context is not held by the
            // observer.
            this.audioManager = (AudioManager)
                    getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        }

        @Override
        public void onChange(boolean selfChange) {
            // Reads the music stream volume, which may use a different range from the session
            // volume that updateMetadata writes into the same bar.
            int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (mediaOverlay != null) {
                OverlayView overlay = mediaOverlay.overlayView;
                SeekProgressBar volProgressBar = overlay.controls.volumeBar;
                // Only written when it differs, as in updatePlaybackState.
                if (volProgressBar.getProgress() != currentVolume)
                    volProgressBar.setProgress(currentVolume);
                // The overlay's own bar takes a percentage, multiplied before dividing: volume 7
                // of 15 gives 700 / 15 = 46.
                overlay.volumeBar.setProgress(currentVolume * 100 / overlay.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
            }
        }
    }

}
