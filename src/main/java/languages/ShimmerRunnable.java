package languages;

import android.widget.FrameLayout;

import com.belvarex.screenmirroring2.miracast.casttv.R;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.language.LanguageActivity;
import com.facebook.shimmer.ShimmerFrameLayout;

import app.ads2.AdManager;
import app.bindings.RemoteBaseBinding;
import app.media.MediaUtils;

/**
 * Runs once the language screen's shimmer placeholder is in the ad frame (kind 0): marks it shown
 * and fills the frame with the second language native ad.
 */
public final class ShimmerRunnable implements Runnable {
    public final LanguageActivity activity;
    public final int kind;

    public ShimmerRunnable(LanguageActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        activity.shimmerShown = true;
        FrameLayout frame = ((RemoteBaseBinding) activity.getBinding()).contentFrame;
        ShimmerFrameLayout shimmer = frame.findViewById(R.id.shimmer_large);
        shimmer.startShimmer();
        AdManager.getInstance().populateNativeAdView(activity, MediaUtils.rewardedAd, frame, shimmer);
    }
}
