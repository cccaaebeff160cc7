package controls;

import android.view.View;

import com.calrinia.icontrol.os.ui.MainActivity;

/**
 * kind 1: MainActivity.toggleControl.
 */
public final class ControlIconClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ControlIconClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1:
                ((MainActivity) target).toggleControl();
                break;
        }
    }
}
