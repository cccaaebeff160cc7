/*
 * Handles one of five click actions chosen by the action code, casting target to the type that
 * action expects. The actions are a tap on a notification group row, the play control of a
 * PlayerControl, a ControlDialog's primary button, closing ActivityTheme, and the positive button
 * of RateDialog. Any code above 3 falls to the RateDialog branch.
 */
package app.notifications;

import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import app.controls.PlayerControl;
import app.notification.NotificationGroup;
import app.notification.NotificationHost;
import premium.PremiumManager;
import app.rate.RateDialog;
import app.views.ControlDialog;

import com.calrinia.icontrol.os.R;
import com.calrinia.icontrol.os.service.ServiceNotification.ControlClickListener;
import com.calrinia.icontrol.os.ui.ActivityTheme;
import com.calrinia.icontrol.os.utils.expan.ExpandableLayout;
import com.zipoapps.premiumhelper.util.k0_2;

public final class NotificationClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

        public NotificationClickListener(Object target, int action) {
            this.action = action;
            this.target = target;
        }

        @Override
        public void onClick(View view) {
            switch (action) {
                case 0:
                {
                    NotificationAdapter.GroupViewHolder holder = (NotificationAdapter.GroupViewHolder) target;
                    NotificationAdapter adapter = holder.adapter;
                    NotificationGroup group = adapter.groups.get(holder.getLayoutPosition());
                    final ExpandableLayout expandableLayout = holder.expandableLayout;
                    int state = expandableLayout.state;
                    // A group of several notifications expands on tap unless the layout's state is
                    // 2 or 3. In those states, or for a single notification, the tap opens the
                    // group's first notification through the host.
                    if (state != 2 && state != 3 && group.notifications.size() > 1) {
                        int position = holder.getLayoutPosition();
                        NotificationGroup groupNotifi = adapter.groups.get(position);
                        // The group is looked up again at the current layout position, and its
                        // size is checked again before rows are built.
                        if (groupNotifi.notifications.size() > 1) {
                            // The container scales and fades to full size over 300 ms while the
                            // more icon fades out over the same time.
                            expandableLayout.animate()
                                    .scaleX(1)
                                    .scaleY(1)
                                    .alpha(1)
                                    .setDuration(300L)
                                    .start();


                            holder.moreIcon.animate()
                                    .alpha(0)
                                    .setDuration(300L)
                                    .start();

                            LinearLayout expandLayout = holder.expandLayout;
                            // Clearing first keeps repeated expansions from stacking duplicate
                            // rows.
                            expandLayout.removeAllViews();

                            // Starting at 1 skips the first notification, so a group of 4 adds 3
                            // rows.
                            for (int i = 1; i < groupNotifi.notifications.size(); i++) {
                                // Inflating with no parent drops the layout's own params, so the
                                // match-parent width and the _6sdp top margin below set the row's
                                // size and spacing.
                                View notifyItem = LayoutInflater.from(expandLayout.getContext())
                                        .inflate(R.layout.item_notification, null);

                                StatusBarNotification ntf = groupNotifi.notifications.get(i);
                                holder.bindNotification(notifyItem, groupNotifi, ntf, true);
                                int margin = expandLayout.getResources().getDimensionPixelOffset(R.dimen._6sdp);
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT);
                                params.setMargins(0, margin, 0, 0);
                                expandLayout.addView(notifyItem, params);
                            }
                            expandableLayout.setExpanded(true, true);
                            holder.topExpandable.setExpanded(true, true);
                            return;
                        }
                    } else {
                        StatusBarNotification entry = group.notifications.get(0);
                        ((NotificationHost) adapter.listener).openNotification(entry);
                    }
                    return;
                }
                // The PlayerControl's listener must be a ControlClickListener, and it is sent the
                // data_play command.
                case 1:
                {
                    ((ControlClickListener) ((PlayerControl) target).listener).onControlClick("data_play");
                    return;
                }
                case 2:
                {
                    ControlDialog controlDialog = (ControlDialog) target;
                    controlDialog.onPrimaryClick();
                    return;
                }
                case 3:
                {
                    final ActivityTheme themeActivity = (ActivityTheme) target;
                    themeActivity.finish();
                    return;
                }
                default:
                {
                    final RateDialog dialog = (RateDialog) target;
                    Bundle arguments = dialog.getArguments();
                    // relaunch is true only when the arguments exist and arg_rate_source equals
                    // "relaunch"; missing arguments or a missing key give false.
                    boolean relaunch = "relaunch".equals(arguments != null ? arguments.getString("arg_rate_source", null) : null);
                    FragmentActivity activity = dialog.requireActivity();
                    // The activity and the relaunch flag go to k0_2.s. Then the positive result is
                    // stored and the Rate_us_positive event is logged with no extra bundles.
                    k0_2.s(activity, relaunch);
                    PremiumManager.Companion.getInstance().ratePreferences.saveRateResult("positive");
                    PremiumManager manager = PremiumManager.Companion.getInstance();
                    manager.analytics.logEvent("Rate_us_positive", new Bundle[0]);
                    // positiveClicked is set before dialog.e() is called.
                    dialog.positiveClicked = true;
                    dialog.e();
                }
            }


        }
    }
