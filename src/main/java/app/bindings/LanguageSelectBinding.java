package app.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.belvarex.screenmirroring2.miracast.casttv.R;

import work.model.EventDestination;

/**
 * Binding for the language screen, with 11 slots: the root at 0, the content frame at 1, the
 * included ad shimmer at 2, and slots 3 to 10 from viewIndexes.
 */
public final class LanguageSelectBinding extends RemoteBaseBinding {
    public static final EventDestination includedLayouts;
    // Maps view ids to their index in the bound views array.
    public static final SparseIntArray viewIndexes;
    public long dirtyFlags = -1L;

    static {
        // Uses the same count of 11 as the views array built in the constructor.
        EventDestination eventDestination = new EventDestination(11);
        includedLayouts = eventDestination;
        // The small native ad shimmer is an included layout.
        eventDestination.setIncludes(1, new int[]{2}, new int[]{R.layout.ads_shimmer_native_small}, new String[]{"ads_shimmer_native_small"});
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
        Object[] views = androidx.databinding.e_2.I(view, 11, includedLayouts, viewIndexes);
        LottieAnimationView lottieAnimationView = (LottieAnimationView) views[8];
        // Parent field names do not follow the layout ids here. Slot 4 (toolbar_language) becomes
        // adFrame, slot 7 (ln_apply) topBar and slot 10 (relay_ads) bottomBar.
        FrameLayout frameLayout = (FrameLayout) views[1];
        AppCompatImageView appCompatImageView = (AppCompatImageView) views[5];
        LinearLayout linearLayout = (LinearLayout) views[3];
        RelativeLayout relativeLayout = (RelativeLayout) views[7];
        RecyclerView recyclerView = (RecyclerView) views[6];
        RelativeLayout relativeLayout2 = (RelativeLayout) views[10];
        ShimmerAdBinding shimmerAdBinding = (ShimmerAdBinding) views[2];
        FrameLayout frameLayout2 = (FrameLayout) views[4];
        TextView textView = (TextView) views[9];

        super((Object) null, view, frameLayout, appCompatImageView, relativeLayout, recyclerView, relativeLayout2, shimmerAdBinding, frameLayout2);
        ((FrameLayout) views[1]).setTag((Object) null);
        ((RelativeLayout) views[0]).setTag((Object) null);
        androidx.databinding.e_2 includedBinding = this.adsShimmer;
        // Skipped when slot 2 did not resolve to a binding.
        if (includedBinding != null) {
            includedBinding.j = this;
        }
        view.setTag(R.id.dataBinding, this);
        G();
    }

    @Override
    public final void C() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        this.adsShimmer.D();
    }

    @Override
    public final boolean F() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return this.adsShimmer.F();
    }

    @Override
    public final void G() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        this.adsShimmer.G();
        J();
    }

    @Override
    public final void K(androidx.lifecycle.t_2 owner) {
        super.K(owner);
        this.adsShimmer.K(owner);
    }
}
