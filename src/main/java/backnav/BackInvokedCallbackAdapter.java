package backnav;

import android.window.OnBackInvokedCallback;

/** Hands the platform's back callback on to a BackInvokedListener. */
public final class BackInvokedCallbackAdapter implements OnBackInvokedCallback {
    public final BackInvokedListener listener;

    public BackInvokedCallbackAdapter(BackInvokedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBackInvoked() {
        listener.onBackInvoked();
    }
}
