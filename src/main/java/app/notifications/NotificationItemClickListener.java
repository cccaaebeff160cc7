/*
 * Opens one fixed notification through the holder adapter's listener, which must be a
 * NotificationHost.
 */
package app.notifications;

import android.service.notification.StatusBarNotification;
import android.view.View;

import app.notification.NotificationHost;

public final class NotificationItemClickListener implements View.OnClickListener {
    public final NotificationAdapter.GroupViewHolder holder;
    public final StatusBarNotification notification;

    public NotificationItemClickListener(NotificationAdapter.GroupViewHolder holder, StatusBarNotification notification) {
        this.holder = holder;
        this.notification = notification;
    }

    /**
     * The notification is fixed when the listener is built, so a tap opens it even if the row's
     * position has changed.
     */
    @Override
    public void onClick(View v) {
        ((NotificationHost) holder.adapter.listener).openNotification(notification);
    }
}
