/*
 * Abstract base binding that keeps one FrameLayout reference and tells ViewDataBinding it tracks
 * one local observable field.
 */
package app.bindings;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import android.widget.FrameLayout;

public abstract class FrameLayoutBinding extends ViewDataBinding {
  public final FrameLayout frameLayout;

  public FrameLayoutBinding(Object _bindingComponent, View _root, FrameLayout frameLayout) {
    super(_bindingComponent, _root, 1);
    this.frameLayout = frameLayout;
  }
}
