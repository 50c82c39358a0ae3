package effects;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Fades the pages out as they move away from the centre, so the next page seems to rise from
 * below.
 */
public final class DepthTransformer implements ViewPager2.PageTransformer {
    @Override
    public final void transformPage(View page, float position) {
        if (position < -1f || position > 1f) {
            page.setAlpha(0f);
        } else {
            page.setAlpha(1f - 0.5f * Math.abs(position));
        }
    }
}
