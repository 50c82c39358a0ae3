/*
 * Static helpers for several unrelated jobs: guessing a TV's brand from a Connect SDK device,
 * reporting ad clicks and ad revenue to Firebase, Facebook, Adjust and a running total in the
 * "gam_ad_pref" preferences, and resolving generic type arguments by reflection. In the revenue
 * path, logAdMobPaidEvent updates the stored totals and the static RevenueTracker.pendingMicros
 * accumulator, then calls logTotalAdRevenue, which reads the stored total back. In the reflection
 * helpers, p finds a parameterized supertype, S resolves a type variable against a list of types,
 * and k and o are built on those two. The remaining methods are thin wrappers around Okio streams,
 * theme attribute lookup and drawable tinting, plus hex digit parsing, log tag helpers and a
 * single-thread executor factory.
 */
package com.bumptech.glide;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.util.TypedValue;

import androidx.core.graphics.drawable.DrawableCompat;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.adjust.sdk.AdjustEvent;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.parser.AnimatableValueParser;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.applovin.mediation.MaxAd;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.config.ServiceDescription;
import com.google.android.gms.ads.AdValue;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.ads2.AdManager;
import app.media.MediaUtils;

import adevent.AdjustState;


import iterables.ArrayIterable;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import okio.Sink;
import okio.Source;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.GenericDeclaration;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.math.BigDecimal;
import java.net.Socket;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Currency;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;





import org.apache.thrift.TEnum;


import ads.NetworkUtils;
import appsflyer.AppsflyerHelper;
import revenue.RevenueTracker;

public abstract class c_2 {

    public static kotlin.Triple b;

    /**
     * A triple whose three components are all null.
     */
    public static final kotlin.Triple a = new kotlin.Triple((Object) null, (Object) null, (Object) null);

