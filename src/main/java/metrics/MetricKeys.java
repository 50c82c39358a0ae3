package metrics;

import billing.MetricName;

/** The result reported when the billing service did not answer in time. */
public final class MetricKeys {
    public static final MetricName metricName = new MetricName(-3, "Timeout communicating with service.");

    private MetricKeys() {
    }
}
