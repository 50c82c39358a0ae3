package app.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.belvarex.screenmirroring2.miracast.casttv.R;

import work.model.EventDestination;

public final class NativeAdGuideBinding extends NativeAdGuideBaseBinding {

    public static final EventDestination sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        // 12 is the same slot count passed in the public constructor.
        EventDestination includedLayouts = new EventDestination(12);
        sIncludes = includedLayouts;
        // Slot 2 goes with the shimmer layout. The constructor casts bindings[2] to
        // ShimmerLoadingBinding and bindings[1] to FrameLayout, so changing these numbers means
        // changing those casts.
        includedLayouts.M(1, new int[]{2}, new int[]{R.layout.ads_shimmer_native_large}, new String[]{"ads_shimmer_native_large"});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Id slots start at 3 because 0 to 2 hold the root, the ad container and the include.
        sparseIntArray.put(R.id.img_guide, 3);
        sparseIntArray.put(R.id.tv_title, 4);
        sparseIntArray.put(R.id.tv_sub_text, 5);
        sparseIntArray.put(R.id.ll_circle, 6);
        sparseIntArray.put(R.id.view_1, 7);
        sparseIntArray.put(R.id.view_2, 8);
        sparseIntArray.put(R.id.view_3, 9);
        sparseIntArray.put(R.id.view_4, 10);
        sparseIntArray.put(R.id.tv_get_start, 11);
    }

    public NativeAdGuideBinding(View view) {
        this(view, ViewDataBinding.I(view, 12, sIncludes, sViewsWithIds));
    }

    // Views are mapped once and handed over here.
    private NativeAdGuideBinding(View view, Object[] bindings) {
        super((Object) null, view, (FrameLayout) bindings[1], (AppCompatImageView) bindings[3], (ShimmerLoadingBinding) bindings[2], (TextView) bindings[11]);
        LinearLayout llCircle = (LinearLayout) bindings[6];
        TextView tvSubText = (TextView) bindings[5];
        TextView tvTitle = (TextView) bindings[4];
        AppCompatImageView view1 = (AppCompatImageView) bindings[7];
        AppCompatImageView view2 = (AppCompatImageView) bindings[8];
        AppCompatImageView view3 = (AppCompatImageView) bindings[9];
        AppCompatImageView view4 = (AppCompatImageView) bindings[10];
        this.dirtyFlags = -1L;
        this.adContainer.setTag((Object) null);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        // Link the included layout's binding to this one.
        ViewDataBinding shimmerLoadingBinding = this.shimmerInclude;
        if (shimmerLoadingBinding != null) {
            // Points the include's j field at this binding, before the tag is set and before G()
            // runs.
            shimmerLoadingBinding.j = this;
        }
        view.setTag(R.id.dataBinding, this);
        G();
    }

    @Override
    public final void C() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        this.shimmerInclude.D();
    }

    @Override
    public final boolean F() {
        // Own flags are read under the lock. The include is asked afterwards, outside it, and its
        // answer alone can make this true.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.shimmerInclude.F()) {
            return true;
        }
        return false;
    }

    @Override
    public final void G() {
        synchronized (this) {
            // 2 is bit 1. The include's G() runs before J() is called on this binding.
            this.dirtyFlags = 2L;
        }
        this.shimmerInclude.G();
        J();
    }

    @Override
    public final void K(androidx.lifecycle.t_2 owner) {
        super.K(owner);
        this.shimmerInclude.K(owner);
    }
}
