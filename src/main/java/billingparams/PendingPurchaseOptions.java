/*
 * Holds two flags, fixed at construction, that say whether pending purchases are enabled for
 * one-time products and for prepaid plans.
 */
package billingparams;

/**
 * Which pending purchases the billing client supports.
 */
public final class PendingPurchaseOptions {
    public final boolean oneTimeProductsEnabled;
    public final boolean prepaidPlansEnabled;

    public PendingPurchaseOptions(boolean oneTimeProductsEnabled, boolean prepaidPlansEnabled) {
        this.oneTimeProductsEnabled = oneTimeProductsEnabled;
        this.prepaidPlansEnabled = prepaidPlansEnabled;
    }
}
