package revenue;

/**
 * Ad revenue in micros gathered since the last "paid_ad_impression_value_001" event; mirrored to
 * KEY_CURRENT_TOTAL_REVENUE_001_AD in the "gam_ad_pref" preferences.
 */
public final class RevenueTracker {
    public static float pendingMicros;

    private RevenueTracker() {
    }
}
