package app.common;

import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;

/**
 * Reports MAX ad revenue; adType names the ad kind in the report, and the second report runs only
 * when an event token was given.
 */
public final class Listener implements MaxAdRevenueListener {
    public final int adType;
    public final Context context;
    public final String eventToken;

    public Listener(int adType, Context context, String eventToken) {
        this.adType = adType;
        this.context = context;
        this.eventToken = eventToken;
    }

    @Override
    public final void onAdRevenuePaid(MaxAd maxAd) {
        com.bumptech.glide.c_2.logMaxAdRevenue(context, maxAd, adType);
        if (eventToken != null) {
            com.bumptech.glide.c_2.trackAdjustMaxRevenue(maxAd, maxAd.getAdUnitId(), eventToken);
        }
    }
}
