/*
 * Abstract binding holding an ad FrameLayout, imgGuide, tvGetStart and the ShimmerLoadingBinding
 * of an included layout, for a subclass to fill from its mapped array. 1 observable field is
 * passed to ViewDataBinding, and the subclass's invalidate flag is 2, just above it.
 */
package app.bindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ShimmerGuideBaseBinding extends ViewDataBinding {

    public final FrameLayout adContainer;
    public final AppCompatImageView imgGuide;
    public final ShimmerLoadingBinding shimmerInclude;
    public final TextView tvGetStart;

    public ShimmerGuideBaseBinding(Object bindingComponent, View view, FrameLayout frameLayout, AppCompatImageView appCompatImageView, ShimmerLoadingBinding shimmerLoadingBinding, TextView textView) {
        super(bindingComponent, view, 1);
        this.adContainer = frameLayout;
        this.imgGuide = appCompatImageView;
        this.shimmerInclude = shimmerLoadingBinding;
        this.tvGetStart = textView;
    }

}
