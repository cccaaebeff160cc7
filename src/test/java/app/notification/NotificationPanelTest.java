/*
 * Drives, under Robolectric, the notification panel that ServiceNotification keeps in listOverlay.
 * setUp turns the control center on, grants overlay drawing, creates and connects the listener
 * service, and takes its panel. Each test then posts or removes notifications, sends numbered
 * commands through onStartCommand, taps views, or plays touch gestures on the handle. A post goes
 * to both the shadow listener, so that getActiveNotifications agrees, and the service callback.
 * Animations and layout run only when the main looper is idled, so checks on visibility and
 * translation come after idle calls.
 */
package app.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.service.notification.StatusBarNotification;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.notifications.NotificationAdapter;

import com.calrinia.icontrol.os.R;
import com.calrinia.icontrol.os.service.ServiceNotification;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowNotificationListenerService;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class NotificationPanelTest {
    /**
     * Taken once per test instance. JUnit makes a new instance for each test, so every post time
     * in a test is an offset from the same instant.
     */
    final long NOW = System.currentTimeMillis();
    ServiceNotification service;
    /**
     * Shadow of the service, whose active-notification list is what getActiveNotifications
     * returns.
     */
    ShadowNotificationListenerService system;
    NotificationPanel panel;
    SharedPreferences prefs;

    @Before
    public void setUp() {
        // Settings.canDrawOverlays reports true.
        ShadowSettings.setCanDrawOverlays(true);
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE);
        // wallpaper_ct 2: no wallpaper is read at the start.
        prefs.edit().putBoolean("ena_control_center", true).putInt("wallpaper_ct", 2).commit();
        service = Robolectric.buildService(ServiceNotification.class).create().get();
        system = Shadow.extract(service);
        service.onListenerConnected();
        // idle(0) runs the tasks the connection posted without moving the clock, and the panel is
        // read only after that.
        idle(0);
        panel = service.listOverlay;
    }

    void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    StatusBarNotification sbn(String pkg, int id, long time, Notification.Style style) {
        // The action "open" + id lets tests tell which content intent fired, and id is also the
        // PendingIntent request code.
        Intent intent = new Intent(service, ServiceNotification.class).setAction("open" + id);
        Notification n = new Notification.Builder(service, "c").setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle("title" + id).setContentText("text" + id).setStyle(style)
                .setContentIntent(PendingIntent.getService(service, id, intent, PendingIntent.FLAG_IMMUTABLE)).build();
        // Tag, uid, pid and override group key are left empty. The last argument is the post time,
        // which the panel groups and sorts by.
        return new StatusBarNotification(pkg, pkg, id, null, 0, 0, n, Process.myUserHandle(), null, time);
    }

    StatusBarNotification post(String pkg, int id, long time) {
        StatusBarNotification sbn = sbn(pkg, id, time, null);
        // Added to the shadow before the callback, so the service's view of active notifications
        // matches what it was told.
        system.addActiveNotification(sbn);
        service.onNotificationPosted(sbn);
        return sbn;
    }

    /** Shows the panel and lets its window lay the list out. */
    RecyclerView list() {
        panel.show();
        idle(1000);
        // View holders exist only after layout, so card lookups go through here.
        return panel.panelView.findViewById(R.id.rv_notification);
    }

    NotificationAdapter.GroupViewHolder card(int position) {
        // Position 0 is the header, so the first app group is at 1.
        return (NotificationAdapter.GroupViewHolder) list().findViewHolderForAdapterPosition(position);
    }

    String packageAt(int i) {
        // The header's entry has a null package name.
        return panel.adapter.groups.get(i).packageName;
    }

    void command(int id) {
        // The id travels in the "data_id_notification" extra, with flags 0 and start id 1 fixed.
        service.onStartCommand(new Intent().putExtra("data_id_notification", id), 0, 1);
    }

    /**
     * Plays a down, a move to the halfway point, a move to the end, and an up on the handle.
     * upAfter is the up's time after the down, so 30 ms releases just after the last move at 20
     * ms, while 2000 ms holds still for a long time before the release.
     */
    void touch(float x0, float y0, float x1, float y1, long upAfter) {
        long t = SystemClock.uptimeMillis();
        panel.handle.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        panel.handle.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2, 0));
        panel.handle.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x1, y1, 0));
        panel.handle.dispatchTouchEvent(MotionEvent.obtain(t, t + upAfter, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    @Test
    public void handleShowsOnlyWhileTheListIsEnabled() {
        // The shadow window manager lists the views added as windows, so the handle's window can
        // be checked directly.
        ShadowWindowManagerImpl windows = Shadow.extract(panel.windowManager);
        assertTrue(panel.attached);
        assertTrue(windows.getViews().contains(panel.handle));
        prefs.edit().putBoolean("ena_notification", false).commit();
        // Command 21 makes the panel read the switched-off preference, and the handle's window is
        // then removed.
        command(21);
        assertFalse(panel.attached);
        assertFalse(windows.getViews().contains(panel.handle));
    }

    @Test
    public void postedNotificationsGroupByAppNewestFirst() {
        // Posts at -3, -2 and -1 minutes. com.a's newest (-1 min) beats com.b (-2 min), so a comes
        // first, and inside its group a3 comes before a1.
        StatusBarNotification a1 = post("com.a", 1, NOW - 180000);
        post("com.b", 2, NOW - 120000);
        StatusBarNotification a3 = post("com.a", 3, NOW - 60000);
        // Three items: the header plus two app groups.
        assertEquals(3, panel.adapter.getItemCount());
        assertNull(packageAt(0));
        assertEquals("com.a", packageAt(1));
        assertEquals("com.b", packageAt(2));
        assertSame(a3, panel.adapter.groups.get(1).notifications.get(0));
        assertSame(a1, panel.adapter.groups.get(1).notifications.get(1));
        NotificationAdapter.GroupViewHolder card = card(1);
        // The card's top shows the group's newest notification.
        assertEquals("title3", ((TextView) card.itemTop.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("text3", ((TextView) card.itemTop.findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void removedNotificationsLeaveTheirGroup() {
        StatusBarNotification a1 = post("com.a", 1, NOW - 180000);
        StatusBarNotification b2 = post("com.b", 2, NOW - 120000);
        post("com.a", 3, NOW - 60000);
        // The removal carries a new object with post time 0, so the panel matches by package and
        // id, not by instance or time.
        service.onNotificationRemoved(sbn("com.a", 3, 0, null));
        // a's newest is gone, so b is now the newer group.
        assertEquals(3, panel.adapter.getItemCount());
        assertEquals("com.b", packageAt(1));
        assertEquals(1, panel.adapter.groups.get(2).notifications.size());
        // latestPostTime falls back to the remaining a1, which is why a now sorts below b.
        assertEquals(a1.getPostTime(), panel.adapter.groups.get(2).latestPostTime);
        service.onNotificationRemoved(b2);
        // Removing b's only notification drops its group.
        assertEquals(2, panel.adapter.getItemCount());
        assertEquals("com.a", packageAt(1));
    }

    @Test
    public void tapOnASingleCardOpensItAndHidesThePanel() {
        post("com.b", 2, NOW);
        NotificationAdapter.GroupViewHolder card = card(1);
        assertTrue(panel.panelVisible);
        card.itemTop.performClick();
        // The tap fired the content intent, which starts ServiceNotification with action open2.
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("open2", sent.getAction());
        // The tapped notification is also cancelled.
        assertEquals(0, service.getActiveNotifications().length);
        idle(500);
        assertFalse(panel.panelVisible);
        // When hidden, the panel sits one screen height above its open place.
        assertEquals(-panel.screenSize.y, panel.panelView.getTranslationY(), 0.1f);
    }

    @Test
    public void tapOnAStackExpandsItThenOpensTheFirst() {
        post("com.a", 1, NOW - 60000);
        post("com.a", 3, NOW);
        NotificationAdapter.GroupViewHolder card = card(1);
        // Two notifications from one app show the more icon on the card.
        assertEquals(android.view.View.VISIBLE, card.moreIcon.getVisibility());
        card.itemTop.performClick();
        // The first tap only expands: the older notification, title1, is added below the newest.
        assertEquals(1, card.expandLayout.getChildCount());
        assertEquals("title1", ((TextView) card.expandLayout.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        idle(500);
        // 3 is the state both expandables hold once the 500 ms animation has run.
        assertEquals(3, card.expandableLayout.state);
        assertEquals(3, card.topExpandable.state);
        card.itemTop.performClick();
        // With the stack expanded, a tap on the top opens the newest, a3.
        assertEquals("open3", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getAction());
    }

    @Test
    public void clearGroupTakesTwoTaps() {
        post("com.a", 1, NOW - 60000);
        post("com.b", 2, NOW);
        NotificationAdapter.GroupViewHolder card = card(1);
        // The first tap removes nothing but arms the button, whose text is the clear label after
        // 400 ms.
        card.clearAllText.performClick();
        assertEquals(3, panel.adapter.getItemCount());
        idle(400);
        assertEquals(service.getString(R.string.clear), card.clearAllText.getText().toString());
        // Only the second tap clears com.b, the newer group, and com.a moves up to position 1.
        card.clearAllText.performClick();
        assertEquals(2, panel.adapter.getItemCount());
        assertEquals("com.a", packageAt(1));
        // The last group clears the whole list.
        card = card(1);
        card.clearAllText.performClick();
        idle(400);
        card.clearAllText.performClick();
        assertEquals(1, panel.adapter.getItemCount());
        // Clearing the last group leaves only the header and no active notifications.
        assertEquals(0, service.getActiveNotifications().length);
    }

    @Test
    public void clearAllFromTheHeaderTakesTwoTaps() {
        post("com.a", 1, NOW - 60000);
        post("com.b", 2, NOW);
        NotificationAdapter.TopViewHolder top = (NotificationAdapter.TopViewHolder) list().findViewHolderForAdapterPosition(0);
        // The first tap swaps the icon for the clear-all text.
        top.clearIcon.performClick();
        assertEquals(android.view.View.GONE, top.clearIcon.getVisibility());
        idle(400);
        assertEquals(service.getString(R.string.clear_all), top.clearAllText.getText().toString());
        top.clearAllText.performClick();
        // The second tap removes both groups and cancels both notifications.
        assertEquals(1, panel.adapter.getItemCount());
        assertNull(packageAt(0));
        assertEquals(0, service.getActiveNotifications().length);
        idle(100);
        // Within 100 ms the header is back to its icon.
        assertEquals(android.view.View.VISIBLE, top.clearIcon.getVisibility());
    }

    @Test
    public void cameraOpensAndHidesFlashTogglesTheTorch() {
        CameraCharacteristics flash = ShadowCameraCharacteristics.newCameraCharacteristics();
        // Camera "0" reports a flash unit, so the flash button can switch its torch.
        shadowOf(flash).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        CameraManager cameras = (CameraManager) service.getSystemService(Context.CAMERA_SERVICE);
        shadowOf(cameras).addCamera("0", flash);
        panel.flashButton.performClick();
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        list();
        panel.panelView.findViewById(R.id.im_camera).performClick();
        Intent camera = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The camera button starts the still-image camera activity, and the panel hides within 500
        // ms.
        assertEquals(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA, camera.getAction());
        idle(500);
        assertFalse(panel.panelVisible);
    }

    @Test
    public void sideHandleDragsOpenAndFlingsShut() {
        // Left handle: a quick swipe along it leaves no panel behind.
        touch(0, 200, 20, 400, 30);
        // The swipe moves 20 px right and 200 px down and is released 10 ms after its last move.
        idle(500);
        assertFalse(panel.panelVisible);
        // Left handle: a drag to the right pulls the panel, the release opens it fully.
        touch(0, 200, 150, 200, 2000);
        // The 150 px rightward drag has already made the panel visible before any idle, and the
        // slow release then lets it settle fully open.
        assertTrue(panel.panelVisible);
        idle(500);
        // Open means translationY 0.
        assertEquals(0, panel.panelView.getTranslationY(), 0.1f);
        // A fling to the left slides it away.
        touch(200, 200, 0, 200, 30);
        idle(500);
        assertFalse(panel.panelVisible);
    }

    @Test
    public void topHandleFlingsOpenAndShut() {
        // Orientation 1 is stored, then command 10 makes the panel read it.
        prefs.edit().putInt("orientation_notification", 1).commit();
        command(10);
        assertEquals(1, panel.orientation);
        // 200 px downward from the top edge in 30 ms opens the panel, and the 300 px upward fling
        // below closes it.
        touch(100, 0, 100, 200, 30);
        idle(500);
        assertTrue(panel.panelVisible);
        assertEquals(0, panel.panelView.getTranslationY(), 0.1f);
        touch(100, 300, 100, 0, 30);
        idle(500);
        assertFalse(panel.panelVisible);
    }

    @Test
    public void lockedSideHandleMovesAndSavesItsPlace() {
        // Command 18 locks the handle, and command 19 below unlocks it.
        command(18);
        assertTrue(panel.locked);
        int before = panel.handleParams.y;
        // While locked, a 60 px drag down moves the handle instead of opening the panel.
        touch(0, 100, 0, 160, 2000);
        assertFalse(panel.panelVisible);
        assertEquals(before + 60, panel.handleParams.y);
        // Travel is the screen height less the top inset.
        int travel = panel.screenSize.y - panel.insetTop;
        // The place is stored as a percentage with integer division: y 660 over travel 1980 gives
        // 66000 / 1980 = 33. The 50 is only the read default.
        assertEquals((before + 60) * 100 / travel, prefs.getInt("location_notification", 50));
        command(19);
        assertFalse(panel.locked);
    }

    @Test
    public void rebuildKeepsHeaderFirstAndSortsByTime() {
        // b arrives between a's two posts, so a moves up when its newer post joins.
        system.addActiveNotification(sbn("com.a", 1, NOW - 300000, null));
        system.addActiveNotification(sbn("com.b", 2, NOW - 200000, null));
        system.addActiveNotification(sbn("com.a", 3, NOW - 100000, null));
        // Nothing went through onNotificationPosted, so command 21 rebuilds the list from the
        // shadow's active notifications. a's latest, -100 s, is newer than b's -200 s.
        command(21);
        assertNull(packageAt(0));
        assertEquals("com.a", packageAt(1));
        assertEquals("com.b", packageAt(2));
    }

    @Test
    public void inboxCardsShowTheirFirstLine() {
        // The inbox's first line replaces the content text, text6, on the card.
        StatusBarNotification inbox = sbn("com.i", 6, NOW, new Notification.InboxStyle().addLine("line1").addLine("line2"));
        system.addActiveNotification(inbox);
        service.onNotificationPosted(inbox);
        assertEquals("line1", ((TextView) card(1).itemTop.findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void mediaStyleNotificationsAreSkipped() {
        StatusBarNotification media = sbn("com.m", 5, NOW, new Notification.MediaStyle());
        // Only the header remains, since a media-style notification gets no card.
        service.onNotificationPosted(media);
        assertEquals(1, panel.adapter.getItemCount());
    }

    @Test
    public void cardTimeLabels() {
        // A zone where it is now 01:30, so a post from two hours ago is from 23:30 the day before.
        TimeZone zone = TimeZone.getDefault();
        // offset is the shift that puts NOW at 5400000 ms (01:30) past local midnight. For
        // example, NOW at 10:00 UTC gives floorMod(5400000 - 36000000, 86400000) = 55800000.
        long offset = Math.floorMod(5400000 - NOW, 86400000L);
        // Above 12 h the offset is taken a day back, so 55800000 becomes -30600000. The zone then
        // stays within ±12 h, and 10:00 - 8:30 = 01:30.
        TimeZone.setDefault(new SimpleTimeZone((int) (offset > 43200000 ? offset - 86400000 : offset), "T"));
        try {
            post("com.a", 1, NOW);
            // This post falls at 23:30 the day before, yet it is labelled by hours, not as
            // Yesterday.
            post("com.c", 3, NOW - 7200000);
            // Built after the zone change, so 09:05 is local time in the test zone.
            Calendar yesterday = Calendar.getInstance();
            yesterday.add(Calendar.DAY_OF_YEAR, -1);
            yesterday.set(Calendar.HOUR_OF_DAY, 9);
            yesterday.set(Calendar.MINUTE, 5);
            post("com.b", 2, yesterday.getTimeInMillis());
            RecyclerView list = list();
            assertEquals("now", time(list, 1));
            assertEquals("2h ago", time(list, 2));
            assertEquals("Yesterday 09:05", time(list, 3));
        } finally {
            // The default zone is restored even when an assertion fails, so later tests see the
            // usual zone.
            TimeZone.setDefault(zone);
        }
    }

    String time(RecyclerView list, int position) {
        NotificationAdapter.GroupViewHolder card = (NotificationAdapter.GroupViewHolder) list.findViewHolderForAdapterPosition(position);
        return ((TextView) card.itemTop.findViewById(R.id.tv_time)).getText().toString();
    }
}
