package billingsetup;

import billing.MetricName;

/** Told how the billing connection setup ended. */
public interface BillingSetupListener {
    void onBillingSetupFinished(MetricName result);
}
