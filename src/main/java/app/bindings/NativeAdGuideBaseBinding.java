/*
 * Abstract binding for the guide layout with an ad area: it holds the adContainer frame, imgGuide,
 * tvGetStart and the binding of the included shimmer layout. It passes 1 as the observable field
 * count to ViewDataBinding, and the subclass's own invalidate flag sits just above that, at value
 * 2.
 */
package app.bindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class NativeAdGuideBaseBinding extends ViewDataBinding {

    public final FrameLayout adContainer;
    public final AppCompatImageView imgGuide;
    public final ShimmerLoadingBinding shimmerInclude;
    public final TextView tvGetStart;

    public NativeAdGuideBaseBinding(Object bindingComponent, View view, FrameLayout frameLayout, AppCompatImageView appCompatImageView, ShimmerLoadingBinding shimmerLoadingBinding, TextView textView) {
        super(bindingComponent, view, 1);
        this.adContainer = frameLayout;
        this.imgGuide = appCompatImageView;
        this.shimmerInclude = shimmerLoadingBinding;
        this.tvGetStart = textView;
    }

}
