package app.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.belvarex.screenmirroring2.miracast.casttv.R;

import work.model.EventDestination;

public final class ScreenMirroringBinding extends FrameLayoutBinding {
  public static final EventDestination includedLayouts;

  public static final SparseIntArray viewIndexMap;

  static {
    // The id string and the layout at the same position describe one include, so both arrays must
    // stay the same length.
    String[] includeIds=new String[1];
    int[] includeLayouts=new int[1];
    includeIds[0]="ads_shimmer_native_large" ;
    includeLayouts[0]=R.layout.ads_shimmer_native_large;
    includedLayouts =new EventDestination(9);
    // The shimmer layout is included at binding index 2 inside the view at index 1.
    includedLayouts.setIncludes(1, new int[] {2}, includeLayouts, includeIds);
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
   * Must be non-null once construction ends, because C(), F() and G() call it without a null
   * check.
   */
  public final ShimmerLoadingBinding adsShimmerBinding;

  @Override
  public final void C() {
    synchronized(this) {
      dirtyFlags=0L;
    }
    adsShimmerBinding.D();
  }

  @Override
  public final boolean F() {
    synchronized(this) {
      if(dirtyFlags != 0L) {
        return true;
      }
    }
    // A pending change in the included shimmer binding also counts, so the parent reports work
    // when either side has it.
    if(adsShimmerBinding.F()) {
      return true;
    }
    return false;
  }

  @Override
  public final void G() {
    synchronized(this) {
      dirtyFlags=2L;
    }
    adsShimmerBinding.G();
    J();
  }

  @Override
  public final void K(androidx.lifecycle.t_2 lifecycleOwner) {
    super.K(lifecycleOwner);
    adsShimmerBinding.K(lifecycleOwner);
  }

  public ScreenMirroringBinding(View root) {
    this(root, androidx.databinding.e_2.I(root, 9, includedLayouts, viewIndexMap));
  }
  private ScreenMirroringBinding(View root, Object[] bindings) {
    super(null, root,(FrameLayout)bindings[1]
        );
    this.frameLayout.setTag(null);
    ((RelativeLayout)bindings[0]).setTag("layout/fragment_sm_web_0");
    // Slot 2 is the include declared in the static block. It must be assigned before G() below,
    // which calls into it.
    this.adsShimmerBinding = (ShimmerLoadingBinding) bindings[2];
    if (this.adsShimmerBinding != null) {
      this.adsShimmerBinding.j = this;
    }
    // The keyed tag is separate from the plain tag set on the root just above, so that string
    // survives.
    root.setTag(R.id.dataBinding, this);
    G();
  }
}
