package app.bindings;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Base for layouts whose only named view is a ViewPager2. Passes 0 as the first argument.
 */
public abstract class AbstractViewPagerBinding extends androidx.databinding.e_2 {

    public final ViewPager2 viewPager;

    public AbstractViewPagerBinding(Object obj, View view, ViewPager2 viewPager2) {
        super(0, view, obj);
        this.viewPager = viewPager2;
    }
}
