package app.bindings;

import android.view.View;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Same shape as ShimmerLoadingBinding: one ShimmerFrameLayout supplied by the subclass.
 */
public abstract class ShimmerAdBinding extends androidx.databinding.e_2 {
  public final ShimmerFrameLayout shimmerLayout;

  public ShimmerAdBinding(Object _bindingComponent, View _root,
      ShimmerFrameLayout shimmerLayout) {
    super(0, _root, _bindingComponent);
    this.shimmerLayout = shimmerLayout;
  }
}
