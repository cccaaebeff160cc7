/*
 * For kind 1, passes MainActivity and a null callback to RatingManager.showRateDialog. Any other
 * kind leaves the tap unhandled, and target is cast only in that case.
 */
package fragments;

import android.view.View;

import com.calrinia.icontrol.os.ui.MainActivity;

import rating.RatingManager;

/**
 * kind 1: MainActivity, shows the rate dialog (no callback: the app stays).
 */
public final class RateClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public RateClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1:
                RatingManager.showRateDialog((MainActivity) target, null);
                break;
        }
    }
}
