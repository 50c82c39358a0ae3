/*
 * Base data binding for a layout with a ViewPager2: subclasses map the views and pass the pager to
 * the viewPager field.
 */
package app.bindings;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.viewpager2.widget.ViewPager2;

public abstract class AbstractViewPagerBinding extends ViewDataBinding {

    public final ViewPager2 viewPager;

    public AbstractViewPagerBinding(Object obj, View view, ViewPager2 viewPager2) {
        super(obj, view, 0);
        this.viewPager = viewPager2;
    }
}
