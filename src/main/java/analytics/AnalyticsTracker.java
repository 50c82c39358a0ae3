package analytics;

/**
 * Logs which screen the user opens.
 */
public final class AnalyticsTracker {

    private AnalyticsTracker() {
    }

    public static void trackScreen(String screenName) {
        AnalyticsLogger.getInstance().logEvent(null, "screen_" + screenName);
    }
}
