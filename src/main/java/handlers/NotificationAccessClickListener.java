/*
 * For kind 1, opens the system notification listener settings through the activity's result
 * launcher rather than startActivity, so the activity gets a callback when the user returns.
 */
package handlers;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.calrinia.icontrol.os.ui.ActivityPermission;

/**
 * kind 1: ActivityPermission, opens the notification listener settings.
 */
public final class NotificationAccessClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public NotificationAccessClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1:
                ActivityPermission activity = (ActivityPermission) target;
                activity.permissionLauncher.launch(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
                break;
        }
    }
}
