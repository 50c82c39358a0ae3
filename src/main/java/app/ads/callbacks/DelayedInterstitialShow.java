package app.ads.callbacks;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import listeners.Checks;

/**
 * Shows the interstitial once the loading dialog has been up for a moment. Without an activity to
 * show it in, the dialog goes and the flow moves on.
 */
public final class DelayedInterstitialShow implements Runnable {
    public final SplashAdManager manager;
    public final Context context;
    public final Checks nextListener;
    public final InterstitialAd interstitialAd;
    public final int kind;

    public DelayedInterstitialShow(SplashAdManager manager, Context context, Checks nextListener,
                                   InterstitialAd interstitialAd, int kind) {
        this.manager = manager;
        this.context = context;
        this.nextListener = nextListener;
        this.interstitialAd = interstitialAd;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            interstitialAd.show((Activity) context);
            return;
        }
        if (manager.dialog != null) {
            manager.dialog.dismiss();
        }
        nextListener.onNextAction();
    }
}
