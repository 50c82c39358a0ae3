package billing;

/**
 * The result of a billing call: a response code (0 is OK) and a debug message.
 */
public final class MetricName {
    public final int responseCode;
    public final String debugMessage;

    public MetricName(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    @Override
    public String toString() {
        return "Response Code: " + responseCode + ", Debug Message: " + debugMessage;
    }
}
