package androidx.core.app;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

import app.ads2.AppOpenMaxLoader;

/**
 * Callback whose job depends on kind: 2 hands the end of the AppLovin SDK start to the app-open
 * loader that target holds; 3 keeps the splash screen that set up the consent flow.
 */
public final class TargetCallback implements AppLovinSdk.SdkInitializationListener, Runnable {
    public final Object target;
    public final int kind;

    public TargetCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onSdkInitialized(AppLovinSdkConfiguration configuration) {
        if (kind == 2) {
            ((AppOpenMaxLoader) target).onInitialized();
        }
    }

    /** Kind 0: the Fire TV shell is open, so the "connecting" dialog in target is closed. */
    @Override
    public void run() {
        if (kind == 0 && ((android.app.Dialog) target).isShowing()) {
            ((android.app.Dialog) target).dismiss();
        }
    }
}
