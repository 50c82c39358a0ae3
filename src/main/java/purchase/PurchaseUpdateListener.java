package purchase;

import java.util.List;

import billing.MetricName;

/** Told of purchases made or changed. */
public interface PurchaseUpdateListener {
    void onPurchasesUpdated(MetricName result, List purchases);
}
