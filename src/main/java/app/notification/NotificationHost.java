/*
 * Opens a tapped notification by sending its content intent, then has the service cancel it by key
 * and hides the panel through its touch callback.
 */
package app.notification;

import android.app.PendingIntent;
import android.service.notification.StatusBarNotification;

import app.notifications.NotificationAdapter;

import com.calrinia.icontrol.os.service.ServiceNotification;

/**
 * The panel's click callback: opens a notification and hides the panel.
 */
public final class NotificationHost implements NotificationAdapter.AdapterCallback {
    public final NotificationPanel panel;
    public final ServiceNotification service;

    public NotificationHost(NotificationPanel panel, ServiceNotification service) {
        this.panel = panel;
        this.service = service;
    }

    public final void openNotification(StatusBarNotification sbn) {
        PendingIntent pendingIntent = sbn.getNotification().contentIntent;

        // A notification without a content intent is still cancelled and the panel still hidden.
        if (pendingIntent != null) {
            try {
                pendingIntent.send();
            } catch (PendingIntent.CanceledException e) {
                // Rethrown unchecked, so a cancelled intent ends the call before the cancel and
                // hide below.
                throw new RuntimeException(e);
            }
        }

        service.cancelNotification(sbn.getKey());

        panel.touchCallback.hideHandle();
    }
}
