/*
 * Listens to AppLovin MAX events for three flows chosen by kind, and data holds the payload that
 * kind needs, cast on each use. Kind 2 acts only in onInitialized. When the config's
 * tokenRequested flag is set, it prepares the AppOpenMax singleton, hooks it to the application's
 * activity lifecycle and the process lifecycle, and starts loading an app-open ad. Kinds 0 and 1
 * forward close, failure and show events to the action. Kind 0 also calls run() after a failed
 * load or a failed show. Casting data to the wrong type for the kind throws ClassCastException.
 */
package app.ads2;

import android.app.Application;

import androidx.lifecycle.ProcessLifecycleOwner;

import app.config.ClientConfig;
import com.ads.gam.applovin.AppOpenMax;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAppOpenAd;

import appopen.MaxAppOpenAdListener;
import maxcallback.MaxAdListenerBase;
import actions.ActivityAction;

public final class AppOpenMaxLoader extends MaxAdListenerBase {

    public final int kind;
    public final AdManager adManager;
    // ActivityAction for kinds 0 and 1, ClientConfig for kind 2
    public final Object data;

    public AppOpenMaxLoader(AdManager adManager, Object obj, int kind) {
        super(null);
        this.kind = kind;
        this.adManager = adManager;
        this.data = obj;
    }

    @Override
    public final void onInitialized() {
        switch (this.kind) {
            case 2:
                this.adManager.getClass();
                // When the flag is false, kind 2 returns without setting up or loading any
                // app-open ad.
                if (Boolean.valueOf(((ClientConfig) this.data).tokenRequested).booleanValue()) {
                    AppOpenMax appOpenMax = AppOpenMax.getInstance();
                    String authToken = ((ClientConfig) this.data).authToken;
                    // isShowingAd is cleared and the application stored before the callbacks and
                    // the ad are set up, so the singleton starts out in a not-showing state.
                    appOpenMax.isShowingAd = false;
                    Application application = ((ClientConfig) this.data).application;
                    appOpenMax.application = application;
                    application.registerActivityLifecycleCallbacks(appOpenMax);
                    ProcessLifecycleOwner.get().getLifecycle().addObserver(appOpenMax);
                    // The ad is created with the config's authToken as its ad unit argument and
                    // the stored application as context. Its listener is attached before loadAd(),
                    // so the listener is in place when load results arrive.
                    appOpenMax.appOpenAd = new MaxAppOpenAd(authToken, appOpenMax.application);
                    appOpenMax.appOpenAd.setListener(new MaxAppOpenAdListener(appOpenMax));
                    appOpenMax.appOpenAd.loadAd();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onAdClicked() {
        switch (this.kind) {
            default:
                return;
        }
    }

    @Override
    public final void onAdClosed() {
        switch (this.kind) {
            case 0:
                ((ActivityAction) this.data).getClass();
                ((ActivityAction) this.data).run();
                return;
            case 1:
                ((ActivityAction) this.data).run();
                return;
            default:
                return;
        }
    }

    @Override
    public final void onAdFailedToLoad(MaxError maxError) {
        // Kind 0 both dismisses and runs the action after a failed load, while kind 1 only
        // dismisses.
        switch (this.kind) {
            case 0:
                ((ActivityAction) this.data).onAdDismissed();
                ((ActivityAction) this.data).run();
                return;
            case 1:
                ((ActivityAction) this.data).onAdDismissed();
                return;
            default:
                return;
        }
    }

    @Override
    public final void onAdFailedToShow() {
        switch (this.kind) {
            case 0:
                ((ActivityAction) this.data).getClass();
                ((ActivityAction) this.data).run();
                return;
            case 1:
                ((ActivityAction) this.data).getClass();
                return;
            default:
                return;
        }
    }

    @Override
    public final void onAdImpression() {
        switch (this.kind) {
            case 0:
                ((ActivityAction) this.data).getClass();
                return;
            case 1:
                ((ActivityAction) this.data).getClass();
                return;
            default:
                return;
        }
    }

    @Override
    public final void onAdLoaded() {
        switch (this.kind) {
            case 0:
                ((ActivityAction) this.data).getClass();
                return;
            default:
                return;
        }
    }
}
