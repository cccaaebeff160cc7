package base;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Pulls the neighbour pages in by offset per page so their edges show, and shrinks them.
 */
public final class PagePeekTransformer implements ViewPager2.PageTransformer {
    public final float offset;

    public PagePeekTransformer(float offset) {
        this.offset = offset;
    }

    @Override
    public final void transformPage(View page, float position) {
        page.setTranslationX(-offset * position);
        page.setScaleY(1f - 0.25f * Math.abs(position));
    }
}
