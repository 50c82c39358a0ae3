package premium;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.bridge.TaggedAdapter;
import billing.BillingConnector;
import billing.MetricName;
import billing.ProductEntry;
import billing.ProductInfo;
import billingsetup.BillingSetupListener;
import com.belvarex.screenmirroring2.miracast.casttv.MyApplication;
import purchase.PurchaseUpdateListener;

/**
 * Holds the user's premium state and the billing client with its products. The user is premium
 * only once billing reports an owned or newly bought purchase.
 */
public final class PremiumManager implements PurchaseUpdateListener {
    private static PremiumManager instance;

    public boolean isPremium = false;
    public boolean setupFinished = false;
    public ArrayList subsProducts;
    public ArrayList inappProducts;
    public ArrayList subscriptionDetails;
    public ArrayList productDetailsList;
    public final Map<String, ProductInfo> productDetailsMap = new HashMap<>();
    public BillingConnector billingClient;
    public final PurchaseUpdateListener purchaseUpdateListener = this;
    /** Billing setup results go to the purchase and product-details queries. */
    public final BillingSetupListener setupListener = new TaggedAdapter((Object) this, 27);
    /** Set by the premium screen to hear of a purchase. */
    public Object callback;

    public static synchronized PremiumManager getInstance() {
        if (instance == null) {
            instance = new PremiumManager();
        }
        return instance;
    }

    /** One entry per id, all of the given product type ("inapp" or "subs"). */
    public static ArrayList buildProductList(String productType, List<String> productIds) {
        ArrayList<ProductEntry> products = new ArrayList<>();
        for (String productId : productIds) {
            products.add(new ProductEntry(productId, productType));
        }
        return products;
    }

    @Override
    public void onPurchasesUpdated(MetricName result, List purchases) {
        Log.d("PurchaseEG", "onPurchasesUpdated: " + result);
        if (result.responseCode == 0 && purchases != null && !purchases.isEmpty()) {
            setPremium();
        }
        if (callback instanceof PurchaseUpdateListener) {
            ((PurchaseUpdateListener) callback).onPurchasesUpdated(result, purchases);
        }
    }

    /** Billing reported an owned or bought purchase; the gates that read AppPrefs.isIabPurchased() see it too. */
    public void setPremium() {
        isPremium = true;
        MyApplication.instance.getSharedPreferences("payment", Context.MODE_PRIVATE).edit().putBoolean("iab", true).apply();
    }

    /** Starts buying productId; billing's answer comes back through onPurchasesUpdated. */
    public void purchase(Activity activity, String productId) {
        billingClient.launchBillingFlow(activity, productId);
    }

    public String getMonthlyPrice() {
        return getPrice("monthly.trial3days");
    }

    public String getLifetimePrice() {
        return getPrice("screenmirroring.lifetime");
    }

    /** The store's formatted price, or "" while the product's details are not loaded. */
    private String getPrice(String productId) {
        ProductInfo info = productDetailsMap.get(productId);
        return info != null && info.formattedPrice != null ? info.formattedPrice : "";
    }
}
