package androidx.activity;

import com.applovin.mediation.ads.MaxInterstitialAd;

/**
 * Shows the MAX interstitial after the loading dialog's delay, if it is still ready.
 */
public final class ShowInterstitialTask implements Runnable {
    public final MaxInterstitialAd interstitialAd;
    public final int kind;

    public ShowInterstitialTask(MaxInterstitialAd interstitialAd, int kind) {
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
