// Stand-in for the com.ads.gam app-open manager (AdMob side; not served by any registry): it tracks the
// foreground activity and the flags the app sets, and loads or shows no app-open ad.
package com.ads.gam.admob;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

public final class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleEventObserver {
    private static AppOpenManager instance;

    public Application myApplication;
    public String appResumeAdId;
    /** Set while an interstitial is on screen, so no app-open ad covers it. */
    public boolean isInterstitialShowing;
    /** Set when the user leaves through an ad click, so returning shows no app-open ad. */
    public boolean disableAdResumeByClickAction;
    /** Set by a screen that leaves the app on purpose (e.g. to the store), for the next return only. */
    public boolean skipNextResumeAd;
    private final List<Class<?>> disabledActivities = new ArrayList<>();
    private Activity currentActivity;

    private AppOpenManager() {}

    public static synchronized AppOpenManager getInstance() {
        if (instance == null) instance = new AppOpenManager();
        return instance;
    }

    public void disableAppResumeWithActivity(Class<?> activityClass) {
        disabledActivities.add(activityClass);
    }

    public void enableAppResumeWithActivity(Class<?> activityClass) {
        disabledActivities.remove(activityClass);
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event != Lifecycle.Event.ON_START) return;
        // The stand-in has no app-open ad to show; a return only uses up the one-shot flags.
        disableAdResumeByClickAction = false;
        skipNextResumeAd = false;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {}

    @Override
    public void onActivityStarted(Activity activity) { currentActivity = activity; }

    @Override
    public void onActivityResumed(Activity activity) { currentActivity = activity; }

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (currentActivity == activity) currentActivity = null;
    }
}
