/*
 * Tests, under Robolectric, the media overlay that ServiceNotification runs. Controllers are real
 * MediaController objects over a dynamic proxy of ISessionController, which records every binder
 * call in calls. ShadowMediaController supplies the package, playback state, volume and metadata.
 * session() also registers the controller with the shadow MediaSessionManager, so the service
 * finds it when connect() creates and connects the service, while controller() alone feeds
 * refreshSessions directly. Tests then read the overlay's views, tap its buttons, and send
 * commands and broadcasts, idling the main looper for posted and delayed work.
 */
package com.calrinia.icontrol.os.service;

import static android.media.session.PlaybackState.STATE_ERROR;
import static android.media.session.PlaybackState.STATE_PAUSED;
import static android.media.session.PlaybackState.STATE_PLAYING;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.IncrementalStatesInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherActivityInfoInternal;
import android.content.pm.LauncherApps;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaMetadata;
import android.media.session.ISessionController;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.calrinia.icontrol.os.R;
import com.calrinia.icontrol.os.ui.ActivityScreenshot;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.PlaybackInfoBuilder;
import org.robolectric.shadows.ShadowMediaController;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import overlay.OverlayView;

@RunWith(RobolectricTestRunner.class)
public class MediaOverlayTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /** Transport calls of every session, by method name. */
    private final List<String> calls = new ArrayList<>();
    private ServiceNotification service;

    @Before
    public void setUp() {
        // Set before each test's service exists: the control center is on and overlay drawing is
        // allowed.
        app.getSharedPreferences("sharedpreferences", 0).edit().putBoolean("ena_control_center", true).commit();
        ShadowSettings.setCanDrawOverlays(true);
    }

    private MediaController controller(String pkg, int state, String title) {
        ISessionController binder = (ISessionController) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ISessionController.class}, (proxy, method, args) -> {
                    // Every binder method is recorded by name, so transport calls such as play or
                    // next show up in calls.
                    calls.add(method.getName());
                    Class<?> type = method.getReturnType();
                    // Defaults by return type: a fresh Binder for IBinder, 0 for int and long,
                    // false for boolean, and null otherwise. So any controller call returns
                    // without a real session.
                    return type == IBinder.class ? new Binder() : type == int.class ? (Object) 0 : type == long.class ? (Object) 0L
                            : type == boolean.class ? (Object) false : null;
                });
        // The token wraps the proxy under this process's uid.
        MediaController controller = new MediaController(app, new MediaSession.Token(Process.myUid(), binder));
        ShadowMediaController shadow = shadowOf(controller);
        shadow.setPackageName(pkg);
        // Position 5000 ms at speed 1.
        shadow.setPlaybackState(new PlaybackState.Builder().setState(state, 5000, 1f).build());
        // Volume 4 of 15.
        shadow.setPlaybackInfo(PlaybackInfoBuilder.newBuilder().setMaxVolume(15).setCurrentVolume(4).build());
        // A 60000 ms duration, which becomes the progress bar's maximum.
        shadow.setMetadata(new MediaMetadata.Builder().putString(MediaMetadata.METADATA_KEY_TITLE, title)
                .putString(MediaMetadata.METADATA_KEY_ARTIST, "Artist").putLong(MediaMetadata.METADATA_KEY_DURATION, 60000).build());
        return controller;
    }

    private MediaController session(String pkg, int state, String title) {
        MediaController controller = controller(pkg, state, title);
        // Once registered with the shadow session manager, the controller is among the active
        // sessions the service reads on connect.
        shadowOf((MediaSessionManager) app.getSystemService(Context.MEDIA_SESSION_SERVICE)).addController(controller);
        return controller;
    }

    private void connect() {
        service = Robolectric.buildService(ServiceNotification.class).create().get();
        service.onListenerConnected();
        // idle(0) runs the work the connection posted, and idle(1000) then moves the clock a
        // second so delayed updates run too.
        idle(0);
        idle(1000);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private OverlayView overlay() {
        return service.mediaOverlay.overlayView;
    }

    @Test
    public void playingSessionIsShownWithItsApp() throws Exception {
        // A launcher entry for com.example.player is built by reflection and registered with the
        // shadow LauncherApps, so the player's app can be looked up.
        ActivityInfo info = new ActivityInfo();
        info.packageName = "com.example.player";
        info.name = "com.example.player.Main";
        info.applicationInfo = app.getApplicationInfo();
        LauncherActivityInfo entry = ReflectionHelpers.callConstructor(LauncherActivityInfo.class, ClassParameter.from(Context.class, app),
                ClassParameter.from(LauncherActivityInfoInternal.class, new LauncherActivityInfoInternal(info, new IncrementalStatesInfo(false, 1f, 0), Process.myUserHandle())));
        shadowOf((LauncherApps) app.getSystemService(Context.LAUNCHER_APPS_SERVICE)).addActivity(Process.myUserHandle(), entry);
        // The paused session is registered first and the playing one after, and the overlay shows
        // the playing one.
        session("com.example.other", STATE_PAUSED, "Paused song");
        session("com.example.player", STATE_PLAYING, "Playing song");
        connect();

        assertTrue(service.mediaOverlay.attached);
        assertEquals("Playing song", overlay().mediaInfo.titleText.getText().toString());
        assertEquals("Playing song", overlay().controls.titleText.getText().toString());
        assertEquals("com.example.player", overlay().controls.appName.getText().toString());
        assertEquals(60000, overlay().controls.progressBar.getMax());
        // Position 5000 ms reads as 0:05.
        assertEquals("0:05", overlay().controls.currentTime.getText().toString());
    }

    @Test
    public void refreshSkipsUnusableSessionsAndKeepsTheLastPlaying() {
        // No sessions are registered, so the service holds none before the refresh calls.
        connect();
        MediaController error = controller("e", STATE_ERROR, "E"), paused = controller("a", STATE_PAUSED, "A");
        MediaController first = controller("b", STATE_PLAYING, "B"), last = controller("c", STATE_PLAYING, "C");
        // With nothing held, the first usable session is taken.
        service.refreshSessions(Arrays.asList(error, paused));
        idle(1000);
        // The STATE_ERROR session is passed over, so the paused one is held.
        assertSame(paused, service.activeController);
        service.refreshSessions(Arrays.asList(paused, first, last));
        idle(1000);
        // Of two playing sessions, the later one in the list, last, wins over the held paused one.
        assertSame(last, service.activeController);
        // Nothing playing: the held session stays.
        service.refreshSessions(Arrays.asList(error, paused));
        idle(1000);
        assertSame(last, service.activeController);
        // The overlay still shows the held session, C.
        assertEquals("C", overlay().mediaInfo.titleText.getText().toString());
    }

    @Test
    public void buttonsReachTheTransportControls() {
        MediaController controller = session("p", STATE_PLAYING, "Song");
        connect();
        // Calls made while connecting are dropped, leaving only the button presses.
        calls.clear();
        overlay().mediaInfo.playButton.performClick();
        // The play buttons follow the state at click time: they send pause while playing and play
        // once paused.
        shadowOf(controller).setPlaybackState(new PlaybackState.Builder().setState(STATE_PAUSED, 0, 1f).build());
        overlay().controls.playButton.performClick();
        overlay().controls.nextButton.performClick();
        overlay().controls.previousButton.performClick();
        assertEquals(Arrays.asList("pause", "play", "next", "previous"), calls);
    }

    @Test
    public void volumeChangesAreMirroredBothWays() throws Exception {
        session("p", STATE_PAUSED, "Song");
        connect();
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // 7 of a maximum of 15: the main bar shows 7 * 100 / 15 = 46, and the controls bar shows
        // the raw 7.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
        // The change comes from another thread; the bars move on the main thread alone.
        Thread binder = new Thread(() -> app.getContentResolver().notifyChange(Settings.System.getUriFor("volume_music_speaker"), null));
        binder.start();
        binder.join();
        // Before the main looper runs, the bar has not moved.
        assertNotEquals(46, overlay().volumeBar.getProgress());
        idle(0);
        assertEquals(46, overlay().volumeBar.getProgress());
        assertEquals(7, overlay().controls.volumeBar.getProgress());
        // In the other direction, 20 on the percentage bar sets 20 * 15 / 100 = 3.
        overlay().onProgressChanged(overlay().volumeBar, 20);
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void screenOffStopsTheTickAndClosesTheOverlay() {
        session("p", STATE_PLAYING, "Song");
        connect();
        service.mediaOverlay.open();
        // Within a second, the tick sets the bar back to the session's 5000 ms position.
        overlay().controls.progressBar.setProgress(0);
        idle(1000);
        assertEquals(5000, overlay().controls.progressBar.getProgress());

        // Screen off closes the overlay and stops the tick, so the zeroed bar stays at 0 for three
        // seconds.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle(0);
        assertFalse(service.mediaOverlay.overlayAttached);
        overlay().controls.progressBar.setProgress(0);
        idle(3000);
        assertEquals(0, overlay().controls.progressBar.getProgress());
    }

    @Test
    public void handleOpensTilesThatLaunchApps() {
        ComponentName app1 = new ComponentName("com.example.notes", "com.example.notes.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(app1);
        connect();
        app.getSharedPreferences("sharedpreferences", 0).edit()
                .putString("list_control", "[{\"type\":1,\"pkg\":\"com.example.notes\",\"className\":\"com.example.notes.Main\"}]").commit();
        // The tile list is written after connecting, and command 13 follows before the grid is
        // checked.
        service.onStartCommand(new Intent().putExtra("data_id_notification", 13), 0, 1);
        long now = SystemClock.uptimeMillis();
        // A down and an up on the root view open the overlay.
        service.mediaOverlay.rootView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        service.mediaOverlay.rootView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        assertTrue(service.mediaOverlay.overlayAttached);

        // There are two grid children for one configured tile. Child 1 is the tile, and its tap
        // launches the notes activity and closes the overlay.
        assertEquals(2, overlay().appsGrid.getChildCount());
        overlay().appsGrid.getChildAt(1).performClick();
        assertEquals(app1, shadowOf(app).getNextStartedActivity().getComponent());
        assertFalse(service.mediaOverlay.overlayAttached);
        // The screenshot button starts ActivityScreenshot.
        overlay().findViewById(R.id.im_screenshot).performClick();
        assertEquals(ActivityScreenshot.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** Waits for Glide, which loads on its own threads. */
    private BitmapDrawable background() throws InterruptedException {
        ImageView bar = service.mediaOverlay.barView;
        // Polls up to 200 times, 10 ms apart, idling the main looper each time so Glide's result
        // is delivered. Returns null if none arrives.
        for (int i = 0; i < 200 && bar.getDrawable() == null; i++) {
            Thread.sleep(10);
            idle(0);
        }
        return (BitmapDrawable) bar.getDrawable();
    }

    @Test
    public void wallpaperModesSetTheBackground() throws Exception {
        // A 40 by 80 wallpaper, so a quarter of its width is 10 px.
        WallpaperManager.getInstance(app).setBitmap(Bitmap.createBitmap(40, 80, Bitmap.Config.ARGB_8888));
        connect();
        // Mode 1 (default): the system wallpaper, blurred at a quarter of its size.
        assertEquals(10, background().getBitmap().getWidth());

        app.getSharedPreferences("sharedpreferences", 0).edit().putInt("wallpaper_ct", 2).commit();
        // After mode 2 and command 16, the drawable is cleared at once, with no wait.
        service.onStartCommand(new Intent().putExtra("data_id_notification", 16), 0, 1);
        assertNull(service.mediaOverlay.barView.getDrawable());

        // Mode 3 reads the image at wallpaper_gallery, here an app asset, with blur off, and
        // command 17 applies it.
        app.getSharedPreferences("sharedpreferences", 0).edit().putInt("wallpaper_ct", 3).putBoolean("blur_bg", false)
                .putString("wallpaper_gallery", "file:///android_asset/wallpaper/background_theme_1.png").commit();
        service.onStartCommand(new Intent().putExtra("data_id_notification", 17), 0, 1);
        assertNotNull(background());
    }
}
