/*
 * Fixed billing results, each built from a number and a message, which the billing client passes
 * to its listeners.
 */
package billing;

/**
 * The billing results that the connection setup reports.
 */
public final class BillingResults {
    public static final MetricName CONNECTION_VALID = new MetricName(0, "");
    /**
     * ALREADY_CONNECTING and CLIENT_CLOSED share the number 5 and differ only in their message, so
     * a reader must check the message to tell them apart.
     */
    public static final MetricName ALREADY_CONNECTING =
            new MetricName(5, "Client is already in the process of connecting to billing service.");
    public static final MetricName CLIENT_CLOSED =
            new MetricName(5, "Client was already closed and can't be reused. Please create another instance.");
    public static final MetricName SERVICE_UNAVAILABLE = new MetricName(3, "Billing service unavailable on device.");
    public static final MetricName SERVICE_DISCONNECTED = new MetricName(-1, "Service connection is disconnected.");

    private BillingResults() {
    }
}
