/*
 * Binds the guide layout that holds an ad container and an included shimmer layout. The public
 * constructor maps twelve slots, and sIncludes tells mapBindings to bind the shimmer include and
 * store its binding in slot 2. The private constructor wires the fields, clears the root and
 * container tags, links the include as a contained binding and marks everything dirty.
 * invalidateAll(), executeBindings(), hasPendingBindings() and setLifecycleOwner() each cover
 * shimmerInclude as well as this binding, which keeps the include in step with its parent.
 */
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


public final class NativeAdGuideBinding extends NativeAdGuideBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        // Twelve slots in all; only slot 1 holds an include.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(12);
        sIncludes = includedLayouts;
        // Slot 1, the FrameLayout, is the include's parent; slot 2 receives the
        // ShimmerLoadingBinding made from R.layout.ads_shimmer_native_large.
        includedLayouts.setIncludes(1, new String[]{"ads_shimmer_native_large"}, new int[]{2}, new int[]{R.layout.ads_shimmer_native_large});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Ids begin at slot 3 because slots 0 to 2 are the root, the container and the include.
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
        // 12 spans slots 0 to 11: root, container, include binding and nine ids.
        this(view, ViewDataBinding.mapBindings(null, view, 12, sIncludes, sViewsWithIds));
    }

    // Views are mapped once and handed over here.
    private NativeAdGuideBinding(View view, Object[] bindings) {
        // Slot 2 holds a binding object, not a view, which is why it casts to
        // ShimmerLoadingBinding.
        super((Object) null, view, (FrameLayout) bindings[1], (AppCompatImageView) bindings[3], (ShimmerLoadingBinding) bindings[2], (TextView) bindings[11]);
        LinearLayout llCircle = (LinearLayout) bindings[6];
        TextView tvSubText = (TextView) bindings[5];
        TextView tvTitle = (TextView) bindings[4];
        AppCompatImageView view1 = (AppCompatImageView) bindings[7];
        AppCompatImageView view2 = (AppCompatImageView) bindings[8];
        AppCompatImageView view3 = (AppCompatImageView) bindings[9];
        AppCompatImageView view4 = (AppCompatImageView) bindings[10];
        this.dirtyFlags = -1L;
        // Slots 0 and 1 are the views mapBindings found without an id entry, and both have their
        // tags cleared.
        this.adContainer.setTag((Object) null);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        // Link the included layout's binding to this one.
        ViewDataBinding shimmerLoadingBinding = this.shimmerInclude;
        if (shimmerLoadingBinding != null) {
            // Points the include's j field at this binding, before the tag is set and before invalidateAll()
            // runs.
            setContainedBinding(shimmerLoadingBinding);
        }
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        // The include's bindings run in the same pass, after this binding's flags are cleared.
        executeBindingsOn(this.shimmerInclude);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // The include is asked only when this binding's flags are zero, and outside the lock.
        if (this.shimmerInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 2 is bit 1. The include's invalidateAll() runs before requestRebind() is called on this binding.
            this.dirtyFlags = 2L;
        }
        this.shimmerInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // The include gets the same lifecycle owner as this binding.
        this.shimmerInclude.setLifecycleOwner(owner);
    }
}
