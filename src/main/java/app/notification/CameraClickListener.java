/*
 * Click handler that launches the still-image camera from the service's context and then hides the
 * notification panel's handle.
 */
package app.notification;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.calrinia.icontrol.os.service.ServiceNotification;

/**
 * Opens the camera app and slides the panel away.
 */
public final class CameraClickListener implements View.OnClickListener {
    public final NotificationPanel panel;
    public final ServiceNotification service;

    public CameraClickListener(NotificationPanel panel, ServiceNotification service) {
        this.panel = panel;
        this.service = service;
    }

    @Override
    public void onClick(View view) {
        // NEW_TASK is required because the activity is started from a Service rather than an
        // Activity context; without it Android throws.
        service.startActivity(new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        panel.touchCallback.hideHandle();
    }
}
