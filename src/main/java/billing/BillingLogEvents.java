package billing;

/**
 * Log lines for billing operations: the operation number, and for a failure its reason and result.
 */
public final class BillingLogEvents {

    private BillingLogEvents() {
    }

    public static String createSuccessEvent(int operation) {
        return "operation " + operation + ": success";
    }

    public static String createFailureEvent(int reason, int operation, MetricName result) {
        return "operation " + operation + ": failure " + reason + " (" + result + ")";
    }
}
