/*
 * Click listener that switches on kind. Only kind 2 does anything: it casts target to
 * FlashController and calls toggle. Any other kind is a no-op.
 */
package action;

import android.view.View;

import util.FlashController;

/**
 * kind 2: toggles the torch.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 2:
                ((FlashController) target).toggle();
                break;
        }
    }
}
