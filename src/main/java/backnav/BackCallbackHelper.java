/*
 * Wraps the platform back-navigation API: it looks up an activity's OnBackInvokedDispatcher,
 * registers a listener at default priority through an adapter, and unregisters using the callback
 * that registration returned.
 */
package backnav;

import android.app.Activity;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.Objects;

public abstract class BackCallbackHelper {
    public static OnBackInvokedDispatcher getBackDispatcher(Activity activity) {
        return activity.getOnBackInvokedDispatcher();
    }

    public static OnBackInvokedCallback registerCallback(Object obj, BackInvokedListener backInvokedListener) {
        // A null listener throws NullPointerException before anything is registered.
        Objects.requireNonNull(backInvokedListener);
        BackInvokedCallbackAdapter callbackAdapter = new BackInvokedCallbackAdapter(backInvokedListener);
        ((OnBackInvokedDispatcher) obj).registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, callbackAdapter);
        // Each call makes a new adapter, and the caller must keep it to pass to
        // unregisterCallback.
        return callbackAdapter;
    }

    public static void unregisterCallback(Object obj, Object obj2) {
        ((OnBackInvokedDispatcher) obj).unregisterOnBackInvokedCallback((OnBackInvokedCallback) obj2);
    }
}
