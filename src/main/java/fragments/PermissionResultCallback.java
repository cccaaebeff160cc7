/*
 * Its result is ignored: whatever code the settings screen returns, the activity reads its grant
 * state again.
 */
package fragments;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.calrinia.icontrol.os.ui.ActivityPermission;

/**
 * Rechecks the grants when a system settings screen returns.
 */
public final class PermissionResultCallback implements ActivityResultCallback<ActivityResult> {
    public final ActivityPermission activity;

    public PermissionResultCallback(ActivityPermission activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        activity.refreshPermissionState();
    }
}
