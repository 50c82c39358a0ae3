/*
 * Abstract binding holding the rate layout's ScaleRatingBar and tvRateNow text view, filled by a
 * subclass, with 0 observable fields passed to ViewDataBinding.
 */
package app.bindings;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.willy.ratingbar.ScaleRatingBar;

public abstract class RateBaseBinding extends ViewDataBinding {

    public final ScaleRatingBar ratingBar;
    public final TextView tvRateNow;


    public RateBaseBinding(Object bindingComponent, View view, ScaleRatingBar scaleRatingBar, TextView textView) {
        super(bindingComponent, view, 0);
        this.ratingBar = scaleRatingBar;
        this.tvRateNow = textView;
    }

}
