package billing;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import billingsetup.BillingSetupListener;

/**
 * The connection to the Play Store's billing service. This build speaks no billing protocol over
 * it, so a bound service is released and the setup reports the service unavailable.
 */
public final class BillingServiceConnection implements ServiceConnection {
    public final BillingConnector billingClient;
    public final BillingSetupListener setupListener;

    public BillingServiceConnection(BillingConnector billingClient, BillingSetupListener setupListener) {
        this.billingClient = billingClient;
        this.setupListener = setupListener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        billingClient.context.unbindService(this);
        billingClient.connectionState = 0;
        billingClient.logFailure(BillingLogEvents.createFailureEvent(41, 6, BillingResults.SERVICE_UNAVAILABLE));
        setupListener.onBillingSetupFinished(BillingResults.SERVICE_UNAVAILABLE);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        billingClient.connectionState = 0;
    }
}
