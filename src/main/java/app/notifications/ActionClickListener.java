/*
 * Handles clicks for several unrelated views, choosing the behaviour by the type code fixed at
 * construction and casting target to the class that code expects. Type 0 runs clear-all from the
 * notification panel header. Type 1 moves a PremiumStateHolder to state 1, and type 2 toggles
 * MainActivity's control. Any other type acts on a RelaunchPremiumActivity. A target that does not
 * match its type fails with ClassCastException on click, not at construction.
 */
package app.notifications;

import android.view.View;

import androidx.recyclerview.widget.SortedList;

import app.notification.NotificationHost;
import app.lifecycle.ScopeProvider;
import app.notification.NotificationGroup;
import app.premium.PremiumOffer;
import app.relaunch.RelaunchLoader;
import app.state.PremiumStateHolder;

import com.calrinia.icontrol.os.ui.MainActivity;
import premium.PremiumManager;
import com.zipoapps.premiumhelper.ui.relaunch.RelaunchPremiumActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick; NotificationAdapter's header passes 0 with its TopViewHolder.
     */
    public final int type;
    public final Object target;

    public ActionClickListener(Object obj, int type) {
        super();
        this.type = type;
        target = obj;
    }


    @Override
    public void onClick(View view) {
        switch (type) {
            case 0:
                final NotificationAdapter.TopViewHolder topViewHolder = (NotificationAdapter.TopViewHolder) target;
                topViewHolder.handler.removeCallbacks(topViewHolder.hideRunnable);
                // Cancels any pending delayed hide (DispatchClickListener schedules one 3000 ms
                // out) and runs it on the next loop pass instead, so it runs once.
                topViewHolder.handler.post(topViewHolder.hideRunnable);
                NotificationHost notificationHost = (NotificationHost) topViewHolder.adapter.listener;
                SortedList<NotificationGroup> groups = notificationHost.panel.adapter.groups;
                // Empty the list and report the removed range to the sort callback
                groups.clear();

                // Re-seeds one empty group, as the adapter constructor does; without it
                // getItemCount drops to 0 and the header row vanishes too.
                groups.add(new NotificationGroup());
                notificationHost.service.cancelAllNotifications();
                break;
            case 1:
                PremiumStateHolder premiumStateHolder = (PremiumStateHolder) target;
                // The guard keeps repeated clicks from calling setState again.
                if (premiumStateHolder.state != 1) premiumStateHolder.setState(1);
                break;
            case 2:
                MainActivity mainActivity = (MainActivity) target;
                mainActivity.toggleControl();
                break;
            default:
                RelaunchPremiumActivity relaunchPremiumActivity = (RelaunchPremiumActivity) target;
                PremiumOffer offer = relaunchPremiumActivity.k;
                // With no offer loaded the click does nothing.
                if (offer != null) {
                    PremiumManager premiumHelper = relaunchPremiumActivity.premiumHelper;
                    if (premiumHelper == null) {
                        // Throws UninitializedPropertyAccessException naming the unset property,
                        // so the throw null below is never reached.
                        Intrinsics.throwUninitializedPropertyAccessException("premiumHelper");
                        throw null;
                    }
                    String source = relaunchPremiumActivity.source;
                    if (source == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("source");
                        throw null;
                    }
                    premiumHelper.h.m(source, offer.productId);
                    d3.Lifecycles.launch(ScopeProvider.lifecycleScope(relaunchPremiumActivity), null, new RelaunchLoader(relaunchPremiumActivity, null), 3);
                }
                break;
        }
    }
}
