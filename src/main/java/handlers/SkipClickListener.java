/*
 * Each kind calls a different target type: 3 casts to ActivityGuide, 4 casts to MainActivity. Any
 * other kind makes the tap do nothing.
 */
package handlers;

import android.view.View;

import com.calrinia.icontrol.os.ui.ActivityGuide;
import com.calrinia.icontrol.os.ui.MainActivity;

/**
 * kind 3: ActivityGuide.finishGuide; kind 4: MainActivity.toggleNotification.
 */
public final class SkipClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public SkipClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 3:
                ((ActivityGuide) target).finishGuide();
                break;
            case 4:
                ((MainActivity) target).toggleNotification();
                break;
        }
    }
}
