package app.bindings;

import android.util.SparseIntArray;
import android.view.View;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.belvarex.screenmirroring2.miracast.casttv.R;

/**
 * Binds the native ad layout with the same slot map as NativeAdShimmerBinding. The root at slot 0
 * is exposed as shimmerLayout.
 */
public final class NativeAdBinding extends ShimmerAdBinding {
  public static final SparseIntArray viewIndexMap;

  static {
    viewIndexMap=new SparseIntArray();
    viewIndexMap.put(R.id.ad_unit_content,1);
    viewIndexMap.put(R.id.ad_app_icon,2);
    viewIndexMap.put(R.id.ad_headline,3);
    viewIndexMap.put(R.id.ad_advertiser,4);
    viewIndexMap.put(R.id.ad_body,5);
    viewIndexMap.put(R.id.ad_media,6);
    viewIndexMap.put(R.id.ad_call_to_action,7);
  }

  /**
   * Starts with all bits set, so F() stays true until C() runs.
   */
  public long dirtyFlags = -1L;

  @Override
  public final void C() {
    synchronized(this) {
      dirtyFlags=0L;
    }
  }

  @Override
  public final boolean F() {
    synchronized(this) {
      if(dirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void G() {
    synchronized(this) {
      dirtyFlags=1L;
    }
    J();
  }

  public NativeAdBinding(View root) {
    // The count 8 is one past the highest slot, 7, in viewIndexMap.
    this(root, androidx.databinding.e_2.I(root, 8, null, viewIndexMap));
  }
  private NativeAdBinding(View root, Object[] bindings) {
    super(null, root,(ShimmerFrameLayout)bindings[0]
        );
    this.shimmerLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    G();
  }
}
