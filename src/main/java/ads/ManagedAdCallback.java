package ads;

import actions.ActivityAction;

import app.ads2.AdManager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;

import listeners.Checks;

/**
 * Ad events of an interstitial that AdManager's MAX path shows, forwarded to the screen's action.
 * kind 0 is the splash load, 1 the show from the splash screen's onResume.
 */
public final class ManagedAdCallback extends Checks {
    public final AdManager adManager;
    public final ActivityAction listener;
    public final int kind;

    public ManagedAdCallback(AdManager adManager, ActivityAction listener, int kind) {
        this.adManager = adManager;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public final void onNextAction() {
        listener.run();
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        listener.onAdDismissed();
    }

    @Override
    public final void onAdFailedToShow(AdError adError) {
        listener.onAdDismissed();
    }
}
