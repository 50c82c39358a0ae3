package billing;

import purchase.PurchasesListener;

/**
 * The billing client as its users see it.
 */
public abstract class MetricsReporter {

    public abstract boolean isReady();

    /** Reports the owned purchases of the product type that params name. */
    public abstract void queryPurchases(Object params, PurchasesListener listener);

    public abstract void queryProductDetails(ConfirmDialog params, ProductDetailsListener listener);

    public abstract void queryProductDetails(ConfirmDialog params, ProductInfoListener listener);
}
