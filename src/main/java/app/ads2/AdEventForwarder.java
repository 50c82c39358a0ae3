/*
 * Routes ad lifecycle callbacks from the Checks base to one ActivityAction, and the int kind
 * decides which callbacks do anything. Every kind reports a load failure through onAdDismissed.
 * Only kinds 0 and 1 run the action from onNextAction. The remaining branches call getClass() on
 * the listener, whose only effect is to throw NullPointerException when the listener is null. The
 * kind is fixed at construction, so one instance serves a single flow for its whole life.
 */
package app.ads2;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;

import listeners.Checks;
import actions.ActivityAction;

public final class AdEventForwarder extends Checks {

    // Selects which ad flow this forwarder serves
    public final int kind;
    public final ActivityAction listener;

    public AdEventForwarder(ActivityAction activityAction, int kind) {
        this.kind = kind;
        this.listener = activityAction;
    }

    @Override
    public final void onAdClicked() {
        switch (this.kind) {
            case 2:
                this.listener.getClass();
                return;
            case 3:
                this.listener.getClass();
                return;
            default:
                return;
        }
    }

    @Override
    public final void onAdClosed() {
        switch (this.kind) {
            case 0:
                this.listener.getClass();
                return;
            default:
                return;
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // All four branches end in onAdDismissed, so a failed load ends the wait whatever the
        // kind. For example, kind 7 takes the default branch and still dismisses.
        switch (this.kind) {
            case 0:
                this.listener.onAdDismissed();
                return;
            case 1:
                this.listener.onAdDismissed();
                return;
            case 2:
                this.listener.onAdDismissed();
                return;
            default:
                this.listener.onAdDismissed();
                return;
        }
    }

    @Override
    public final void onAdFailedToShow(AdError adError) {
        switch (this.kind) {
            case 0:
                this.listener.getClass();
                return;
            case 1:
                this.listener.getClass();
                return;
            default:
                return;
        }
    }

    @Override
    public final void onAdImpression() {
        switch (this.kind) {
            case 2:
                this.listener.getClass();
                return;
            case 3:
                this.listener.getClass();
                return;
            default:
                return;
        }
    }

    @Override
    public final void onAdLoaded() {
        switch (this.kind) {
            case 0:
                this.listener.getClass();
                return;
            case 1:
                this.listener.getClass();
                return;
            case 2:
                this.listener.getClass();
                return;
            default:
                this.listener.getClass();
                return;
        }
    }

    @Override
    public final void onAdLeftApplication() {
        switch (this.kind) {
            case 0:
                this.listener.getClass();
                return;
            default:
                return;
        }
    }

    @Override
    public final void onNextAction() {
        // Only kinds 0 and 1 advance the flow through run(). Kinds 2, 3 and any other value return
        // here without advancing anything.
        switch (this.kind) {
            case 0:
                this.listener.run();
                return;
            case 1:
                this.listener.run();
                return;
            default:
                return;
        }
    }
}
