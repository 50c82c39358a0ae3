/*
 * Same structure as NativeAdBinding, but it extends ShimmerLoadingBinding, the type that
 * ScreenMirroringBinding casts its included binding to. It maps seven ids to slots 1 to 7, stores
 * the slot 0 ShimmerFrameLayout as shimmerLayout, and has no bound variables beyond a dirty flag.
 */
package app.bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.belvarex.screenmirroring2.miracast.casttv.R;

public final class NativeAdShimmerBinding extends ShimmerLoadingBinding {
  public static final SparseIntArray viewIndexMap;

  static {
    // Indices must stay below 8, the slot count passed to mapBindings.
    viewIndexMap=new SparseIntArray();
    viewIndexMap.put(R.id.ad_unit_content,1);
    viewIndexMap.put(R.id.ad_app_icon,2);
    viewIndexMap.put(R.id.ad_headline,3);
    viewIndexMap.put(R.id.ad_advertiser,4);
    viewIndexMap.put(R.id.ad_body,5);
    viewIndexMap.put(R.id.ad_media,6);
    viewIndexMap.put(R.id.ad_call_to_action,7);
  }

  public long dirtyFlags = -1L;

  @Override
  public final void executeBindings() {
    synchronized(this) {
      dirtyFlags=0L;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if(dirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Set before requestRebind(), so a parent asking hasPendingBindings() sees this binding as
      // pending.
      dirtyFlags=1L;
    }
    requestRebind();
  }

  public NativeAdShimmerBinding(View root) {
    // Index 0 plus seven mapped ids gives eight slots.
    this(root, ViewDataBinding.mapBindings(null, root, 8, null, viewIndexMap));
  }
  private NativeAdShimmerBinding(View root, Object[] bindings) {
    // Slot 0 has to be a ShimmerFrameLayout for this cast to succeed.
    super(null, root,(ShimmerFrameLayout)bindings[0]
        );
    this.shimmerLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }
}
