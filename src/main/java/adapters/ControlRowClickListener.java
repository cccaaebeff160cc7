package adapters;

import android.view.View;

import com.calrinia.icontrol.os.ui.MainActivity;

/**
 * kind 2: MainActivity.toggleControl.
 */
public final class ControlRowClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ControlRowClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 2:
                ((MainActivity) target).toggleControl();
                break;
        }
    }
}
