/*
 * Binds the language-selection layout. A static table maps view ids to slots, mapBindings fills an
 * 11-slot array, and the constructor hands typed views to RemoteBaseBinding. The embedded small
 * native-ad shimmer keeps its own binding as a child, so invalidation, execution, pending checks
 * and the lifecycle owner all pass through to it. dirtyFlags, guarded by this object's lock,
 * records whether a rebind is pending.
 */
package app.bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.belvarex.screenmirroring2.miracast.casttv.R;


public final class LanguageSelectBinding extends RemoteBaseBinding {
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    // Maps view ids to their index in the bound views array.
    public static final SparseIntArray viewIndexes;
    /**
     * Starts at -1, with all bits set, until the constructor's invalidateAll sets it to 2.
     */
    public long dirtyFlags = -1L;

    static {
        ViewDataBinding.IncludedLayouts eventDestination = new ViewDataBinding.IncludedLayouts(11);
        includedLayouts = eventDestination;
        // The small native ad shimmer is an included layout.
        eventDestination.setIncludes(1, new String[]{"ads_shimmer_native_small"}, new int[]{2}, new int[]{R.layout.ads_shimmer_native_small});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIndexes = sparseIntArray;
        sparseIntArray.put(R.id.linear_language, 3);
        sparseIntArray.put(R.id.toolbar_language, 4);
        sparseIntArray.put(R.id.iv_done, 5);
        sparseIntArray.put(R.id.rcl_language, 6);
        sparseIntArray.put(R.id.ln_apply, 7);
        sparseIntArray.put(R.id.down_view, 8);
        sparseIntArray.put(R.id.txt_applying, 9);
        sparseIntArray.put(R.id.relay_ads, 10);
    }

    public LanguageSelectBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 11, includedLayouts, viewIndexes));
    }

    // Views are mapped once and handed over here.
    private LanguageSelectBinding(View view, Object[] views) {
        // Slot 0 is the root, 1 the content frame, 2 the shimmer binding and 3 to 10 the id-mapped
        // views; iv_done becomes iconImage, ln_apply topBar, relay_ads bottomBar and
        // toolbar_language adFrame.
        super((Object) null, view, (FrameLayout) views[1], (AppCompatImageView) views[5], (RelativeLayout) views[7], (RecyclerView) views[6], (RelativeLayout) views[10], (ShimmerAdBinding) views[2], (FrameLayout) views[4]);
        LottieAnimationView lottieAnimationView = (LottieAnimationView) views[8];
        LinearLayout linearLayout = (LinearLayout) views[3];
        TextView textView = (TextView) views[9];
        ((FrameLayout) views[1]).setTag((Object) null);
        ((RelativeLayout) views[0]).setTag((Object) null);
        ViewDataBinding includedBinding = this.adsShimmer;
        // The included binding is attached as a child only when mapping produced one.
        if (includedBinding != null) {
            setContainedBinding(includedBinding);
        }
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // Also runs the included shimmer's pending bindings, since it is a child of this binding.
        executeBindingsOn(this.adsShimmer);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // This binding's own flags are clear, so any pending work can only come from the shimmer.
        return this.adsShimmer.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        this.adsShimmer.invalidateAll();
        requestRebind();
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        this.adsShimmer.setLifecycleOwner(owner);
    }
}
