/*
 * Permission dialog for the screenshot screen. The toSettings flag, fixed at construction, selects
 * the message, the primary label and which listener object the primary button receives.
 * onPrimaryClick and onSecondaryClick hold the actual actions, and both end by dismissing the
 * dialog.
 */
package app.views;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.TextView;

import app.notifications.CancelClickListener;
import app.notifications.NotificationClickListener;
import app.notifications.ToggleClickListener;

import com.calrinia.icontrol.os.R;
import com.calrinia.icontrol.os.ui.ActivityScreenshot;
import com.zipoapps.permissions.MultiplePermissionsRequester;

/**
 * Asks about the screenshot permissions. Primary: the app's settings page (closing the screen)
 * when they were permanently denied, else asks again. Secondary: gives up and closes the screen.
 */
public final class ControlDialog extends Dialog {
    public final ActivityScreenshot activity;
    public final MultiplePermissionsRequester requester;
    public final boolean toSettings;

    public ControlDialog(ActivityScreenshot activity, MultiplePermissionsRequester requester, boolean toSettings) {
        super(activity);
        this.activity = activity;
        this.requester = requester;
        this.toSettings = toSettings;
        setContentView(R.layout.dialog_control);
        ((TextView) findViewById(R.id.tv_message)).setText(toSettings ? R.string.permission_denied_forever : R.string.permission_rationale);
        TextView primary = findViewById(R.id.tv_primary);
        primary.setText(toSettings ? R.string.open_settings : R.string.ask_again);
        primary.setOnClickListener(toSettings ? new CancelClickListener(this, 1) : new NotificationClickListener(this, 2));
        findViewById(R.id.tv_secondary).setOnClickListener(new ToggleClickListener(this, 1));
    }

    public final void onPrimaryClick() {
        if (toSettings) {
            // A package URI built from the app's own package name opens its App info page, where
            // permissions can be granted by hand.
            activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null)));
            // The screenshot screen is finished as well, so coming back from settings does not
            // return to it.
            activity.finish();
        } else {
            // Relaunches the system request for the requester's whole permission set. The outcome
            // arrives through the requester's launcher, not through this class.
            requester.launcher.launch(requester.permissions);
        }
        // Runs in both branches, after the action has been started.
        dismiss();
    }

    public final void onSecondaryClick() {
        // Dismissing before finish removes the dialog's window while its activity is still alive.
        dismiss();
        activity.finish();
    }
}
