/*
 * Opens CustomFragment from MainActivity when kind is 1; any other kind makes a tap do nothing,
 * and target is cast only inside that case.
 */
package fragments;

import android.view.View;

import com.calrinia.icontrol.os.ui.MainActivity;

/**
 * kind 1: MainActivity, opens CustomFragment.
 */
public final class CustomClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public CustomClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1:
                ((MainActivity) target).showFragment(new CustomFragment());
                break;
        }
    }
}
