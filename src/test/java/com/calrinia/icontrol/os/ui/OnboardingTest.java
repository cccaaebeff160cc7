/*
 * Runs the first-launch flow under Robolectric: the splash activity routes by granted permissions
 * and the guide flag, the guide pages end in the permission screen, the permission screen asks for
 * one grant at a time, and the theme picker stores a wallpaper. grant() sets the three grants the
 * app checks: write-settings through app ops, overlay drawing through ShadowSettings, and the
 * notification-listener list in secure settings. Each activity is built fresh by Robolectric, and
 * its outcome is read from the next started activity or service and from the shared preferences
 * file.
 */
package com.calrinia.icontrol.os.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import com.calrinia.icontrol.os.R;
import com.calrinia.icontrol.os.service.ServiceNotification;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private SharedPreferences prefs() {
        return app.getSharedPreferences("sharedpreferences", 0);
    }

    private void grant(boolean write, boolean overlay, boolean listener) {
        // Write-settings access is granted or refused through the app-op mode for this uid and
        // package.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), app.getPackageName(), write ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
        ShadowSettings.setCanDrawOverlays(overlay);
        // The listener is granted by listing this package's ServiceNotification component as
        // package/class. An empty string lists nothing.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                listener ? app.getPackageName() + "/" + ServiceNotification.class.getName() : "");
    }

    private static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private String splashRoute() {
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        // The splash activity is expected to finish in setup and to start exactly one next
        // activity, whose class name becomes the route.
        assertTrue(splash.isFinishing());
        return next(splash);
    }

    @Test
    public void splashRoutesByGrantsAndGuideFlag() {
        // The default night mode is expected to be MODE_NIGHT_YES before any activity here is
        // built.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        grant(true, true, true);
        assertEquals(MainActivity.class.getName(), splashRoute());
        grant(true, true, false);
        // With the listener missing and guide_app unset, the route goes to the guide. Once
        // guide_app is false, the same grants route to the permission screen.
        assertEquals(ActivityGuide.class.getName(), splashRoute());
        prefs().edit().putBoolean("guide_app", false).commit();
        assertEquals(ActivityPermission.class.getName(), splashRoute());
        // the listener list alone is not enough
        grant(false, true, true);
        assertEquals(ActivityPermission.class.getName(), splashRoute());
    }

    private void assertFinishedGuide(ActivityGuide guide) {
        // Finishing the guide by either button stores guide_app as false and starts the permission
        // screen.
        assertFalse(prefs().getBoolean("guide_app", true));
        assertEquals(ActivityPermission.class.getName(), next(guide));
        assertTrue(guide.isFinishing());
    }

    @Test
    public void guideNextThroughPagesThenFinishesAndSkipFinishes() {
        ActivityGuide guide = Robolectric.buildActivity(ActivityGuide.class).setup().get();
        guide.nextButton.performClick();
        assertEquals(1, guide.guidePager.getCurrentItem());
        assertEquals(guide.getString(R.string.guide_title_2), guide.titleView.getText().toString());
        // The current page's dot uses the dot_choose drawable.
        assertEquals(R.drawable.dot_choose, shadowOf(guide.dotPager.dots.get(1).getBackground()).getCreatedFromResId());
        guide.nextButton.performClick();
        // On the last page (index 2), the next button reads start and skip is hidden. The guide
        // flag is still set until that button is tapped again.
        assertEquals(guide.getString(R.string.start), guide.nextButton.getText().toString());
        assertEquals(View.INVISIBLE, guide.skipButton.getVisibility());
        assertTrue(prefs().getBoolean("guide_app", true));
        guide.nextButton.performClick();
        assertFinishedGuide(guide);

        // Clearing preferences resets guide_app, so the skipped run starts from a fresh state.
        prefs().edit().clear().commit();
        ActivityGuide skipped = Robolectric.buildActivity(ActivityGuide.class).setup().get();
        skipped.skipButton.performClick();
        assertFinishedGuide(skipped);
    }

    @Test
    public void guideImagesHideAfterShrinkAndRegrowOnLastPage() {
        ActivityGuide guide = Robolectric.buildActivity(ActivityGuide.class).setup().get();
        guide.guidePager.setCurrentItem(1);
        // Advancing the main looper by one second lets the page-change animations finish before
        // visibility and scale are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (View image : new View[] {guide.firstImage, guide.secondImage, guide.thirdImage, guide.fourthImage}) {
            assertEquals(View.GONE, image.getVisibility());
        }
        guide.guidePager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, guide.fourthImage.getVisibility());
        // The fourth image grows back to full scale, within 0.01.
        assertEquals(1f, guide.fourthImage.getScaleX(), 0.01f);
    }

    private static void assertOnly(ActivityPermission screen, View on) {
        for (View item : new View[] {screen.settingItem, screen.displayItem, screen.notificationItem}) {
            // Only the active item is clickable at full alpha. Every other item is unclickable at
            // 0.4.
            assertEquals(item == on, item.isClickable());
            assertEquals(item == on ? 1f : 0.4f, item.getAlpha(), 0f);
        }
    }

    private Intent clickAndGrant(ActivityPermission screen, View item, String action, boolean overlay, boolean listener) {
        item.performClick();
        // Captures the intent from the click before granting, so the grants change only what the
        // activity sees when it handles the result.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(action, intent.getAction());
        // Write access is always granted here, because every step after the first needs it in
        // place.
        grant(true, overlay, listener);
        // Delivers RESULT_OK for the captured intent, which makes the activity check the grants
        // again and move on to the next item.
        shadowOf(screen).receiveResult(intent, Activity.RESULT_OK, null);
        return intent;
    }

    @Test
    public void permissionsOneAtATimeThenTheme() {
        grant(false, false, false);
        ActivityPermission screen = Robolectric.buildActivity(ActivityPermission.class).setup().get();
        assertOnly(screen, screen.settingItem);
        Intent write = clickAndGrant(screen, screen.settingItem, Settings.ACTION_MANAGE_WRITE_SETTINGS, false, false);
        assertEquals("package:" + app.getPackageName(), write.getDataString());
        assertOnly(screen, screen.displayItem);
        Intent overlay = clickAndGrant(screen, screen.displayItem, Settings.ACTION_MANAGE_OVERLAY_PERMISSION, true, false);
        assertEquals("package:" + app.getPackageName(), overlay.getDataString());
        assertOnly(screen, screen.notificationItem);
        // The activity stays open until the last grant arrives.
        assertFalse(screen.isFinishing());
        clickAndGrant(screen, screen.notificationItem, Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, true, true);
        Intent theme = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityTheme.class.getName(), theme.getComponent().getClassName());
        // The theme activity is started with the first-launch extra set to true.
        assertTrue(theme.getBooleanExtra("data_fist", false));
        assertTrue(screen.isFinishing());
    }

    private ActivityTheme theme(boolean firstLaunch) {
        Intent intent = new Intent(app, ActivityTheme.class);
        // The extra is added only for a first launch. Without it, the activity follows its
        // from-elsewhere path.
        if (firstLaunch) intent.putExtra("data_fist", true);
        return Robolectric.buildActivity(ActivityTheme.class, intent).setup().get();
    }

    @Test
    public void themeApplyFromFirstLaunchStoresPictureAndOpensHome() throws InterruptedException {
        ActivityTheme screen = theme(true);
        // The picker offers 10 pages and opens on index 3.
        assertEquals(10, screen.themePager.getAdapter().getItemCount());
        assertEquals(3, screen.themePager.getCurrentItem());
        // the page shows its asset picture once Glide has loaded it
        ImageView page = (ImageView) ((RecyclerView) screen.themePager.getChildAt(0)).findViewHolderForAdapterPosition(3).itemView;
        // Glide loads the picture away from the main thread, so the loop waits up to 40 × 50 ms =
        // 2 s in real time and runs main-looper work between waits.
        for (int i = 0; i < 40 && page.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(page.getDrawable() instanceof BitmapDrawable);
        screen.themePager.setCurrentItem(6, false);
        screen.findViewById(R.id.tv_apply).performClick();
        // Page index 6 stores background_theme_7, the file number being the page index plus one.
        assertEquals("file:///android_asset/wallpaper/background_theme_7.png", prefs().getString("wallpaper_gallery", null));
        assertEquals(3, prefs().getInt("wallpaper_ct", 1));
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(ServiceNotification.class.getName(), service.getComponent().getClassName());
        // Applying the theme also stores wallpaper mode 3 and starts ServiceNotification with
        // command 16, before home is opened.
        assertEquals(16, service.getIntExtra("data_id_notification", 0));
        assertEquals(MainActivity.class.getName(), next(screen));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void themeApplyFromElsewhereOnlyFinishesAndBackStoresNothing() {
        ActivityTheme back = theme(false);
        back.findViewById(R.id.im_back).performClick();
        assertTrue(back.isFinishing());
        // Leaving through the back button stores no wallpaper.
        assertNull(prefs().getString("wallpaper_gallery", null));

        ActivityTheme screen = theme(false);
        screen.findViewById(R.id.tv_apply).performClick();
        // Applying on the default page 3 stores background_theme_4 and just finishes, without
        // starting home.
        assertEquals("file:///android_asset/wallpaper/background_theme_4.png", prefs().getString("wallpaper_gallery", null));
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertTrue(screen.isFinishing());
    }
}
