/*
 * Abstract base binding that stores a passed ShimmerFrameLayout as shimmerLayout and registers
 * zero local observable fields with ViewDataBinding.
 */
package app.bindings;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class ShimmerAdBinding extends ViewDataBinding {
  public final ShimmerFrameLayout shimmerLayout;

  public ShimmerAdBinding(Object _bindingComponent, View _root,
      ShimmerFrameLayout shimmerLayout) {
    super(_bindingComponent, _root, 0);
    this.shimmerLayout = shimmerLayout;
  }
}
