package app.bindings;

import android.view.View;
import android.widget.FrameLayout;

/**
 * Base for bindings whose one exposed view is a FrameLayout, supplied by the subclass.
 */
public abstract class FrameLayoutBinding extends androidx.databinding.e_2 {
  public final FrameLayout frameLayout;

  public FrameLayoutBinding(Object _bindingComponent, View _root, FrameLayout frameLayout) {
    super(1, _root, _bindingComponent);
    this.frameLayout = frameLayout;
  }
}
