package actions;

import adholder.AdObject;
import app.ads.AdSlotHolder;

/**
 * What a screen does with ad results. run() is the screen's next action, taken when an ad closes
 * or is skipped.
 */
public abstract class ActivityAction {
    public void onAdLoaded(AdObject adObject) {
    }

    public void onInterstitialLoaded(AdSlotHolder adSlotHolder) {
    }

    public void onAdDismissed() {
    }

    public void run() {
    }
}
