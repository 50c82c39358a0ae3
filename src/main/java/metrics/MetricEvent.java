package metrics;

import billing.MetricName;

/** One logged billing event: why it happened (reason), what kind of call it ended (type), and its result. */
public final class MetricEvent {
    public final int reason;
    public final int type;
    public final MetricName result;

    private MetricEvent(int reason, int type, MetricName result) {
        this.reason = reason;
        this.type = type;
        this.result = result;
    }

    public static MetricEvent create(int reason, int type, MetricName result) {
        return new MetricEvent(reason, type, result);
    }
}
