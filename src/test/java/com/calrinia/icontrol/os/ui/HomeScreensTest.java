/*
 * Drives the feature screens opened from the home activity's rows under Robolectric and checks
 * what each one stores in shared preferences and which command ids it sends through started
 * services. Each test opens a screen with open(), acts on it through click(), option() or touch(),
 * and then checks prefs() and commands() from HomeTestBase. The edge test also creates a real
 * ServiceNotification and assigns it to the shared service field, so that later commands() calls
 * hand each start on to it. The custom-list test opens its screen twice to check that choices
 * survive a fresh activity.
 */
package com.calrinia.icontrol.os.ui;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.model.AppItem;
import app.notifications.AppListAdapter;

import com.calrinia.icontrol.os.R;
import com.calrinia.icontrol.os.service.ServiceNotification;

import controls.BackgroundFragment;
import edge.EdgeFragment;
import fragments.CustomFragment;
import options.NightFragment;
import z3.ServiceSettingsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest extends HomeTestBase {

    /** Opens a feature row's screen and checks it went into R.id.frame. */
    private View open(int row, Class<? extends Fragment> screen) {
        // main(true) stores the access flag as on and builds a new activity, so calling open()
        // twice in one test acts like a restart while the stored preferences stay.
        MainActivity a = main(true);
        click(a.findViewById(row));
        // If the row placed nothing in R.id.frame, shown is null and the next line fails with a
        // NullPointerException instead of an assertion message.
        Fragment shown = a.getSupportFragmentManager().findFragmentById(R.id.frame);
        assertEquals(screen, shown.getClass());
        return shown.requireView();
    }

    /**
     * The index counts children of the group container in layout order, so reordering the option
     * views in the layout changes which option a test picks.
     */
    private static void option(View screen, int group, int index) {
        click(((ViewGroup) screen.findViewById(group)).getChildAt(index));
    }

    private static void touch(View view, int action, float x) {
        // The event uses down time 0, a fixed y of 1 and meta state 0, so only the action and x
        // decide how a bar reacts.
        view.onTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, 1, 0));
    }

    @Test
    public void nightScreenStoresThePanelTheme() {
        View screen = open(R.id.v_night, NightFragment.class);
        option(screen, R.id.ll_theme, 1);
        // Picking the option at index 1 is expected to store 2, which is one more than the index.
        assertEquals(2, prefs().getInt("theme_notification", 1));
        assertEquals(asList(22), commands());
    }

    @Test
    public void backgroundScreenStoresModeAndBlurAndSendsPictureToThePicker() {
        View screen = open(R.id.v_background, BackgroundFragment.class);
        // Picking index 1 stores wallpaper mode 2, and picking index 2 opens the theme activity
        // without changing that stored mode.
        option(screen, R.id.ll_wallpaper, 1);
        assertEquals(2, prefs().getInt("wallpaper_ct", 1));
        option(screen, R.id.ll_wallpaper, 2);
        assertEquals(ActivityTheme.class.getName(), nextActivity().getComponent().getClassName());
        assertEquals(2, prefs().getInt("wallpaper_ct", 1));
        click(screen.findViewById(R.id.sw_blur));
        assertFalse(prefs().getBoolean("blur_bg", true));
        // Three actions give only two starts, so one of the taps is expected to send no start.
        assertEquals(asList(16, 17), commands());
    }

    @Test
    public void edgeScreenStoresSideSizeAndAlphaAndHighlightsTheMediaHandle() {
        View screen = open(R.id.v_edge, EdgeFragment.class);
        // Overlay drawing is allowed before the service is built and connected, so the connect
        // step can create its overlays and mediaOverlay exists for the checks below.
        ShadowSettings.setCanDrawOverlays(true);
        service = Robolectric.buildService(ServiceNotification.class).create().get();
        service.onListenerConnected();
        idle();
        option(screen, R.id.ll_side, 0);
        // Side option 0 is expected to store 1.
        assertEquals(1, prefs().getInt("orientation_notification", 3));
        View size = screen.findViewById(R.id.sb_size);
        // Releasing at one quarter of the bar's width is expected to store 25.
        touch(size, MotionEvent.ACTION_UP, size.getWidth() / 4f);
        assertEquals(25, prefs().getInt("size_notification", 50));
        touch(screen.findViewById(R.id.sb_alpha), MotionEvent.ACTION_UP, 0);
        // Releasing at x = 0 on the alpha bar clears the top byte and keeps the white colour
        // bytes, giving 0x00FFFFFF.
        assertEquals(0x00FFFFFF, prefs().getInt("color_notification", 0));
        assertEquals(asList(18, 10, 10, 10, 10), commands());
        // While the home activity is in front, the media handle is tinted 0x99FFFFFF. Pausing and
        // stopping it sends 19 and 10 and makes the handle transparent again.
        assertEquals(0x99FFFFFF, ((ColorDrawable) service.mediaOverlay.rootView.getBackground()).getColor());
        controller.pause().stop();
        assertEquals(asList(19, 10), commands());
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) service.mediaOverlay.rootView.getBackground()).getColor());
    }

    @Test
    public void displaySwitchesAreExclusiveAndStored() {
        MainActivity a = main(true);
        click(a.findViewById(R.id.v_display));
        ServiceSettingsFragment screen = (ServiceSettingsFragment) a.getSupportFragmentManager().findFragmentById(R.id.frame);
        click(screen.screenOnAwareSwitch);
        assertTrue(prefs().getBoolean("screen_on_service", false));
        // The -1 comes from a second start that carries no data_id_notification extra.
        assertEquals(asList(13, -1), commands());
        // Turning on the alternative switch is expected to clear the screen-on setting and uncheck
        // its switch, which keeps the two options exclusive.
        click(screen.alternativeSwitch);
        assertTrue(prefs().getBoolean("alternative_service", false));
        assertFalse(prefs().getBoolean("screen_on_service", true));
        assertFalse(screen.screenOnAwareSwitch.checked);
        assertEquals(asList(13), commands());
    }

    private void addLauncherApp(String pkg) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = pkg + ".Main";
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.nonLocalizedLabel = pkg;
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), info);
    }

    private static void tapApp(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
        // tapped position must already be on screen.
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void customScreenMovesAppsBetweenSectionsAndKeepsThemAfterRestart() {
        addLauncherApp("com.example.mail");
        addLauncherApp("com.example.maps");
        RecyclerView list = (RecyclerView) open(R.id.v_custom, CustomFragment.class).findViewById(R.id.rv_custom);
        AppListAdapter adapter = (AppListAdapter) list.getAdapter();
        int maps = 0;
        while (!adapter.moreApps.get(maps).pkg.equals("com.example.maps")) maps++;
        // The test expects the not-included section to start two adapter positions after the last
        // included app, so the maps row sits at includedApps.size() + 2 + maps.
        tapApp(list, adapter.includedApps.size() + 2 + maps);
        // The selection is stored as a JSON array of objects holding type, pkg and className.
        assertEquals("[{\"type\":1,\"pkg\":\"com.example.maps\",\"className\":\"com.example.maps.Main\"}]",
                prefs().getString("list_control", ""));
        assertEquals(asList(13), commands());

        list = (RecyclerView) open(R.id.v_custom, CustomFragment.class).findViewById(R.id.rv_custom);
        adapter = (AppListAdapter) list.getAdapter();
        // After the reopen, the adapter rebuilt from preferences lists maps as its only included
        // app.
        AppItem included = adapter.includedApps.get(0);
        assertEquals("com.example.maps", included.pkg);
        // Position 1 is taken as the first included app, so one row comes before the included
        // section.
        tapApp(list, 1);
        assertTrue(adapter.includedApps.isEmpty());
        // A removed app goes back to the head of the not-included list, and the stored array
        // becomes empty.
        assertEquals(included, adapter.moreApps.get(0));
        assertEquals("[]", prefs().getString("list_control", ""));
    }
}
