/*
 * For kind 2, opens the modify-system-settings screen through the activity's result launcher. The
 * package: URI built from this app's own package name selects the entry for this app.
 */
package handlers;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.calrinia.icontrol.os.ui.ActivityPermission;

/**
 * kind 2: ActivityPermission, opens the write settings grant for this app.
 */
public final class WriteSettingsClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public WriteSettingsClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 2:
                ActivityPermission activity = (ActivityPermission) target;
                activity.permissionLauncher.launch(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                        Uri.parse("package:" + activity.getPackageName())));
                break;
        }
    }
}
