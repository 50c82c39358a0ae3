/*
 * Runs a Runnable step of the splash interstitial flow, acting on state it shares with
 * SplashAdManager and SplashInterstitialListener. When the delay elapses, it shows an ad that has
 * already loaded; otherwise it sets readyToShow so that the load callback shows the ad when it
 * arrives. On timeout it sets timedOut, which makes the load callback ignore later results, and
 * then it either shows a loaded ad or moves on to the next action.
 */
package app.ads.callbacks;

import android.util.Log;

import android.app.Activity;

import app.ads2.AdEventForwarder;

import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.splash.SplashActivity;

import listeners.Checks;

public final class SplashDelayTask implements Runnable {
    // 0: splash delay elapsed, 1: splash load timed out, 2: fragment transition start callback
    public final int mode;
    public final Object owner;
    public final boolean flag;
    public final Object anchor;
    public final Object callback;
    public final Object extra;

    public SplashDelayTask(SplashAdManager owner, SplashActivity activity, AdEventForwarder callback, String extra, int mode) {
        this.mode = mode;
        this.owner = owner;
        // flag is always true from this constructor, so modes 0 and 1 built here call
        // showInterstitial rather than onAdShow.
        this.flag = true;
        this.anchor = activity;
        this.callback = callback;
        this.extra = extra;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        Object owner = this.owner;
        Object extra = this.extra;
        Object anchor = this.anchor;
        Object callback = this.callback;
        boolean flag = this.flag;
        switch (mode) {
            case 0:
                // Example: if the delay ends before the load finishes, interstitialAd is null and
                // readyToShow is set; onInterstitialLoad later sees the flag and shows the ad at
                // once.
                if (((SplashAdManager) owner).interstitialAd != null) {
                    Log.i("GamStudio", "loadSplashInterstitalAds:show ad on delay ");
                    if (flag) {
                        ((SplashAdManager) owner).showInterstitial((Activity) anchor, (Checks) callback, (String) extra);
                    } else {
                        ((Checks) callback).onAdShow();
                    }
                } else {
                    Log.i("GamStudio", "loadSplashInterstitalAds: delay validate");
                    ((SplashAdManager) owner).readyToShow = true;
                }
                break;

            case 1:
                // timedOut is set before the ad check, so a load result that arrives after this
                // point is dropped.
                Log.e("GamStudio", "loadSplashInterstitalAds: on timeout");
                ((SplashAdManager) owner).timedOut = true;
                if (((SplashAdManager) owner).interstitialAd != null) {
                    Log.i("GamStudio", "loadSplashInterstitalAds:show ad on timeout ");
                    if (flag) {
                        ((SplashAdManager) owner).showInterstitial((Activity) anchor, (Checks) callback, (String) extra);
                    } else {
                        ((Checks) callback).onAdShow();
                    }
                } else {
                    Checks checks = (Checks) callback;
                    // Without a listener, nothing moves on and showing keeps its value.
                    if (checks != null) {
                        checks.onNextAction();
                        ((SplashAdManager) owner).showing = false;
                    }
                }
                break;

            default:
                // The fragment transition callback this mode read is internal to the fragment
                // library and has no public counterpart, so this mode does nothing.
                break;
        }
    }

    /**
     * Always mode 2.
     */
    public SplashDelayTask(Object owner, Object anchor, Object callback, boolean flag, Object extra) {
        this.mode = 2;
        this.owner = owner;
        this.anchor = anchor;
        this.callback = callback;
        this.flag = flag;
        this.extra = extra;
    }
}
