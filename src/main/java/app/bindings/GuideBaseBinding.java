/*
 * Abstract binding holding the guide layout's imgGuide and tvGetStart views, filled by a subclass
 * from its mapped view array, with 0 observable fields passed to ViewDataBinding.
 */
package app.bindings;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class GuideBaseBinding extends ViewDataBinding {

    public final AppCompatImageView imgGuide;
    public final TextView tvGetStart;

    public GuideBaseBinding(Object bindingComponent, View view, AppCompatImageView appCompatImageView, TextView textView) {
        super(bindingComponent, view, 0);
        this.imgGuide = appCompatImageView;
        this.tvGetStart = textView;
    }

}
