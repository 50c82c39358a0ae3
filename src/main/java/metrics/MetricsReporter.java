package metrics;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/** Keeps and logs the billing events reported to it. */
public final class MetricsReporter {
    public final List<MetricEvent> events = new ArrayList<>();

    public synchronized void report(MetricEvent event) {
        events.add(event);
        Log.d("BillingLogger", "reason " + event.reason + ", type " + event.type + ": " + event.result);
    }
}
