/*
 * Handles one of three click actions chosen by the action code: the show-all control of a
 * notification group row, a ControlDialog's secondary button, and calling dialog.e() on RateDialog
 * without storing a rate result. Any code other than 0 or 1 falls to the RateDialog branch.
 */
package app.notifications;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.rate.RateDialog;
import app.views.ControlDialog;

import com.calrinia.icontrol.os.R;

public final class ToggleClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ToggleClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
            {
                NotificationAdapter.GroupViewHolder holder = (NotificationAdapter.GroupViewHolder) target;
                final TextView showAllText = holder.showAllText;
                // Mirrors the clear control in CancelClickListener. While showAllText is empty, a
                // tap widens it to size_max, empties and narrows clearAllText to size_min, and
                // posts DelayedActionRunnable action 0 for 400 ms later. A tap while showAllText
                // shows text collapses the group.
                if (showAllText.getText().toString().isEmpty()) {
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) showAllText.getLayoutParams();
                    params.width = showAllText.getResources().getDimensionPixelOffset(R.dimen.size_max);
                    showAllText.setLayoutParams(params);

                    final TextView cancelAll = holder.clearAllText;
                    cancelAll.setText("");
                    ConstraintLayout.LayoutParams param = (ConstraintLayout.LayoutParams) cancelAll.getLayoutParams();
                    param.width = cancelAll.getResources().getDimensionPixelOffset(R.dimen.size_min);
                    cancelAll.setLayoutParams(param);

                    cancelAll.postDelayed(new DelayedActionRunnable(holder, 0), 400);
                    return;
                }

                holder.collapse();
                return;
            }
            case 1:
            {
                ControlDialog controlDialog = (ControlDialog) target;
                controlDialog.onSecondaryClick();
                return;
            }
            default:
            {
                final RateDialog dialog = (RateDialog) target;
                dialog.e();
            }
        }
    }
}
