package anim;

import android.view.View;

/**
 * Slides the overlay's content down into place each time the overlay opens.
 */
public final class PanelAnimator {
    public final View target;

    public PanelAnimator(View target) {
        this.target = target;
    }

    public final void start() {
        target.setTranslationY(-target.getResources().getDisplayMetrics().heightPixels / 4f);
        target.setAlpha(0f);
        target.animate().translationY(0f).alpha(1f).setDuration(300L).start();
    }

    /**
     * Stops a running slide and leaves the content at rest.
     */
    public final void reset() {
        target.animate().cancel();
        target.setTranslationY(0f);
        target.setAlpha(1f);
    }
}
