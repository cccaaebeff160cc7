package handlers;

import android.view.View;

import com.calrinia.icontrol.os.ui.MainActivity;

/**
 * kind 2: MainActivity.toggleNotification.
 */
public final class NotificationRowClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public NotificationRowClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 2:
                ((MainActivity) target).toggleNotification();
                break;
        }
    }
}
