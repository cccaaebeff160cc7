/*
 * Click handler that opens the overlay-permission settings through ActivityPermission's result
 * launcher, so the activity is called back when the user returns.
 */
package base;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.calrinia.icontrol.os.ui.ActivityPermission;

/**
 * Opens the system screen that grants drawing over other apps.
 */
public final class DisplayClickListener implements View.OnClickListener {
    public final ActivityPermission activity;

    public DisplayClickListener(ActivityPermission activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The package URI opens the settings directly on this app's toggle instead of the full app
        // list.
        activity.permissionLauncher.launch(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName())));
    }
}
