/*
 * Handles one of four click actions chosen by the action code, casting target to the type that
 * action expects. The actions are a notification group's clear control, a ControlDialog's primary
 * button, applying a wallpaper from ActivityTheme, and the negative button of RateDialog. Any code
 * other than 0, 1 or 2 falls to the RateDialog branch.
 */
package app.notifications;

import android.content.Context;
import android.content.Intent;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.SortedList;

import app.notification.NotificationGroup;
import app.notification.NotificationHost;
import premium.PremiumManager;
import app.rate.RateDialog;
import app.views.ControlDialog;

import com.applovin.exoplayer2.listeners.z0_2;
import com.calrinia.icontrol.os.R;
import com.calrinia.icontrol.os.service.ServiceNotification;
import com.calrinia.icontrol.os.ui.ActivityTheme;
import com.calrinia.icontrol.os.ui.MainActivity;

import java.util.ArrayList;

public final class CancelClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public CancelClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
            {
                NotificationAdapter.GroupViewHolder holder = (NotificationAdapter.GroupViewHolder) target;
                final TextView cancelAll = holder.clearAllText;
                // Clearing takes two taps. While clearAllText is empty, the first tap widens it,
                // empties and narrows showAllText, and posts a z0_2 for 400 ms later. Only a tap
                // while clearAllText shows text clears notifications.
                if (cancelAll.getText().toString().isEmpty()) {
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) cancelAll.getLayoutParams();
                    params.width = cancelAll.getResources().getDimensionPixelOffset(R.dimen.size_max);
                    cancelAll.setLayoutParams(params);

                    final TextView showAll = holder.showAllText;
                    showAll.setText("");
                    ConstraintLayout.LayoutParams param = (ConstraintLayout.LayoutParams) showAll.getLayoutParams();
                    param.width = showAll.getResources().getDimensionPixelOffset(R.dimen.size_min);
                    showAll.setLayoutParams(param);

                    cancelAll.postDelayed(new z0_2(holder, 1), 400);
                    return;
                }

                holder.collapse();
                NotificationAdapter adapter = holder.adapter;
                SortedList<NotificationGroup> gr = adapter.groups;
                int itemCount = gr.size();
                // With exactly two groups in the adapter, every notification is cancelled at once
                // and the host panel's list is reset to a single empty NotificationGroup.
                if (itemCount == 2) {
                    NotificationHost host = (NotificationHost) adapter.listener;
                    SortedList<NotificationGroup> groups = host.panel.adapter.groups;
                    // The callback hears about all removed rows in one range.
                    groups.clear();
                    groups.add(new NotificationGroup());
                    host.service.cancelAllNotifications();
                } else {
                    // Otherwise only the tapped group's notifications are cancelled, by key, and
                    // its row is removed from the sorted list.
                    NotificationGroup notificationGroup = gr.get(holder.getLayoutPosition());
                    NotificationHost host = (NotificationHost) adapter.listener;
                    ArrayList<String> keys = new ArrayList<>();
                    for (StatusBarNotification n : notificationGroup.notifications) {
                        keys.add(n.getKey());
                    }

                    host.service.cancelNotifications(keys.toArray(new String[0]));
                    int position = holder.getLayoutPosition();
                    gr.removeItemAt(position);
                }
                return;
            }
            case 1:
            {
                ControlDialog controlDialog = (ControlDialog) target;
                controlDialog.onPrimaryClick();
                return;
            }
            case 2:
            {
                ActivityTheme activityTheme = (ActivityTheme) target;
                String url = activityTheme.wallpaperUrl;
                // Both values are written to the sharedpreferences file in separate edits, and the
                // ServiceNotification started below gets 16 as data_id_notification.
                activityTheme.getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE).edit().putString("wallpaper_gallery", url).apply();
                activityTheme.getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE).edit().putInt("wallpaper_ct", 3).apply();
                Intent intent = new Intent(activityTheme, ServiceNotification.class);
                intent.putExtra("data_id_notification", 16);
                activityTheme.startService(intent);
                // MainActivity is started only when the theme screen was opened from the first
                // launch; this screen finishes in every case.
                if (activityTheme.fromFirstLaunch) {
                    activityTheme.startActivity(new Intent(activityTheme, MainActivity.class));
                }
                activityTheme.finish();
                return;
            }
            default:
            {
                final RateDialog dialog = (RateDialog) target;
                // The negative result is stored through the PremiumManager singleton before
                // dialog.e() is called.
                PremiumManager.Companion.getInstance().ratePreferences.saveRateResult("negative");
                dialog.e();
            }
        }
    }
}
