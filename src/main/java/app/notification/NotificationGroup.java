package app.notification;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.service.notification.StatusBarNotification;

import java.util.ArrayList;

/**
 * The notifications of one app, newest first. The empty group is the panel's header row: its
 * post time is the largest, so it sorts to position 0.
 */
public final class NotificationGroup {
    public String packageName;
    public final ArrayList<StatusBarNotification> notifications = new ArrayList<>();
    public CharSequence title;
    public Drawable icon;
    public long latestPostTime;

    public NotificationGroup() {
        latestPostTime = Long.MAX_VALUE;
    }

    public NotificationGroup(Context context, StatusBarNotification sbn) {
        packageName = sbn.getPackageName();
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            title = pm.getApplicationLabel(info);
            icon = pm.getApplicationIcon(info);
        } catch (PackageManager.NameNotFoundException e) {
            title = packageName;
        }
        add(sbn);
    }

    /** Adds or replaces (same key) a notification, keeping the list newest first. */
    public final void add(StatusBarNotification sbn) {
        for (int i = 0; i < notifications.size(); i++) {
            if (notifications.get(i).getKey().equals(sbn.getKey())) {
                notifications.remove(i);
                break;
            }
        }
        int i = 0;
        while (i < notifications.size() && notifications.get(i).getPostTime() >= sbn.getPostTime()) i++;
        notifications.add(i, sbn);
        latestPostTime = Math.max(latestPostTime, sbn.getPostTime());
    }
}
