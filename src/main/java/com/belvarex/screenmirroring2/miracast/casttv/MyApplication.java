/*
 * Sets up the whole app once, when its process starts. onCreate first starts device discovery
 * without AirPlay and DIAL, queues the device-connect work and builds the shared helpers. It then
 * hands clientConfig to the AdManager singleton and starts Adjust, AdMob or AppLovin MAX, and the
 * Facebook SDK. Later steps read that config back through AdManager, so the assignment must come
 * first. Last, it builds the billing client and either reports the connection state at once or
 * binds to the Play Store billing service.
 */
package com.belvarex.screenmirroring2.miracast.casttv;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.util.Log;
import android.webkit.WebView;

import androidx.core.app.TargetCallback;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.ads.gam.admob.AppOpenManager;
import com.ads.gam.applovin.AppOpenMax;
import com.applovin.sdk.AppLovinSdk;
import com.connectsdk.DeviceConnectService;
import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.discovery.provider.SSDPDiscoveryProvider;
import com.connectsdk.discovery.provider.ZeroconfDiscoveryProvider;
import com.connectsdk.service.AirPlayService;
import com.connectsdk.service.DIALService;
import com.facebook.FacebookSdk;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.internal.play_billing.zzb;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.youtube_browser.YoutubeWebsScreenActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.language.LanguageActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.main.MainActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.onboarding.OnBoardingActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.splash.SplashActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.sub.IAPActivity;

import java.util.ArrayList;
import java.util.List;

import adapter.BackInvokedCallbackAdapter;

import adapp.BaseApplication;

import app.config.ClientConfig;
import adconfig.ConfigProvider;

import adevent.AdjustState;

import adjust.AdjustListener;

import app.ads2.AdManager;
import app.ads2.AppOpenMaxLoader;
import admanager.AdjustLifecycleCallbacks;

import admob.AdmobInitListener;
import admob.AdmobManager;

import adutil.DebugFlags;

import applovin.AppLovinAdManager;

import billing.BillingConnector;
import billing.BillingLogEvents;
import billing.BillingResults;
import billing.MetricName;
import billing.BillingServiceConnection;

import billingparams.PendingPurchaseOptions;

import billingsetup.BillingSetupListener;

import app.constants.Flags;

import app.mirror.ui.AppEventFlag;

import app.billing.bridge.BridgeAdapter;

import eventsuccess.EventSucceededCallback;

import app.prefs.AppPrefs;

import premium.PremiumManager;
import purchase.PurchaseUpdateListener;

import app.network.ContentHandler;

import settings.AppSettings;

import storage.StorageFactory;

import tracker.AppTracker;

public class MyApplication extends BaseApplication {
    /**
     * Set at the start of onCreate and null before it; the billing step reads it back and throws
     * IllegalArgumentException if it is still null.
     */
    public static MyApplication instance;
    /**
     * Becomes the Adjust appToken through the ConfigProvider built in onCreate.
     */
    public final String clientKey;
    /**
     * Replaced on every onCreate with the store built by StorageFactory from the application
     * context.
     */
    public static BackInvokedCallbackAdapter dataStore;
    public AppTracker appTracker;
    public AppEventFlag eventBus;
    public AppSettings sessionManager;

