package fragments;

import android.view.View;

import com.calrinia.icontrol.os.ui.MainActivity;

/**
 * kind 1: MainActivity.toggleNotification.
 */
public final class NotificationLabelClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public NotificationLabelClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1:
                ((MainActivity) target).toggleNotification();
                break;
        }
    }
}
