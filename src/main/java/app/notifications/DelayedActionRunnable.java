/*
 * Runs a deferred step chosen by the action code. For 0 it finishes a group row's button swap: it
 * focuses and centres clearAllText and labels showAllText with the hide string. For any other code
 * it passes the target to InterstitialAd.b. ToggleClickListener posts action 0 400 ms after
 * narrowing clearAllText.
 */
package app.notifications;

import android.view.Gravity;
import android.widget.TextView;

import com.calrinia.icontrol.os.R;
import com.yandex.mobile.ads.interstitial.InterstitialAd;

public final class DelayedActionRunnable implements Runnable {
    public final int action;
    public final Object target;

    public DelayedActionRunnable(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
            {
                NotificationAdapter.GroupViewHolder holder = (NotificationAdapter.GroupViewHolder) target;
                final TextView cancelAll = holder.clearAllText;
                cancelAll.requestFocus();
                cancelAll.requestLayout();
                cancelAll.setGravity(Gravity.CENTER);

                final TextView showAll = holder.showAllText;
                showAll.setText(R.string.hide);
                return;
            }
            default:
            {
                InterstitialAd.b((InterstitialAd) target);
            }
        }

    }
}
