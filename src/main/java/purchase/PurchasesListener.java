package purchase;

import android.util.Log;

import java.util.List;

import billing.MetricName;
import premium.PremiumManager;

/**
 * Receives the owned purchases: kind 0 for in-app products, 1 for subscriptions. Any owned purchase
 * makes the user premium.
 */
public final class PurchasesListener {
    public final PremiumManager premiumManager;
    public final int kind;

    public PurchasesListener(PremiumManager premiumManager, int kind) {
        this.premiumManager = premiumManager;
        this.kind = kind;
    }

    public void onQueryPurchasesResponse(MetricName result, List purchases) {
        Log.d("PurchaseEG", "onQueryPurchasesResponse " + (kind == 0 ? "inapp" : "subs") + ": " + result);
        if (result.responseCode == 0 && purchases != null && !purchases.isEmpty()) {
            premiumManager.setPremium();
        }
    }
}
