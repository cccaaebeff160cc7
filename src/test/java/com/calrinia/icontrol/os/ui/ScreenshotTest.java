/*
 * Checks, under Robolectric, how ActivityScreenshot reacts to the camera permission and to the
 * answer of its screen capture request. Each test builds the activity with setup(), sets
 * permission grants and rationale flags through the shadows, and clicks dialog buttons. It then
 * reads back the services, toasts and activities that the screen started or stopped. The two
 * helpers play the system's side: answerCapture advances the main looper and returns a capture
 * result, and denyCamera answers the last permission request with a denial.
 */
package com.calrinia.icontrol.os.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;

import com.calrinia.icontrol.os.R;
import com.calrinia.icontrol.os.service.ServiceScreen;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreenshotTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Hands the capture request, which the screen asks for 100 ms after permissions, its answer. */
    private void answerCapture(ActivityScreenshot activity, int result, Intent data) {
        // Runs main-looper tasks that fall due within the next 100 ms, so the delayed request
        // exists before it is read; without this the next started activity would be missing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // Code 100 ties this answer to the capture request; receiveResult hands result and data
        // back through the activity's result path.
        assertEquals(100, request.requestCode);
        shadowOf(activity).receiveResult(request.intent, result, data);
        // Both an OK and a CANCELED answer are expected to close the screen.
        assertTrue(activity.isFinishing());
    }

    private void denyCamera(ActivityScreenshot activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The one-element result array assumes a single requested permission. It goes straight to
        // the activity's callback, not through the system.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
    }

    @Test
    public void grantedCaptureStartsTheService() {
        // Granting before setup() lets the permission check pass at once, so the flow goes
        // straight to the capture request with no dialog.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ActivityScreenshot activity = Robolectric.buildActivity(ActivityScreenshot.class).setup().get();
        answerCapture(activity, Activity.RESULT_OK, new Intent("grant"));
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(ServiceScreen.class.getName(), service.getComponent().getClassName());
        // The result intent must reach the service under the extra "data"; its action shows it is
        // the one handed in.
        assertEquals("grant", ((Intent) service.getParcelableExtra("data")).getAction());
    }

    @Test
    public void cancelledCaptureStopsTheService() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        answerCapture(Robolectric.buildActivity(ActivityScreenshot.class).setup().get(), Activity.RESULT_CANCELED, null);
        // A cancel is expected to stop ServiceScreen and show the not_granted toast.
        assertEquals(ServiceScreen.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(app.getString(R.string.not_granted), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusalIsToldAndPermanentRefusalOffersTheSettings() {
        // Camera stays ungranted here, and the rationale flag makes the screen open its
        // explanation dialog first.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        ActivityScreenshot activity = Robolectric.buildActivity(ActivityScreenshot.class).setup().get();
        // With a rationale due, the dialog asks again.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_primary).performClick();
        // A denial while a rationale is still due counts as an ordinary refusal, with a toast and
        // a finish.
        denyCamera(activity);
        assertEquals(app.getString(R.string.not_granted), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());

        // With the flag off, a denial looks permanent, as Android stops offering a rationale once
        // asking is blocked.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false);
        activity = Robolectric.buildActivity(ActivityScreenshot.class).setup().get();
        // Here the denial comes first and the dialog follows it; its primary button is expected to
        // open the app details settings.
        denyCamera(activity);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_primary).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(activity.isFinishing());
    }
}
