// Stand-in for the com.ads.gam app-open manager (AppLovin MAX side; not served by any registry): it holds
// the MAX app-open ad the app creates and shows it when the app returns to the foreground.
package com.ads.gam.applovin;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.applovin.mediation.ads.MaxAppOpenAd;

import java.util.ArrayList;
import java.util.List;

public final class AppOpenMax implements Application.ActivityLifecycleCallbacks, LifecycleEventObserver {
    private static AppOpenMax instance;

    public Application application;
    public MaxAppOpenAd appOpenAd;
    public boolean isShowingAd;
    private final List<Class<?>> disabledActivities = new ArrayList<>();
    private Activity currentActivity;

    private AppOpenMax() {}

    public static synchronized AppOpenMax getInstance() {
        if (instance == null) instance = new AppOpenMax();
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
        if (event != Lifecycle.Event.ON_START || appOpenAd == null || isShowingAd || currentActivity == null
                || disabledActivities.contains(currentActivity.getClass())) {
            return;
        }
        if (appOpenAd.isReady()) {
            appOpenAd.showAd();
        } else {
            appOpenAd.loadAd();
        }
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
