package app.bindings;

import android.view.View;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Base for bindings exposing one ShimmerFrameLayout. Subclasses supply it from their bindings
 * array.
 */
public abstract class ShimmerLoadingBinding extends androidx.databinding.e_2 {
  public final ShimmerFrameLayout shimmerLayout;

  public ShimmerLoadingBinding(Object _bindingComponent, View _root,
      ShimmerFrameLayout shimmerLayout) {
    super(0, _root, _bindingComponent);
    this.shimmerLayout = shimmerLayout;
  }
}
