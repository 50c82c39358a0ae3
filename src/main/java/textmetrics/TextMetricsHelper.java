package textmetrics;

import android.util.Log;

import billing.MetricName;

/** Records a billing result in the log. */
public final class TextMetricsHelper {
    private TextMetricsHelper() {
    }

    public static void record(MetricName result) {
        Log.d("BillingClient", "Result: " + result);
    }
}
