package app.ads.callbacks;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.applovin.impl.a0_2;
import com.applovin.impl.hb_2;
import com.applovin.impl.r_2;
import com.applovin.impl.x_2;
import com.applovin.impl.yb_2;
import com.applovin.impl.z_2;
import com.applovin.impl.zb_2;
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.firebase.messaging.t_2;

import java.util.Map;

import events.PaidEventForwarder;
import logging.AdQueryLogger;
import persistence.DatabaseFunction;
import persistence.SqlAdQueryRunner;
import records.AdRecordList;

/**
 * Implements four unrelated callbacks. The constructor used decides which callback can run, since
 * each one casts the fields to its own types.
 */
public final class NativeAdPaidEventHandler implements OnPaidEventListener, zb_2.a_2, r_2.b_2, DatabaseFunction {
    public final Object context;
    public final Object adUnitId;
    public final Object nativeAd;
    public final Object extra;

    /**
     * Only this constructor fills the types onPaidEvent casts to.
     */
    public NativeAdPaidEventHandler(Context context, String adUnitId, NativeAd nativeAd, String extra) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.nativeAd = nativeAd;
        this.extra = extra;
    }

    @Override
    public final void a(Activity activity) {
        x_2.b((yb_2) context, (z_2) adUnitId, (a0_2) extra, (com.applovin.impl.sdk.k_2) nativeAd, (MaxDebuggerAdUnitDetailActivity) activity);
    }

    /**
     * The third argument goes to extra and the fourth to nativeAd, the reverse of the first
     * constructor.
     */
    public NativeAdPaidEventHandler(Object adMediationViewBaseAdapter, Object inMobiAdapterUtils, Object throwable, Object nativeBanner) {
        this.context = adMediationViewBaseAdapter;
        this.adUnitId = inMobiAdapterUtils;
        this.extra = throwable;
        this.nativeAd = nativeBanner;
    }

    @Override
    public final void a(hb_2 hb, yb_2 yb) {
        x_2.c((x_2) context, (com.applovin.impl.sdk.k_2) adUnitId, (z_2) extra, (a0_2) nativeAd, hb, yb);
    }

    @Override
    public final Object apply(Object obj) {
        SqlAdQueryRunner runner = (SqlAdQueryRunner) context;
        String query = (String) adUnitId;
        Map extras = (Map) extra;
        t_2 service = (t_2) nativeAd;
        SQLiteDatabase db = (SQLiteDatabase) obj;
        AdQueryLogger logger = SqlAdQueryRunner.defaultLogger;
        runner.getClass();
        // The argument array is empty, so the query must contain no ? placeholders.
        android.database.Cursor cursor = db.rawQuery(query, new String[0]);
        return (AdRecordList) SqlAdQueryRunner.mapCursor(cursor, new PaidEventForwarder(runner, extras, service, 10));
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        Context context = (Context) this.context;
        String adUnitId = (String) this.adUnitId;
        NativeAd nativeAd = (NativeAd) this.nativeAd;
        String loc = (String) this.extra;
        // Values are in micros: 1500000 micros is 1.5 currency units.
        Log.d("GamStudio", "OnPaidEvent getInterstitalAds:" + adValue.getValueMicros());
        // getResponseInfo is assumed non-null. The second report runs only when a location string
        // was given.
        com.bumptech.glide.c_2.F(context, adValue, adUnitId, nativeAd.getResponseInfo().getMediationAdapterClassName(), 3);
        if (loc != null) {
            com.bumptech.glide.c_2.G(adValue, adUnitId, loc);
        }
    }
}
