/*
 * Bare data binding base that tracks no observable fields, passing 0 upward.
 */
package app.bindings;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseBinding extends ViewDataBinding {
    public BaseBinding(Object obj, View view) {
        super(obj, view, 0);
    }
}
