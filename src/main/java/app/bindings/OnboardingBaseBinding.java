/*
 * Abstract binding holding the onboarding layout's imgGuide and tvGetStart views for a subclass to
 * fill from its mapped view array, with 0 observable fields passed to ViewDataBinding.
 */
package app.bindings;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class OnboardingBaseBinding extends ViewDataBinding {

    public final AppCompatImageView imgGuide;
    public final TextView tvGetStart;

    public OnboardingBaseBinding(Object bindingComponent, View view, AppCompatImageView appCompatImageView, TextView textView) {
        super(bindingComponent, view, 0);
        this.imgGuide = appCompatImageView;
        this.tvGetStart = textView;
    }

}
