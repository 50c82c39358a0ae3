/*
 * Binding for a RelativeLayout root whose FrameLayout at slot 1 holds an included shimmer layout
 * at slot 2. The static block describes that include and the id-to-slot map. The constructor gets
 * the child binding from mapBindings, registers it as contained and marks both bindings dirty.
 * executeBindings(), hasPendingBindings(), invalidateAll() and setLifecycleOwner() each handle
 * this binding's own state and then forward to the child, so the include refreshes along with its
 * parent.
 */
package app.bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.belvarex.screenmirroring2.miracast.casttv.R;


public final class ScreenMirroringBinding extends FrameLayoutBinding {
  public static final ViewDataBinding.IncludedLayouts includedLayouts;

  public static final SparseIntArray viewIndexMap;

  static {
    // One include, whose tag name and layout resource share index 0 of these parallel arrays.
    String[] includeIds=new String[1];
    int[] includeLayouts=new int[1];
    includeIds[0]="ads_shimmer_native_large" ;
    includeLayouts[0]=R.layout.ads_shimmer_native_large;
    // Nine slots, matching the count passed to mapBindings: 0 for the root, 1 for the FrameLayout,
    // 2 for the include and 3 to 8 for the ids below.
    includedLayouts =new ViewDataBinding.IncludedLayouts(9);
    // The shimmer layout is included at binding index 2 inside the view at index 1.
    includedLayouts.setIncludes(1, includeIds, new int[] {2}, includeLayouts);
    viewIndexMap=new SparseIntArray();
    viewIndexMap.put(R.id.img_anim_loading,3);
    viewIndexMap.put(R.id.linearLayout9,4);
    viewIndexMap.put(R.id.linearLayout10,5);
    viewIndexMap.put(R.id.tv_name_ip,6);
    viewIndexMap.put(R.id.linearLayout11,7);
    viewIndexMap.put(R.id.btn_start_screen_mirroring,8);
  }

  public long dirtyFlags = -1L;

  /**
   * Must be non-null once construction ends, because executeBindings(), hasPendingBindings() and invalidateAll() call it without a null
   * check.
   */
  public final ShimmerLoadingBinding adsShimmerBinding;

  @Override
  public final void executeBindings() {
    synchronized(this) {
      dirtyFlags=0L;
    }
    // The child's pending bindings run right after this binding clears its own flags.
    executeBindingsOn(adsShimmerBinding);
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if(dirtyFlags != 0L) {
        return true;
      }
    }
    // Pending work in the included binding counts as pending here too.
    if(adsShimmerBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      dirtyFlags=2L;
    }
    // Invalidating the child as well means the next rebind refreshes both layouts.
    adsShimmerBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the included binding observes the same lifecycle owner as this one.
    adsShimmerBinding.setLifecycleOwner(lifecycleOwner);
  }

  public ScreenMirroringBinding(View root) {
    this(root, ViewDataBinding.mapBindings(null, root, 9, includedLayouts, viewIndexMap));
  }
  private ScreenMirroringBinding(View root, Object[] bindings) {
    // Slot 1 must be a FrameLayout; it becomes the inherited frameLayout field.
    super(null, root,(FrameLayout)bindings[1]
        );
    this.frameLayout.setTag(null);
    ((RelativeLayout)bindings[0]).setTag("layout/fragment_sm_web_0");
    // Slot 2 is the include declared in the static block. It must be assigned before invalidateAll() below,
    // which calls into it.
    this.adsShimmerBinding = (ShimmerLoadingBinding) bindings[2];
    if (this.adsShimmerBinding != null) {
      // Links the child to this binding as its container.
      setContainedBinding(this.adsShimmerBinding);
    }
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }
}
