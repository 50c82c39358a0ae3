package androidx.activity;

import com.applovin.mediation.ads.MaxInterstitialAd;

/**
 * Shows the MAX interstitial after the loading dialog's delay, if it is still ready.
 */
public final class d_2 implements Runnable {
    public final MaxInterstitialAd interstitialAd;
    public final int kind;

    public d_2(MaxInterstitialAd interstitialAd, int kind) {
        this.interstitialAd = interstitialAd;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (interstitialAd.isReady()) {
            interstitialAd.showAd();
        }
    }
}