    /**
     * Lowercase hex digits indexed by their value, so c[10] is 'a' and c[15] is 'f'. a(char) maps
     * digits back to values and accepts both cases.
     */
    public static final char[] c = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};


    /**
     * Matches "sony" or "bravia". If the device has a non-null manufacturer, that manufacturer
     * replaces the service-name string, so service names are checked only when there is no
     * manufacturer. The friendly name is the fallback. A null device gives false.
     */
    public static boolean isSonyTv(ConnectableDevice connectableDevice) {
        String lowerCase;
        if (connectableDevice == null) {
            return false;
        }
        if (connectableDevice.getConnectedServiceNames() != null) {
            lowerCase = connectableDevice.getConnectedServiceNames().toLowerCase(Locale.getDefault());
        } else {
            lowerCase = "";
        }
        ServiceDescription serviceDescription = connectableDevice.getServiceDescription();
        if (serviceDescription != null) {
            String manufacturer = serviceDescription.getManufacturer();
            if (manufacturer != null) {
                lowerCase = manufacturer.toLowerCase(Locale.getDefault());
            }
        }
        if (!lowerCase.contains("sony") && !lowerCase.contains("bravia")) {
            String lowerCase2 = connectableDevice.getFriendlyName() != null ? connectableDevice.getFriendlyName().toLowerCase(Locale.getDefault()) : "";
            return lowerCase2.contains("bravia") || lowerCase2.contains("sony");
        } else return true;
    }

    /**
     * Returns an Iterable view of either an Iterable or an array. Object arrays are wrapped by
     * Arrays.asList, primitive arrays go to ArrayIterable, and anything else is passed to
     * d_2.checkArgument with a false condition and a message naming its class. A null obj throws
     * NullPointerException at getClass.
     */
    public static Iterable B(Object obj) {
        if (obj instanceof Iterable) {
            return (Iterable) obj;
        }
        Class cls = obj.getClass();
        d_2.checkArgument(cls.isArray(), "not an array or Iterable: %s", new Object[]{cls});
        if (!cls.getComponentType().isPrimitive()) {
            return Arrays.asList((Object[]) obj);
        }
        return new ArrayIterable(obj, 1);
    }

    /**
     * Sends the same event name and bundle to both Firebase and Facebook, so the two dashboards
     * count clicks the same way.
     */
    public static void logAdClick(Context context, String str) {
        Log.d("GamLogEventManager", String.format("User click ad for ad unit %s.", str));
        Bundle bundle = new Bundle();
        bundle.putString("ad_unit_id", str);
        FirebaseAnalytics.getInstance(context).logEvent("event_user_click_ads", bundle);
        AppEventsLogger.newLogger(context).logEvent("event_user_click_ads", bundle);
    }

    /**
     * Reads the running revenue total kept by logAdMobPaidEvent (0 if nothing has been stored yet)
     * and sends it under the event name given by the caller. Callers choose between the
     * current-total event and the 3-day and 7-day milestone events.
     */
    public static void logTotalAdRevenue(Context context, String str) {
        float totalRevenue = context.getSharedPreferences("gam_ad_pref", 0).getFloat("KEY_CURRENT_TOTAL_REVENUE_AD", 0.0f);
        Bundle bundle = new Bundle();
        bundle.putFloat("value", totalRevenue);
        FirebaseAnalytics.getInstance(context).logEvent(str, bundle);
        AppEventsLogger.newLogger(context).logEvent(str, bundle);
    }

    /**
     * Reports an AppLovin MAX impression. maxAd.getRevenue() is passed on without scaling, unlike
     * the AdMob path, which divides micros by 1,000,000. Firebase gets an ad_impression event in
     * USD, Adjust may get an ad revenue report, and Facebook gets a purchase of the same amount.
     */
    public static void logMaxAdRevenue(Context context, MaxAd maxAd, int adType) {
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context);
        double revenue = maxAd.getRevenue();
        Bundle bundle = NetworkUtils.createBundle("ad_platform", "AppLovin");
        bundle.putString("ad_source", maxAd.getNetworkName());
        bundle.putString("ad_format", maxAd.getFormat().getLabel());
        bundle.putString("ad_unit_name", maxAd.getAdUnitId());
        bundle.putDouble("value", revenue);
        bundle.putString("currency", "USD");
        analytics.logEvent("ad_impression", bundle);
        // The Adjust ad revenue report is sent only while AdjustState.adjustEnabled is set.
        if (AdjustState.adjustEnabled) {
            AdjustAdRevenue adjustAdRevenue = new AdjustAdRevenue("applovin_max_sdk");
            adjustAdRevenue.setRevenue(maxAd.getRevenue(), "USD");
            adjustAdRevenue.setAdRevenueNetwork(maxAd.getNetworkName());
            adjustAdRevenue.setAdRevenueUnit(maxAd.getAdUnitId());
            adjustAdRevenue.setAdRevenuePlacement(maxAd.getPlacement());
            Adjust.trackAdRevenue(adjustAdRevenue);
        }
        if (AppsflyerHelper.instance == null) {
            AppsflyerHelper.instance = new AppsflyerHelper();
        }
        AppsflyerHelper.instance.getClass();
        Log.i("GamAppsflyer", "pushTrackEventApplovin  enableAppsflyer:false --- value: " + maxAd.getRevenue() + " -- adType: " + NetworkUtils.getAdTypeName(adType));
        double purchaseRevenue = maxAd.getRevenue();
        AppEventsLogger.newLogger(context).logPurchase(BigDecimal.valueOf(purchaseRevenue), Currency.getInstance("USD"));
    }

    // Logs a paid AdMob impression and updates the stored revenue totals.
    public static void logAdMobPaidEvent(Context context, AdValue adValue, String adUnitId, String adNetwork, int adType) {
        // The raw micros go into the "valuemicros" bundle, and bundle2 carries whole units. For
        // example, 2,500 micros becomes a value of 0.0025.
        float micros = adValue.getValueMicros();
        Log.d("GamLogEventManager", String.format("Paid event of value %.0f microcents in currency USD of precision %s%n occurred for ad unit %s from ad network %s.mediation provider: %s%n", Float.valueOf(micros), Integer.valueOf(adValue.getPrecisionType()), adUnitId, adNetwork, 0));
        Bundle bundle = new Bundle();
        bundle.putDouble("valuemicros", micros);
        bundle.putString("currency", "USD");
        bundle.putInt("precision", adValue.getPrecisionType());
        bundle.putString("adunitid", adUnitId);
        bundle.putString("network", adNetwork);
        double revenue = micros / 1000000.0d;
        Bundle bundle2 = new Bundle();
        bundle2.putDouble("value", revenue);
        bundle2.putString("currency", "USD");
        bundle2.putInt("precision", adValue.getPrecisionType());
        bundle2.putString("adunitid", adUnitId);
        bundle2.putString("network", adNetwork);
        // This event depends on the ad config's adjust settings. The ad revenue report further
        // down depends on AdjustState.adjustEnabled instead, so either, both or neither may
        // be sent.
        if (AdManager.getInstance().config.adjustConfig != null && AdManager.getInstance().config.adjustConfig.enabled) {
            AdjustEvent adjustEvent = new AdjustEvent((String) AdManager.getInstance().config.adjustConfig.eventToken);
            adjustEvent.setRevenue(revenue, "USD");
            Adjust.trackEvent(adjustEvent);
        }
        FirebaseAnalytics.getInstance(context).logEvent("paid_ad_impression_value", bundle2);
        AppEventsLogger.newLogger(context).logEvent("paid_ad_impression_value", bundle2);
        FirebaseAnalytics.getInstance(context).logEvent("paid_ad_impression", bundle);
        AppEventsLogger.newLogger(context).logEvent("paid_ad_impression", bundle);
        // The running total is kept as a float in whole currency units and grows by this
        // impression's revenue. It is never reset here.
        SharedPreferences sharedPreferences = context.getSharedPreferences("gam_ad_pref", 0);
        float totalRevenue = (float) (revenue + sharedPreferences.getFloat("KEY_CURRENT_TOTAL_REVENUE_AD", 0.0f));
        sharedPreferences.edit().putFloat("KEY_CURRENT_TOTAL_REVENUE_AD", totalRevenue).apply();
        // The new total must be stored before logTotalAdRevenue runs, because it reads
        // KEY_CURRENT_TOTAL_REVENUE_AD back. apply() updates the in-memory preferences at once, so
        // it sees the new sum.
        logTotalAdRevenue(context, "event_current_total_revenue_ad");
        // RevenueTracker.pendingMicros builds up across calls and is saved each time, so it is not
        // lost if the process restarts before the threshold is reached.
        RevenueTracker.pendingMicros += micros;
        context.getSharedPreferences("gam_ad_pref", 0).edit().putFloat("KEY_CURRENT_TOTAL_REVENUE_001_AD", RevenueTracker.pendingMicros).apply();
        float pendingRevenue = RevenueTracker.pendingMicros / 1000000.0f;
        // The threshold 0.01 units equals 10,000 micros. For example, three impressions of 4,000
        // micros give 0.004 and then 0.008 with no event, then 0.012, which sends one event with
        // value 0.012 and resets the pending sum and its stored copy to 0.
        if (pendingRevenue >= 0.01d) {
            RevenueTracker.pendingMicros = 0.0f;
            context.getSharedPreferences("gam_ad_pref", 0).edit().putFloat("KEY_CURRENT_TOTAL_REVENUE_001_AD", 0.0f).apply();
            Bundle bundle3 = new Bundle();
            bundle3.putFloat("value", pendingRevenue);
            FirebaseAnalytics.getInstance(context).logEvent("paid_ad_impression_value_001", bundle3);
            AppEventsLogger.newLogger(context).logEvent("paid_ad_impression_value_001", bundle3);
        }
        long installTime = context.getSharedPreferences("gam_ad_pref", 0).getLong("KEY_INSTALL_TIME", 0L);
        // 259,200,000 ms is 3 × 24 × 60 × 60 × 1000, which is three days since KEY_INSTALL_TIME.
        // The flag set afterwards makes this event fire only once. If no install time is stored,
        // the default 0 makes the elapsed time equal the current epoch time, so the condition
        // holds.
        if (!context.getSharedPreferences("gam_ad_pref", 0).getBoolean("KEY_PUSH_EVENT_REVENUE_3_DAY", false) && System.currentTimeMillis() - installTime >= 259200000) {
            Log.d("GamLogEventManager", "logTotalRevenueAdAt3DaysIfNeed: ");
            logTotalAdRevenue(context, "event_total_revenue_ad_in_3_days");
            context.getSharedPreferences("gam_ad_pref", 0).edit().putBoolean("KEY_PUSH_EVENT_REVENUE_3_DAY", true).apply();
        }
        long installTimeForWeek = context.getSharedPreferences("gam_ad_pref", 0).getLong("KEY_INSTALL_TIME", 0L);
        // 604,800,000 ms is seven days, with the same one-time flag pattern as the 3-day milestone
        // above.
        if (!context.getSharedPreferences("gam_ad_pref", 0).getBoolean("KEY_PUSH_EVENT_REVENUE_7_DAY", false) && System.currentTimeMillis() - installTimeForWeek >= 604800000) {
            Log.d("GamLogEventManager", "logTotalRevenueAdAt7DaysIfNeed: ");
            logTotalAdRevenue(context, "event_total_revenue_ad_in_7_days");
            context.getSharedPreferences("gam_ad_pref", 0).edit().putBoolean("KEY_PUSH_EVENT_REVENUE_7_DAY", true).apply();
        }
        if (AdjustState.adjustEnabled) {
            AdjustAdRevenue adjustAdRevenue = new AdjustAdRevenue("admob_sdk");
            // This Adjust report uses the currency code from adValue, while the bundles above
            // hard-code "USD".
            adjustAdRevenue.setRevenue(adValue.getValueMicros() / 1000000.0d, adValue.getCurrencyCode());
            Adjust.trackAdRevenue(adjustAdRevenue);
        }
        if (AppsflyerHelper.instance == null) {
            AppsflyerHelper.instance = new AppsflyerHelper();
        }
        AppsflyerHelper.instance.getClass();
        Log.i("GamAppsflyer", "pushTrackEventAdmob  enableAppsflyer:false --- value: " + (adValue.getValueMicros() / 1000000.0d) + " -- adType: " + NetworkUtils.getAdTypeName(adType));
        float purchaseRevenue = (adValue.getValueMicros() * 1.0f) / 1000000.0f;
        AppEventsLogger.newLogger(context).logPurchase(BigDecimal.valueOf(purchaseRevenue), Currency.getInstance("VND"));
    }

    /**
     * Converts micros to whole units with float division, then tags the event with orderId before
     * sending it to Adjust under the given token.
     */
    public static void trackAdjustAdMobRevenue(AdValue adValue, String orderId, String eventToken) {
        AdjustEvent adjustEvent = new AdjustEvent(eventToken);
        adjustEvent.setRevenue((adValue.getValueMicros() * 1.0f) / 1000000.0f, "USD");
        adjustEvent.setOrderId(orderId);
        Adjust.trackEvent(adjustEvent);
    }

    /**
     * The MAX revenue is already in whole units, so it is passed as is, together with the orderId.
     */
    public static void trackAdjustMaxRevenue(MaxAd maxAd, String orderId, String eventToken) {
        AdjustEvent adjustEvent = new AdjustEvent(eventToken);
        adjustEvent.setRevenue(maxAd.getRevenue(), "USD");
        adjustEvent.setOrderId(orderId);
        Adjust.trackEvent(adjustEvent);
    }

    /**
     * ORs the values of all given enums together. An empty argument list gives 0. For example,
     * values 1 and 4 give 5.
     */
    public static int combineFlags(TEnum... tEnumArr) {
        int flags = 0;
        for (TEnum tEnum : tEnumArr) {
            flags |= tEnum.getValue();
        }
        return flags;
    }

    /**
     * Creates an instance through the no-argument constructor. The two reflection failures are
     * rethrown as IllegalArgumentException by s, with a message explaining the likely reason.
     */
    public static Object J(Class cls) {
        try {
            return cls.newInstance();
        } catch (IllegalAccessException e) {
            throw s(cls, e);
        } catch (InstantiationException e) {
            throw s(cls, e);
        }
    }

    /**
     * Parses a Lottie float animatable with scaling turned off. L lets the caller choose.
     */
    public static AnimatableFloatValue K(JsonReader reader, LottieComposition composition) throws IOException {
        return AnimatableValueParser.parseFloat(reader, composition, false);
    }

    public static AnimatableFloatValue L(JsonReader reader, LottieComposition composition, boolean scaled) throws IOException {
        return AnimatableValueParser.parseFloat(reader, composition, scaled);
    }

    /**
     * Fails fast when db is null, then runs the query with no cancellation signal. The caller owns
     * the returned cursor and must close it.
     */
    public static final Cursor P(RoomDatabase db, SupportSQLiteQuery query) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(db, "db");
        return db.query(query, null);
    }

    /**
     * resolveRefs is true, so theme references are followed down to the final value. Returns null
     * when the theme does not define the attribute.
     */
    public static TypedValue Q(Context context, int attr) {
        TypedValue typedValue = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, typedValue, true)) {
            return typedValue;
        }
        return null;
    }

    /**
     * Type 18 is TypedValue.TYPE_INT_BOOLEAN. If the attribute is missing or has any other type,
     * defaultValue is returned. Otherwise any non-zero data means true.
     */
    public static boolean R(Context context, int attr, boolean defaultValue) {
        TypedValue resolveThemeAttribute = Q(context, attr);
        return (resolveThemeAttribute == null || resolveThemeAttribute.type != 18) ? defaultValue : resolveThemeAttribute.data != 0;
    }

    /**
     * Resolves a type variable against the given types. The list is searched from the last entry
     * to the first, and the first type with a parameterized supertype for the variable's declaring
     * class wins. The variable's position among that class's type parameters selects the actual
     * argument. If that argument is itself a variable, it is resolved recursively through the same
     * list, falling back to the variable itself. Returns null for variables declared by methods or
     * constructors, or when nothing matches. Example: E of List against [ArrayList<String>] gives
     * List<E of ArrayList>, which then resolves to String.
     */
    public static Type S(List list, TypeVariable typeVariable) {
        GenericDeclaration genericDeclaration = typeVariable.getGenericDeclaration();
        if (!(genericDeclaration instanceof Class)) {
            return null;
        }
        Class cls = (Class) genericDeclaration;
        int size = list.size();
        ParameterizedType parameterizedType = null;
        while (parameterizedType == null) {
            size--;
            if (size < 0) {
                break;
            }
            parameterizedType = p((Type) list.get(size), cls);
        }
        if (parameterizedType == null) {
            return null;
        }
        TypeVariable[] typeParameters = genericDeclaration.getTypeParameters();
        int index = 0;
        while (index < typeParameters.length && !typeParameters[index].equals(typeVariable)) {
            index++;
        }
        Type type = parameterizedType.getActualTypeArguments()[index];
        if (type instanceof TypeVariable) {
            Type resolveTypeVariable = S(list, (TypeVariable) type);
            return resolveTypeVariable != null ? resolveTypeVariable : type;
        }
        return type;
    }

    /**
     * Same lookup as Q, except that a missing attribute throws an exception naming the calling
     * component str and the attribute's resource name, instead of returning null.
     */
    public static TypedValue T(Context context, int attr, String str) {
        TypedValue resolveThemeAttribute = Q(context, attr);
        if (resolveThemeAttribute != null) {
            return resolveThemeAttribute;
        }
        throw new IllegalArgumentException(String.format("%1$s requires a value for the %2$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).", new Object[]{str, context.getResources().getResourceName(attr)}));
    }

    /**
     * U, V and W apply a tint color, tint list or tint mode through DrawableCompat.
     */
    public static void U(Drawable drawable, int color) {
        DrawableCompat.setTint(drawable, color);
    }

    public static void V(Drawable drawable, ColorStateList colorStateList) {
        DrawableCompat.setTintList(drawable, colorStateList);
    }

    public static void W(Drawable drawable, PorterDuff.Mode mode) {
        DrawableCompat.setTintMode(drawable, mode);
    }

    /**
     * The Okio wrappers below adapt sockets, files and streams. Y replaces a file's contents,
     * while b appends to the existing file.
     */
    public static final Sink X(Socket socket) throws IOException {
        return Okio.sink(socket);
    }

    public static Sink Y(File file) throws FileNotFoundException {
        return Okio.sink(file);
    }

    public static final Source Z(InputStream inputStream) {
        return Okio.source(inputStream);
    }

    // Returns the value of a hexadecimal digit.
    public static final int a(char ch) {
        // ':' follows '9', 'g' follows 'f' and 'G' follows 'F', so the accepted ranges are 0-9,
        // a-f and A-F inclusive. For example, 'B' gives 11 and 'z' throws.
        if ('0' <= ch && ch < ':') {
            return ch - '0';
        }
        if ('a' <= ch && ch < 'g') {
            return ch - 'a' + 10;
        }
        if (!('A' <= ch && ch < 'G')) {
            throw new IllegalArgumentException("Unexpected hex digit: " + ch);
        }
        return ch - 'A' + 10;
    }

    public static final Source a0(Socket socket) throws IOException {
        return Okio.source(socket);
    }

    public static final Sink b(File file) throws FileNotFoundException {
        return Okio.appendingSink(file);
    }

    /**
     * Copies a collection into an array whose component type is cls. For reference types, toArray
     * fills an array of exactly the right size. For primitive types, Array.set unboxes each
     * element, for example Integer elements into an int[].
     */
    public static Object b0(Collection collection, Class cls) {
        if (!cls.isPrimitive()) {
            return collection.toArray((Object[]) Array.newInstance(cls, collection.size()));
        }
        Object newInstance = Array.newInstance(cls, collection.size());
        int index = 0;
        for (Object obj : collection) {
            Array.set(newInstance, index, obj);
            index++;
        }
        return newInstance;
    }

    public static final BufferedSink c(Sink sink) {
        return Okio.buffer(sink);
    }

    public static final BufferedSource d(Source source) {
        return Okio.buffer(source);
    }

    /**
     * Builds a single-thread executor whose worker threads are named str plus a counter starting
     * at 1, such as "io1". The queue is unbounded, and tasks the pool rejects, for example after
     * shutdown, are dropped silently because of DiscardPolicy. The unconfigurable wrapper stops
     * callers from casting it back to change the pool.
     */
    public static ExecutorService e(String str) {
        AtomicLong threadCount = new AtomicLong(1);
        ThreadFactory threadFactory = runnable -> new Thread(runnable, str + threadCount.getAndIncrement());
        ThreadPoolExecutor.DiscardPolicy discardPolicy = new ThreadPoolExecutor.DiscardPolicy();
        ExecutorService unconfigurableExecutorService = Executors.unconfigurableExecutorService(new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(), threadFactory, discardPolicy));
        // The hook shuts the executor down when the JVM exits. Each call registers another hook,
        // so one call per name is expected.
        Runtime.getRuntime().addShutdownHook(new Thread(unconfigurableExecutorService::shutdown, "Crashlytics Shutdown Hook for ".concat(str)));
        return unconfigurableExecutorService;
    }

    /**
     * Clamps value to the range from min to 1073741823 (2^30 − 1). For example, f(5, 10) is 10 and
     * f(2000000000, 0) is 1073741823. A min above 1073741823 throws IllegalArgumentException.
     */
    public static int f(int value, int min) {
        boolean valid;
        if (min <= 1073741823) {
            valid = true;
        } else {
            valid = false;
        }
        if (valid) {
            return Math.min(Math.max(value, min), 1073741823);
        }
        throw new IllegalArgumentException(MediaUtils.formatLenient("min (%s) must be less than or equal to max (%s)", Integer.valueOf(min), Integer.valueOf(1073741823)));
    }

    /**
     * True only when every bit of tEnum's value is set in flags. For example, flags 5 with value 4
     * gives true, and with value 2 gives false. An enum whose value is 0 always gives true.
     */
    public static boolean hasFlag(int flags, TEnum tEnum) {
        int combineFlags = combineFlags(tEnum);
        return (flags & combineFlags) == combineFlags;
    }

    // The registry of decoders, encoders, model loaders and transcoders that Glide built.
    public static Registry h(Glide glide, List list) {
        return glide.getRegistry();
    }

    /**
     * Logs at DEBUG (level 3) under the "TRuntime."-prefixed tag, formatting obj as the only
     * argument. The string is formatted only when that level is enabled.
     */
    public static void i(Object obj, String str, String format) {
        String logTag = r(str);
        if (Log.isLoggable(logTag, 3)) {
            Log.d(logTag, String.format(format, new Object[]{obj}));
        }
    }

    /**
     * Logs at ERROR (level 6) under the same prefixed tag, and only when that level is enabled.
     */
    public static void j(String str, String message, Exception exc) {
        String logTag = r(str);
        if (Log.isLoggable(logTag, 6)) {
            Log.e(logTag, message, exc);
        }
    }

    /**
     * Finds cls as a parameterized supertype of type and returns its argument at position index,
     * resolving type variables against type itself. For example, ArrayList<String> with List.class
     * and 0 gives String. Returns null when type has no parameterized cls supertype, and returns
     * an unresolvable variable unchanged.
     */
    public static Type k(Type type, Class cls, int index) {
        ParameterizedType supertype = p(type, cls);
        if (supertype == null) {
            return null;
        }
        Type type2 = supertype.getActualTypeArguments()[index];
        if (type2 instanceof TypeVariable) {
            Type resolved = S(Arrays.asList(new Type[]{type}), (TypeVariable) type2);
            if (resolved != null) {
                return resolved;
            }
        }
        return type2;
    }

    /**
     * A GenericArrayType gives its generic component. Any other input is cast to Class, so a
     * non-array class gives null and other Type kinds throw ClassCastException.
     */
    public static Type l(Type type) {
        if (type instanceof GenericArrayType) {
            return ((GenericArrayType) type).getGenericComponentType();
        }
        return ((Class) type).getComponentType();
    }

    /**
     * A lower bound wins if present, so "? super T" gives T. Otherwise the first upper bound is
     * used, so "? extends T" gives T and a plain "?" gives Object.
     */
    public static Type m(WildcardType wildcardType) {
        Type[] lowerBounds = wildcardType.getLowerBounds();
        if (lowerBounds.length != 0) {
            return lowerBounds[0];
        }
        Type[] upperBounds = wildcardType.getUpperBounds();
        return upperBounds[0];
    }

    public static String toExplorerId(String str) {
        // "inet" and "cloud" are renamed, and "bt", "dial" and "ssdp" pass through unchanged. Any
        // other value, or one accepted by com.facebook.appevents.AppChecks.isNullOrEmpty, gives null.
        if (com.facebook.appevents.AppChecks.isNullOrEmpty(str)) {
            return null;
        }
        if ("inet".equals(str)) {
            return "mdns";
        }
        if ("cloud".equals(str)) {
            return "tcomm";
        }
        if ("bt".equals(str)) {
            return "bt";
        }
        if ("dial".equals(str)) {
            return "dial";
        }
        if ("ssdp".equals(str)) {
            return "ssdp";
        }
        return null;
    }

    /**
     * Reduces a type to its raw class. Type variables are first resolved through S. A generic
     * array is mapped by reducing its component and creating a zero-length array to get the class,
     * so List<String>[] gives List[].class.
     */
    public static Class o(List list, Type type) {
        boolean isNull = true;
        if (type instanceof TypeVariable) {
            type = S(list, (TypeVariable) type);
        }
        if (type instanceof GenericArrayType) {
            return Array.newInstance(o(list, l(type)), 0).getClass();
        } else if (type instanceof Class) {
            return (Class) type;
        } else {
            if (type instanceof ParameterizedType) {
                return (Class) ((ParameterizedType) type).getRawType();
            }
            // Only a null type, i.e. an unresolved variable, passes true to d_2.checkArgument and
            // maps to Object.class. A wildcard passes false.
            if (type != null) {
                isNull = false;
            }
            d_2.checkArgument(isNull, "wildcard type is not supported: %s", type);
            return Object.class;
        }
    }

    /**
     * Walks up the supertype chain from type until it reaches a ParameterizedType whose raw class
     * is cls. For an interface cls, only parameterized steps scan their class's generic
     * interfaces, and the first interface assignable to cls is followed. A plain Class equal to
     * cls is not returned. The walk stops at Object or at a null superclass, giving null. Any
     * input other than a Class or ParameterizedType gives null at once.
     */
    public static ParameterizedType p(Type type, Class cls) {
        if ((type instanceof Class) || (type instanceof ParameterizedType)) {
            search:
            while (type != null && type != Object.class) {
                Class rawClass;
                if (type instanceof Class) {
                    rawClass = (Class) type;
                } else {
                    ParameterizedType parameterizedType = (ParameterizedType) type;
                    rawClass = (Class) parameterizedType.getRawType();
                    if (rawClass == cls) {
                        return parameterizedType;
                    }
                    if (cls.isInterface()) {
                        for (Type type2 : rawClass.getGenericInterfaces()) {
                            if (cls.isAssignableFrom(type2 instanceof Class ? (Class) type2 : (Class) ((ParameterizedType) type2).getRawType())) {
                                type = type2;
                                continue search;
                            }
                        }
                    }
                }
                type = rawClass.getGenericSuperclass();
            }
        }
        return null;
    }

    /**
     * The first matching check wins, so a device matching both Fire TV and Samsung is reported as
     * "FireTV". The brand checks return false for a null device, but the final fallback
     * dereferences it, so callers must pass a non-null device. The fallback may return a null
     * friendly name.
     */
    public static String getTvTypeName(ConnectableDevice connectableDevice) {
        if (isFireTv(connectableDevice)) {
            return "FireTV";
        }
        if (isSamsungTv(connectableDevice)) {
            return "SamsungTV";
        }
        if (isSonyTv(connectableDevice)) {
            return "SonyTV";
        }
        if (isRokuTv(connectableDevice)) {
            return "RokuTV";
        }
        return connectableDevice.getFriendlyName();
    }

    public static String r(String str) {
        return "TRuntime.".concat(str);
    }

    /**
     * Collects every reason that applies and joins them with " and". For example, a non-public,
     * non-static inner class gives "... because it is not static and possibly because it is not
     * public". The default constructor is checked only for public classes. The original exception
     * is kept as the cause.
     */
    public static IllegalArgumentException s(Class cls, ReflectiveOperationException reflectiveOperationException) {
        StringBuilder builder = new StringBuilder("unable to create new instance of class ");
        builder.append(cls.getName());
        ArrayList arrayList = new ArrayList();
        if (cls.isArray()) {
            arrayList.add("because it is an array");
        } else if (cls.isPrimitive()) {
            arrayList.add("because it is primitive");
        } else if (cls == Void.class) {
            arrayList.add("because it is void");
        } else {
            if (Modifier.isInterface(cls.getModifiers())) {
                arrayList.add("because it is an interface");
            } else if (Modifier.isAbstract(cls.getModifiers())) {
                arrayList.add("because it is abstract");
            }
            if (cls.getEnclosingClass() != null && !Modifier.isStatic(cls.getModifiers())) {
                arrayList.add("because it is not static");
            }
            if (!Modifier.isPublic(cls.getModifiers())) {
                arrayList.add("possibly because it is not public");
            } else {
                try {
                    cls.getConstructor(new Class[0]);
                } catch (NoSuchMethodException unused) {
                    arrayList.add("because it has no accessible default constructor");
                }
            }
        }
        boolean needsSeparator = false;
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            String reason = (String) it.next();
            if (needsSeparator) {
                builder.append(" and");
            } else {
                needsSeparator = true;
            }
            builder.append(" ");
            builder.append(reason);
        }
        return new IllegalArgumentException(builder.toString(), reflectiveOperationException);
    }

    /**
     * True only for an AssertionError that has a cause and whose message contains "getsockname
     * failed".
     */
    public static final boolean t(AssertionError assertionError) {
        boolean matches;
        if (assertionError.getCause() != null) {
            String message = assertionError.getMessage();
            if (message != null) {
                matches = message.contains("getsockname failed");
            } else {
                matches = false;
            }
            if (matches) {
                return true;
            }
        }
        return false;
    }

    /**
     * True for generic array types and for Class objects that are arrays. Parameterized types and
     * wildcards give false.
     */
    public static boolean u(Type type) {
        return (type instanceof GenericArrayType) || ((type instanceof Class) && ((Class) type).isArray());
    }

    /**
     * True when either class is assignable from the other. For example, Number and Integer give
     * true, while String and Integer give false.
     */
    public static boolean v(Class cls, Class cls2) {
        return cls.isAssignableFrom(cls2) || cls2.isAssignableFrom(cls);
    }

    /**
     * Unlike the other brand checks, this one never looks at the manufacturer. It matches "firetv"
     * or "fire tv" in the service names or the friendly name.
     */
    public static boolean isFireTv(ConnectableDevice connectableDevice) {
        String lowerCase;
        if (connectableDevice == null) {
            return false;
        }
        if (connectableDevice.getConnectedServiceNames() != null) {
            lowerCase = connectableDevice.getConnectedServiceNames().toLowerCase(Locale.getDefault());
        } else {
            lowerCase = "";
        }
        if (!lowerCase.contains("firetv") && !lowerCase.contains("fire tv")) {
            String lowerCase2 = connectableDevice.getFriendlyName() != null ? connectableDevice.getFriendlyName().toLowerCase(Locale.getDefault()) : "";
            return lowerCase2.contains("fire tv") || lowerCase2.contains("firetv");
        }
        return true;
    }

    /**
     * "webos" in the service names is checked before the manufacturer replaces that string. After
     * that, "lg" is matched as a plain substring, so any manufacturer or friendly name containing
     * those two letters counts. With no manufacturer, "lg" is tested against the service names.
     */
    public static boolean isLgTv(ConnectableDevice connectableDevice) {
        String lowerCase;
        String lowerCase2;
        if (connectableDevice == null) {
            return false;
        }
        if (connectableDevice.getConnectedServiceNames() != null) {
            lowerCase = connectableDevice.getConnectedServiceNames().toLowerCase(Locale.getDefault());
        } else {
            lowerCase = "";
        }
        if (lowerCase.contains("webos")) {
            return true;
        }
        ServiceDescription serviceDescription = connectableDevice.getServiceDescription();
        if (serviceDescription != null) {
            String manufacturer = serviceDescription.getManufacturer();
            if (manufacturer != null) {
                lowerCase = manufacturer.toLowerCase(Locale.getDefault());
            }
        }
        if (lowerCase.contains("lg")) {
            return true;
        }
        if (connectableDevice.getFriendlyName() != null) {
            lowerCase2 = connectableDevice.getFriendlyName().toLowerCase(Locale.getDefault());
        } else {
            lowerCase2 = "";
        }
        if (lowerCase2.contains("web os") || lowerCase2.contains("lg") || lowerCase2.contains("webos")) {
            return true;
        }
        return false;
    }

    /**
     * Same pattern as isSonyTv: a non-null manufacturer replaces the service names, and then the
     * friendly name is the fallback for "roku".
     */
    public static boolean isRokuTv(ConnectableDevice connectableDevice) {
        if (connectableDevice == null) {
            return false;
        }
        String connectedServiceNames = connectableDevice.getConnectedServiceNames();
        String lowerCase;
        if (connectedServiceNames != null) {
            lowerCase = connectableDevice.getConnectedServiceNames().toLowerCase(Locale.getDefault());
        } else {
            lowerCase = "";
        }
        ServiceDescription serviceDescription = connectableDevice.getServiceDescription();
        if (serviceDescription != null) {
            String manufacturer = serviceDescription.getManufacturer();
            if (manufacturer != null) {
                lowerCase = manufacturer.toLowerCase(Locale.getDefault());
            }
        }
        if (lowerCase.contains("roku")) {
            return true;
        }
        String lowerCase2 = connectableDevice.getFriendlyName() != null ? connectableDevice.getFriendlyName().toLowerCase(Locale.getDefault()) : "";
        return lowerCase2.contains("roku");
    }

    /**
     * Same pattern for "samsung": the manufacturer if present, otherwise the service names, and
     * then the friendly name.
     */
    public static boolean isSamsungTv(ConnectableDevice connectableDevice) {
        if (connectableDevice == null) {
            return false;
        }
        String connectedServiceNames = connectableDevice.getConnectedServiceNames();
        String lowerCase;
        if (connectedServiceNames != null) {
            lowerCase = connectableDevice.getConnectedServiceNames().toLowerCase(Locale.getDefault());
        } else {
            lowerCase = "";
        }
        ServiceDescription serviceDescription = connectableDevice.getServiceDescription();
        if (serviceDescription != null) {
            String manufacturer = serviceDescription.getManufacturer();
            if (manufacturer != null) {
                lowerCase = manufacturer.toLowerCase(Locale.getDefault());
            }
        }
        if (lowerCase.contains("samsung")) {
            return true;
        }
        String lowerCase2 = connectableDevice.getFriendlyName() != null ? connectableDevice.getFriendlyName().toLowerCase(Locale.getDefault()) : "";
        return lowerCase2.contains("samsung");
    }
}
