/*
 * Gives the first tap for the same views as ActionClickListener, with the same type codes and
 * target casts. Type 0 widens the header's clear icon into the clear-all label and schedules it to
 * shrink back. Type 1 sets a PremiumStateHolder to state 3, type 2 toggles MainActivity's control,
 * and any other type finishes the RelaunchPremiumActivity.
 */
package app.notifications;

import android.view.View;
import android.widget.RelativeLayout;

import com.applovin.exoplayer2.listeners.z0_2;

import app.state.PremiumStateHolder;

import com.calrinia.icontrol.os.R;
import com.calrinia.icontrol.os.ui.MainActivity;
import com.zipoapps.premiumhelper.ui.relaunch.RelaunchPremiumActivity;

public final class DispatchClickListener implements View.OnClickListener {
    public final int type;

    public final Object target;

    public DispatchClickListener(Object obj, int type) {
        super();
        this.type = type;
        target = obj;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0:
                final NotificationAdapter.TopViewHolder topViewHolder = (NotificationAdapter.TopViewHolder) target;
                topViewHolder.clearAllText.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) topViewHolder.clearAllText.getLayoutParams();
                // Twice size_min; hideRunnable later resets the width to one size_min.
                params.width = topViewHolder.clearIcon.getResources().getDimensionPixelOffset(R.dimen.size_min) * 2;
                topViewHolder.clearAllText.setLayoutParams(params);
                topViewHolder.clearAllText.animate().alpha(1f).setDuration(300).start();
                // Posted after 400 ms, once the 300 ms fade-in has finished.
                topViewHolder.clearAllText.postDelayed(new z0_2(topViewHolder, 2), 400);
                topViewHolder.clearIcon.setVisibility(View.GONE);
                // Restarting the 3000 ms timer means repeated taps extend the visible time instead
                // of stacking hides.
                topViewHolder.handler.removeCallbacks(topViewHolder.hideRunnable);
                topViewHolder.handler.postDelayed(topViewHolder.hideRunnable, 3000);
                break;
            case 1:
                PremiumStateHolder premiumStateHolder = (PremiumStateHolder) target;
                // Skips setState when the holder is already in state 3.
                if (premiumStateHolder.state != 3) premiumStateHolder.setState(3);
                break;
            case 2:
                MainActivity mainActivity = (MainActivity) target;
                mainActivity.toggleControl();
                break;
            default:
                RelaunchPremiumActivity relaunchPremiumActivity = (RelaunchPremiumActivity) target;
                relaunchPremiumActivity.finish();
                break;
        }
    }
}
