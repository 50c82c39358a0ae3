package billing;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;

import billingparams.PendingPurchaseOptions;
import purchase.PurchaseUpdateListener;
import purchase.PurchasesListener;

/**
 * The billing client. Connection states: 0 disconnected, 1 connecting, 2 connected, 3 closed. No
 * billing protocol is spoken here, so it never becomes ready: every query answers that the service
 * is disconnected, with no purchases and no products.
 */
public final class BillingConnector extends MetricsReporter {
    public final PendingPurchaseOptions pendingPurchaseOptions;
    public final Context context;
    public final PurchaseUpdateListener purchaseUpdateListener;
    public final String libraryVersion = "7.0.0";
    public int connectionState = 0;
    public BillingServiceConnection serviceConnection;

    public BillingConnector(PendingPurchaseOptions pendingPurchaseOptions, Context context,
            PurchaseUpdateListener purchaseUpdateListener) {
        this.pendingPurchaseOptions = pendingPurchaseOptions;
        this.context = context.getApplicationContext();
        this.purchaseUpdateListener = purchaseUpdateListener;
    }

    @Override
    public boolean isReady() {
        return connectionState == 2;
    }

    public void logSuccess(String event) {
        Log.d("BillingClient", event);
    }

    public void logFailure(String event) {
        Log.w("BillingClient", event);
    }

    /**
     * Buying needs the billing service, which this client never reaches: the purchase listener
     * hears that the service is disconnected, with no purchase.
     */
    public void launchBillingFlow(Activity activity, String productId) {
        purchaseUpdateListener.onPurchasesUpdated(BillingResults.SERVICE_DISCONNECTED, new ArrayList<>());
    }

    @Override
    public void queryPurchases(Object params, PurchasesListener listener) {
        listener.onQueryPurchasesResponse(BillingResults.SERVICE_DISCONNECTED, new ArrayList<>());
    }

    @Override
    public void queryProductDetails(ConfirmDialog params, ProductDetailsListener listener) {
        listener.onProductDetailsLoaded(new ArrayList());
    }

    @Override
    public void queryProductDetails(ConfirmDialog params, ProductInfoListener listener) {
        listener.onProductDetailsResponse(new ArrayList());
    }
}
