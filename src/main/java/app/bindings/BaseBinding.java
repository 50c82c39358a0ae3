package app.bindings;

import android.view.View;

/**
 * Base that declares no views and passes 0 and the root view up.
 */
public abstract class BaseBinding extends androidx.databinding.e_2 {
    public BaseBinding(Object obj, View view) {
        super(0, view, obj);
    }
}