    public MyApplication() {
        // Adjust app token
        clientKey = "YOUR_ADJUST_APP_TOKEN";
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Must run before the billing step reads instance, or that step fails on its null check.
        instance = this;
        DiscoveryManager.init(getApplicationContext());
        try {
            // keeps the checked ClassNotFoundException catch valid
            if (false) {
                throw (ClassNotFoundException) null;
            }
            // DiscoveryManager.getInstance only works after the init call above, so these two
            // removals must stay after it.
            DiscoveryManager.getInstance().unregisterDeviceService(AirPlayService.class, ZeroconfDiscoveryProvider.class);
            DiscoveryManager.getInstance().unregisterDeviceService(DIALService.class, SSDPDiscoveryProvider.class);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        Intent serviceIntent = new Intent();
        // The work is queued with an empty Intent, so it carries no extras or action.
        DeviceConnectService.enqueueWork(this, serviceIntent);
        dataStore = StorageFactory.create(getApplicationContext());

        appTracker = new AppTracker(this);
        eventBus = new AppEventFlag();
        sessionManager = new AppSettings(this);
        // Created only when no other code has set it yet, under the name packageName plus
        // "_preferences".
        if (AppPrefs.prefs == null) {
            AppPrefs.prefs = getSharedPreferences(getPackageName() + "_preferences", MODE_PRIVATE);
        }

        // environment starts as "production" and becomes "sandbox" only when config.debugMode is
        // true below.
        boolean DEV_VARIANT = Flags.FALSE_FLAG;
        String environment = "production";
        // The variant string is "develop" only when DEV_VARIANT is true, and "production"
        // otherwise.
        clientConfig = new ClientConfig(this, DEV_VARIANT ? "develop" : "production");
        clientConfig.facebookClientToken = getResources().getString(R.string.facebook_client_token);
        clientConfig.adjustConfig = new ConfigProvider(clientKey);
        clientConfig.tiktokClientToken = getResources().getString(R.string.tiktok_client_token);
        clientConfig.requestCount = 35;
        // Read back as the app-open resume ad unit id, but only on the AdMob path and only while
        // tokenRequested is true.
        clientConfig.authToken = "ca-app-pub-0000000000000000/0000000000";
        // Billing setup overwrites this with 39, 40 or 41 on its failure paths. It stays 1 only
        // when a service resolves but has a null serviceInfo.
        int failureReason = 1;
        clientConfig.tokenRequested = true;

        AdManager adManager = AdManager.getInstance();
        ClientConfig config = clientConfig;
        if (config == null) {
            throw new RuntimeException("Cant not set GamAdConfig null");
        }
        // Must come before the Adjust setup and the resume exclusions below, which read the config
        // back through adManager.config and AdManager.getInstance().config.
        adManager.config = config;
        DebugFlags.isVariantDev = config.debugMode;
        Log.i("GamAd", "Config variant dev: " + DebugFlags.isVariantDev);
        ConfigProvider adjustConfig = config.adjustConfig;
        // Adjust starts only when an adjustConfig exists and its enabled flag is true; a null
        // adjustConfig counts as disabled.
        if (adjustConfig != null ? adjustConfig.enabled : Boolean.FALSE) {
            Log.i("GamAd", "init adjust");
            AdjustState.adjustEnabled = true;
            // Unboxed in the if below, so config.debugMode must be non-null whenever Adjust is
            // enabled.
            Boolean variantDev = config.debugMode;
            String appToken = (String) config.adjustConfig.appToken;
            if (variantDev) {
                environment = "sandbox";
            }
            Log.i("Application", "setupAdjust: ".concat(environment));
            // Uses the application from the stored config, not this, together with the environment
            // picked above, for example "sandbox" when debugMode is true.
            AdjustConfig adjustSdkConfig = new AdjustConfig(adManager.config.application, appToken, environment);
            adjustSdkConfig.setLogLevel(LogLevel.VERBOSE);
            adjustSdkConfig.setPreinstallTrackingEnabled(true);
            adjustSdkConfig.setOnAttributionChangedListener(new AdjustListener());
            adjustSdkConfig.setOnEventTrackingSucceededListener(new EventSucceededCallback(adManager, 15));
            adjustSdkConfig.setOnEventTrackingFailedListener(new BridgeAdapter(adManager, 17));
            adjustSdkConfig.setOnSessionTrackingSucceededListener(new ContentHandler(adManager, 18));
            adjustSdkConfig.setOnSessionTrackingFailedListener(new AdjustListener());
            adjustSdkConfig.setSendInBackground(true);
            Adjust.onCreate(adjustSdkConfig);
            // Registering these callbacks lets Adjust follow activity lifecycle events; they are
            // added only when Adjust is enabled.
            adManager.config.application.registerActivityLifecycleCallbacks(new AdjustLifecycleCallbacks());
        }

        // 0: AdMob, 1: AppLovin MAX
        int mediationProvider = config.retryCount;
        // A value other than 0 or 1 starts neither ad SDK. The resume exclusions further down
        // still handle any non-zero value as MAX.
        if (mediationProvider != 0) {
            if (mediationProvider == 1) {
                AppLovinAdManager appLovinAdManager = AppLovinAdManager.getInstance();
                AppOpenMaxLoader initCallback = new AppOpenMaxLoader(adManager, config, 2);
                // From API 28 on, two processes cannot share a WebView data directory. Each extra
                // process therefore gets its own name as a suffix, and this has to happen before
                // that process uses a WebView.
                if (Build.VERSION.SDK_INT >= 28) {
                    String processName = Application.getProcessName();
                    if (!getPackageName().equals(processName)) {
                        WebView.setDataDirectorySuffix(processName);
                    }
                }
                AppLovinSdk.getInstance(this).setMediationProvider("max");
                AppLovinSdk.initializeSdk(this, new TargetCallback(initCallback, 2));
                appLovinAdManager.application = this;
            }
        } else {
            AdmobManager admobManager = AdmobManager.getInstance();
            // The config list pendingTasks is passed to AdMob as its test device ids.
            ArrayList<String> testDeviceIds = config.pendingTasks;
            if (Build.VERSION.SDK_INT >= 28) {
                String processName = Application.getProcessName();
                if (!getPackageName().equals(processName)) {
                    WebView.setDataDirectorySuffix(processName);
                }
            }
            MobileAds.initialize(this, new AdmobInitListener());
            MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build());
            admobManager.application = this;
            // Only when tokenRequested is true does the app-open manager get linked to activity
            // lifecycle events and the process lifecycle, with authToken as its resume ad id.
            if (config.tokenRequested) {
                AppOpenManager manager = AppOpenManager.getInstance();
                Application application = config.application;
                String adId = config.authToken;
                manager.disableAdResumeByClickAction = false;
                manager.myApplication = application;
                application.registerActivityLifecycleCallbacks(manager);
                ProcessLifecycleOwner.get().getLifecycle().addObserver(manager);
                manager.appResumeAdId = adId;
            }
        }
        // The client token has to be set before sdkInitialize, which reads it.
        FacebookSdk.setClientToken(config.facebookClientToken);
        FacebookSdk.sdkInitialize(this);
        // These flags are set on both ad managers whatever mediation provider was chosen.
        AdmobManager.getInstance().interstitialFlag = true;
        AppLovinAdManager.getInstance().resumeGuardEnabled = true;
        AdmobManager.getInstance().resumeGuardEnabled = true;
        // With AdMob, app-open ads on resume are turned off for six activities. With MAX only four
        // are listed, so LanguageActivity and OnBoardingActivity are not excluded there.
        if (AdManager.getInstance().config.retryCount == 0) {
            AppOpenManager.getInstance().disableAppResumeWithActivity(SplashActivity.class);
            AppOpenManager.getInstance().disableAppResumeWithActivity(IAPActivity.class);
            AppOpenManager.getInstance().disableAppResumeWithActivity(YoutubeWebsScreenActivity.class);
            AppOpenManager.getInstance().disableAppResumeWithActivity(MainActivity.class);
            AppOpenManager.getInstance().disableAppResumeWithActivity(LanguageActivity.class);
            AppOpenManager.getInstance().disableAppResumeWithActivity(OnBoardingActivity.class);
        } else {
            AppOpenMax.getInstance().disableAppResumeWithActivity(SplashActivity.class);
            AppOpenMax.getInstance().disableAppResumeWithActivity(IAPActivity.class);
            AppOpenMax.getInstance().disableAppResumeWithActivity(YoutubeWebsScreenActivity.class);
            AppOpenMax.getInstance().disableAppResumeWithActivity(MainActivity.class);
        }

        List<String> purchaseIds = new ArrayList<>();
        List<String> subListId = new ArrayList<>();
        purchaseIds.add("screenmirroring.lifetime");
        subListId.add("monthly.trial3days");
        PremiumManager premiumManager = PremiumManager.getInstance();
        MyApplication application = instance;
        // android.test.purchased is Google Play's static test product id, so it is added to the
        // one-time products only in dev variants.
        if (DebugFlags.isVariantDev) {
            purchaseIds.add("android.test.purchased");
        }
        // Each product list is built with its Play product type: "subs" for the subscription and
        // "inapp" for the lifetime purchase.
        premiumManager.subsProducts = PremiumManager.buildProductList("subs", subListId);
        premiumManager.inappProducts = PremiumManager.buildProductList("inapp", purchaseIds);
        PurchaseUpdateListener purchaseUpdateListener = premiumManager.purchaseUpdateListener;
        PendingPurchaseOptions pendingPurchaseOptions = new PendingPurchaseOptions(true, false);
        // These checks throw from onCreate, so any failure stops app startup instead of leaving
        // billing half set up.
        if (application == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        if (purchaseUpdateListener == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }
        if (!pendingPurchaseOptions.oneTimeProductsEnabled) {
            throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
        }
        BillingConnector billingClient = new BillingConnector(pendingPurchaseOptions, application, purchaseUpdateListener);
        premiumManager.billingClient = billingClient;
        BillingSetupListener setupListener = premiumManager.setupListener;
        // Going by the log messages, state 1 means connecting and state 3 means closed. Ready,
        // connecting and closed clients report to setupListener at once without binding again.
        if (billingClient.isReady()) {
            zzb.zzj("BillingClient", "Service connection is valid. No need to re-initialize.");
            billingClient.logSuccess(BillingLogEvents.createSuccessEvent(6));
            setupListener.onBillingSetupFinished(BillingResults.CONNECTION_VALID);
        } else if (billingClient.connectionState == 1) {
            zzb.zzk("BillingClient", "Client is already in the process of connecting to billing service.");
            MetricName alreadyConnecting = BillingResults.ALREADY_CONNECTING;
            billingClient.logFailure(BillingLogEvents.createFailureEvent(37, 6, alreadyConnecting));
            setupListener.onBillingSetupFinished(alreadyConnecting);
        } else if (billingClient.connectionState == 3) {
            zzb.zzk("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
            MetricName clientClosed = BillingResults.CLIENT_CLOSED;
            billingClient.logFailure(BillingLogEvents.createFailureEvent(38, 6, clientClosed));
            setupListener.onBillingSetupFinished(clientClosed);
        } else {
            // Marked as connecting before the bind, so a second setup call made meanwhile takes
            // the "already connecting" branch.
            billingClient.connectionState = 1;
            zzb.zzj("BillingClient", "Starting in-app billing setup.");
            billingClient.serviceConnection = new BillingServiceConnection(billingClient, setupListener);
            Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
            intent.setPackage("com.android.vending");
            // The bind action is limited to the Play Store package, and only the first service
            // found is used.
            List<ResolveInfo> services = billingClient.context.getPackageManager().queryIntentServices(intent, 0);
            if (services != null && !services.isEmpty()) {
                ServiceInfo serviceInfo = services.get(0).serviceInfo;
                if (serviceInfo != null) {
                    String packageName = serviceInfo.packageName;
                    String name = serviceInfo.name;
                    // The service is used only if it belongs to the Play Store and has a class
                    // name; otherwise the failure code is 40.
                    if ("com.android.vending".equals(packageName) && name != null) {
                        ComponentName componentName = new ComponentName(packageName, name);
                        Intent bindIntent = new Intent(intent);
                        bindIntent.setComponent(componentName);
                        bindIntent.putExtra("playBillingLibraryVersion", billingClient.libraryVersion);
                        // Flag 1 is Context.BIND_AUTO_CREATE. A bind that succeeds returns here
                        // without calling setupListener, so the result comes through
                        // serviceConnection.
                        if (billingClient.context.bindService(bindIntent, billingClient.serviceConnection, 1)) {
                            zzb.zzj("BillingClient", "Service was bonded successfully.");
                            return;
                        }
                        zzb.zzk("BillingClient", "Connection to Billing service is blocked.");
                        failureReason = 39;
                    } else {
                        zzb.zzk("BillingClient", "The device doesn't have valid Play Store.");
                        failureReason = 40;
                    }
                }
            } else {
                failureReason = 41;
            }
            // Every failure path resets the state to 0 and reports SERVICE_UNAVAILABLE with its
            // code. For example, no matching service gives 41 and a refused bind gives 39.
            billingClient.connectionState = 0;
            zzb.zzj("BillingClient", "Billing service unavailable on device.");
            MetricName serviceUnavailable = BillingResults.SERVICE_UNAVAILABLE;
            billingClient.logFailure(BillingLogEvents.createFailureEvent(failureReason, 6, serviceUnavailable));
            setupListener.onBillingSetupFinished(serviceUnavailable);
        }
    }
}
