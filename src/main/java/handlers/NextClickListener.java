/*
 * For kind 3, moves the guide's pager forward one page, or calls finishGuide when the pager
 * already shows the last page.
 */
package handlers;

import android.view.View;

import com.calrinia.icontrol.os.ui.ActivityGuide;

/**
 * kind 3: ActivityGuide, next page, or finish on the last.
 */
public final class NextClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public NextClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 3:
                ActivityGuide guide = (ActivityGuide) target;
                int current = guide.guidePager.getCurrentItem();
                // Example: with 4 pages the last index is 3, so from page 2 the pager moves to 3,
                // and from 3 the guide finishes.
                if (current < guide.guidePager.getAdapter().getItemCount() - 1) {
                    guide.guidePager.setCurrentItem(current + 1);
                } else {
                    guide.finishGuide();
                }
                break;
        }
    }
}
