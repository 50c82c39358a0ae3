/*
 * Runs the app's launch screen: it sets up Firebase Remote Config with the AdPolicy defaults, asks
 * for consent when needed, starts a navigation countdown, and loads ads before the user reaches
 * LanguageActivity. initView starts the async Remote Config fetch and activation. It then either
 * requests consent or calls startCountdown right away, and every consent callback that finishes
 * the flow also calls startCountdown. The flags timerStarted and canProceed gate both the
 * interstitial shown from onResume and the interstitial branch of loadAds. loadAds reads remote
 * flags to decide on a banner, a splash interstitial or direct navigation, and which language and
 * onboarding native ads to prefetch.
 */
package com.belvarex.screenmirroring2.miracast.casttv.ui.activities.splash

import app.ads.callbacks.SplashAdManager
import app.ads.callbacks.SplashDelayTask
import app.ads.callbacks.BannerAdListener
import app.ads.callbacks.SplashInterstitialListener
import app.ads2.AdManager
import app.ads2.AdEventForwarder
import ads.ManagedAdCallback
import analytics.AnalyticsLogger
import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.net.ConnectivityManager
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.core.app.TargetCallback
import androidx.core.content.edit
import androidx.emoji2.text.MaxInterstitialShowListener
import base.BaseActivity
import premium.PremiumManager
import callables.ConfigCallable
import callbacks.SplashAdCallback
import com.applovin.mediation.ads.MaxAdView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.tasks.Tasks
import com.google.android.ump.FormError
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.belvarex.screenmirroring2.miracast.casttv.R
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.language.LanguageActivity
import config.AdPolicy
import configstore.ConfigFetcher
import configstore.ConfigSnapshot
import consent.ConsentListener
import core.AppComponents
import core.TaskContinuation
import app.bindings.ShimmerGuideBaseBinding
import executors.ImmediateExecutor
import fragments.SecondaryAdFragment
import gdpr.ConsentManager
import lambdas.ConfigLambdas
import app.ads.AdEventListener
import app.max.MaxAdProvider
import max.MaxBannerListener
import app.common.Listener
import max.MaxSplashTimeout
import network.NetworkUtils
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import remoteconfig.ActivateContinuation
import remoteconfig.RemoteConfigRegistry
import remoteconfig.RemoteConfigSettingsBuilder
import app.prefs.AppPrefs
import tasks.DelayedShowTask
import app.cast.play.NavigationCountdown
import app.media.MediaUtils
import java.util.Arrays
import java.util.Calendar

class SplashActivity : BaseActivity(), ConsentListener {

    @JvmField var canProceed = false
    /**
     * Set once by startCountdown. onResume also needs it before it shows an interstitial, so no ad
     * is shown before the countdown has started.
     */
    var timerStarted = false

    /**
     * Idempotent: initView and three consent callbacks may each reach this, but the guard lets
     * only the first call create and start a NavigationCountdown.
     */
    fun startCountdown() {
        if (timerStarted) return
        timerStarted = true
        NavigationCountdown(this, 6500L, 100L, 1).start()
    }

    /**
     * The extra tells LanguageActivity which screen it came from. Calling finish afterwards
     * removes the splash from the back stack, so Back from the language screen does not return
     * here.
     */
    fun navigateToLanguage() {
        startActivity(
            Intent(this@SplashActivity, LanguageActivity::class.java)
                .putExtra("key_tracking_screen_from", "SplashActivity")
        )
        MediaUtils.overrideSlideTransition(this)
        finish()
    }

    /**
     * Back simply closes the splash instead of the default handling, so no pending ad or countdown
     * step is left on screen.
     */
    override fun onBackPressed() {
        finish()
    }

    /**
     * When the activity comes back to the foreground after the countdown has started and
     * canProceed is true, this schedules an interstitial show 1000 ms later on the main looper.
     * Mediation values other than 0 and 1 do nothing.
     */
    public override fun onResume() {
        super.onResume()
        if (canProceed && timerStarted) {
            val adManager = AdManager.getInstance()
            val callback = SplashAdCallback(this, 2)
            // Mediation 0 uses AdMob, 1 uses AppLovin MAX
            val mediation = adManager.config.retryCount
            if (mediation != 0) {
                if (mediation == 1) {
                    val maxAds = MaxAdProvider.getInstance()
                    val adCallback = ManagedAdCallback(adManager, callback, 1)
                    val token = adManager.config.endpoint
                    // On the MAX path the show is posted only if an interstitial object exists and
                    // one is not already marked as showing.
                    if (MaxAdProvider.getInstance().interstitialAd != null && !MaxAdProvider.getInstance().showing) {
                        Handler(mainLooper).postDelayed(DelayedShowTask(maxAds, this, adCallback, token, 4), 1000)
                    }
                }
            } else {
                val admobAds = SplashAdManager.getInstance()
                val adCallback = AdEventForwarder(callback, 1)
                val token = adManager.config.endpoint
                // The AdMob path posts the delayed show task with no readiness check here.
                Handler(mainLooper).postDelayed(DelayedShowTask(admobAds, this, adCallback, token, 3), 1000)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.avtivity_screen_splash

    /**
     * Order matters: the consent provider and Remote Config are wired up first, because loadAds
     * later reads flags through AdPolicy.remoteConfig.
     */
    override fun initView() {
        AdPolicy.mConsentProvider = TargetCallback(this, 3)
        val directExecutor = ImmediateExecutor.INSTANCE
        val remoteConfig =
            (AppComponents.getInstance().get(RemoteConfigRegistry::class.java) as RemoteConfigRegistry).getDefault()
        // The settings are built by ConfigLambdas.SETTINGS_BLOCK and applied through Tasks.call on
        // the config's own executor. The returned task is not awaited.
        val settingsBuilder = RemoteConfigSettingsBuilder()
        ConfigLambdas.SETTINGS_BLOCK.invoke(settingsBuilder)
        val settings = FirebaseRemoteConfigSettings(settingsBuilder)
        val backgroundExecutor = remoteConfig.executor
        Tasks.call(backgroundExecutor, ConfigCallable(5, remoteConfig, settings))

        // Byte array defaults are stored as strings
        val defaults = HashMap<String, String>()
        // Every default becomes a string. A ByteArray is decoded with String(bytes), and anything
        // else uses toString, so 5 becomes "5" and true becomes "true". A key that is not a String
        // throws ClassCastException.
        for (entry in AdPolicy.defaults.entries) {
            val value = entry.value
            if (value is ByteArray) {
                defaults[entry.key as String] = String(value)
                continue
            }
            defaults[entry.key as String] = value.toString()
        }
        var defaultsSnapshot: ConfigSnapshot? = null
        try {
            // The snapshot holds only the defaults, stamped with the default fetch time, with
            // empty arrays and objects and 0L for the other fields.
            defaultsSnapshot = ConfigSnapshot(
                JSONObject(defaults),
                ConfigSnapshot.DEFAULT_FETCH_TIME,
                JSONArray(),
                JSONObject(),
                0L,
                JSONArray()
            )
        } catch (e: JSONException) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e)
            // The result of Tasks.forResult is discarded. defaultsSnapshot stays null, so storing
            // the defaults below is skipped.
            Tasks.forResult<Void>(null)
        }
        if (defaultsSnapshot != null) {
            // Writes the defaults into defaultsStore. The follow-up step runs on the immediate
            // executor.
            remoteConfig.defaultsStore.put(defaultsSnapshot).onSuccessTask(directExecutor, TaskContinuation(18))
        }

        val fetcher = remoteConfig.fetchHandler
        // The stored minimum fetch interval is used when present; otherwise the fetcher's default
        // constant applies.
        val minimumFetchInterval = fetcher.metadata.prefs.getLong(
            "minimum_fetch_interval_in_seconds",
            ConfigFetcher.DEFAULT_MINIMUM_FETCH_INTERVAL
        )
        // Copying the custom headers means adding the fetch-type header does not change
        // fetcher.customHeaders itself.
        val headers = HashMap<String, String>(fetcher.customHeaders)
        headers["X-Firebase-RC-Fetch-Type"] = "BASE/1"
        // The chain gets the installation id, fetches on the fetcher's executor, runs
        // TaskContinuation(19), then activates on the background executor. It runs asynchronously,
        // initView does not wait for it, and a failure is only logged.
        fetcher.installationIds.getId()
            .continueWithTask(fetcher.executor) { fetcher.fetch(it.result, minimumFetchInterval, headers) }
            .onSuccessTask(directExecutor, TaskContinuation(19))
            .onSuccessTask(backgroundExecutor, ActivateContinuation(remoteConfig))
            .addOnCompleteListener { task -> if (!task.isSuccessful) Log.w("FirebaseRemoteConfig", "Fetch and activate failed.", task.exception) }
        // Assigned here, but loadAds reads it only when AdPolicy.isInitialized is true.
        AdPolicy.remoteConfig = remoteConfig

        // Ask for consent only when it was never answered and the device is online
        if (!preferences.getBoolean("key_confirm_consent", false) && !preferences.getBoolean("key_is_user_global", false)) {
            // activeNetworkInfo is null when no network is active. The string is the connectivity
            // service name.
            val activeNetworkInfo = (getSystemService("connectivity") as ConnectivityManager).activeNetworkInfo
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                AnalyticsLogger.getInstance().logEvent(null, "new_load_consent_1")
                ConsentManager.requestConsent(this)
                // Returning skips startCountdown here. The consent callbacks below resume the
                // flow.
                return
            }
        }
        // Reached when consent was already answered or not required, or when the device is
        // offline.
        startCountdown()
    }

    /**
     * Forces English (language id 1) on every launch, overwriting any earlier choice.
     */
    override fun setupBeforeContent() {
        preferences.edit { putString("KEY_LANGUAGE", "en") }
        preferences.edit { putInt("KEY_LANGUAGE_ID", 1) }
        // When a launcher MAIN intent opens this activity on top of an existing task, it closes
        // itself, so the existing task is shown instead of a second splash.
        if (!isTaskRoot && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER) && getIntent().action != null && getIntent().action == Intent.ACTION_MAIN) {
            finish()
        }
    }

    /**
     * Gives BaseActivity and the consent flow this activity as their host.
     */
    override fun getHostActivity(): Activity = this

    /**
     * A consent form error does not block the user: it is logged and the countdown starts anyway.
     */
    override fun onConsentError(error: FormError?) {
        AnalyticsLogger.getInstance().logEvent(null, "consent_error_1")
        startCountdown()
    }

    override fun onDebugChecked() {
        Log.e("AppDebug", "isDebug: false")
    }

    /**
     * Only logs that the consent dialog is about to show. It does not start the countdown.
     */
    override fun onRequestShowDialog() {
        AnalyticsLogger.getInstance().logEvent(null, "new_display_consent_1")
        Log.v("AppDebug", "onRequestShowDialog:")
    }

    override fun onConsentStarted() {}

    /**
     * Saving key_is_user_global makes later launches skip the consent request in initView.
     */
    override fun onConsentNotRequired() {
        AnalyticsLogger.getInstance().logEvent(null, "new_not_using_display_consent_1")
        preferences.edit { putBoolean("key_is_user_global", true) }
        startCountdown()
    }

    /**
     * Personalized consent is saved. Otherwise the consent information, if it exists, is reset and
     * nothing is saved. Both outcomes start the countdown.
     */
    override fun onConsentSuccess(canPersonalized: Boolean) {
        if (canPersonalized) {
            AnalyticsLogger.getInstance().logEvent(null, "new_agree_consent_1")
            preferences.edit { putBoolean("key_confirm_consent", true) }
        } else {
            ConsentManager.consentInformation?.reset()
            AnalyticsLogger.getInstance().logEvent(null, "new_refuse_consent_1")
        }
        startCountdown()
        Log.v("AppDebug", "onConsentSuccess: $canPersonalized")
    }

    override fun onConsentStatus(priority: Int) {}

    /**
     * Has three parts: the banner, then either the splash interstitial or direct navigation, then
     * native ad prefetching. navigateToLanguage only calls finish, so the prefetch code below
     * still runs after it.
     */
    fun loadAds() {
        // The !! throws if the layout has no fr_banner view.
        val frAds = findViewById<FrameLayout>(R.id.fr_banner)!!
        val spBannerSplash = try {
            // Any failure reading the flag counts as off; the banner also needs AdPolicy.isInitialized
            // to be true.
            if (!AdPolicy.isInitialized) false else AdPolicy.remoteConfig.getBoolean("on_banner_splash_news")
        } catch (e: Exception) {
            e.printStackTrace(); false
        }
        val cm = getSystemService("connectivity") as ConnectivityManager
        // A banner loads only when a network is connected, the user is not premium and the
        // on_banner_splash_news flag is on. Otherwise fr_banner is cleared.
        if (cm.activeNetworkInfo != null && NetworkUtils.isConnected(cm) && !PremiumManager.getInstance().isPremium && spBannerSplash) {
            val adManager = AdManager.getInstance()
            val bannerListener = AdEventListener(0)
            val mediation = adManager.config.retryCount
            if (mediation != 0) {
                if (mediation == 1) {
                    val maxAds = MaxAdProvider.getInstance()
                    val adCallback = AdEventForwarder(bannerListener, 3)
                    val token = adManager.config.endpoint
                    val bannerContainer = findViewById<FrameLayout>(R.id.banner_container)!!
                    val shimmer = findViewById<ShimmerFrameLayout>(R.id.shimmer_container_banner)!!
                    if (PremiumManager.getInstance().isPremium) {
                        shimmer.visibility = View.GONE
                    } else {
                        shimmer.visibility = View.VISIBLE
                        shimmer.startShimmer()
                        // The revenue listener receives the same endpoint token that the other ad
                        // callbacks use.
                        val adView = MaxAdView("ca-app-pub-0000000000000000/0000000001", this)
                        adView.setRevenueListener(Listener(1, this, token))
                        val bannerHeight = resources.getDimensionPixelSize(R.dimen.banner_height)
                        // -1 is MATCH_PARENT, so the banner spans the container's width at the
                        // banner_height dimension.
                        adView.layoutParams = FrameLayout.LayoutParams(-1, bannerHeight)
                        bannerContainer.addView(adView)
                        // The listener gets the shimmer, the container and the callback, and it is
                        // attached before loadAd so it receives that load's events.
                        adView.setListener(MaxBannerListener(maxAds, shimmer, bannerContainer, adCallback))
                        adView.loadAd()
                    }
                }
            } else {
                val admobAds = SplashAdManager.getInstance()
                val adCallback = AdEventForwarder(bannerListener, 2)
                val token = adManager.config.endpoint
                val bannerContainer = findViewById<FrameLayout>(R.id.banner_container)!!
                val shimmer = findViewById<ShimmerFrameLayout>(R.id.shimmer_container_banner)!!
                // If this unit id appears in the list_id_test resource array, SplashAdManager
                // shows its test-id alert before the banner loads.
                if (Arrays.asList(*resources.getStringArray(R.array.list_id_test))
                        .contains("ca-app-pub-0000000000000000/0000000001")
                ) {
                    SplashAdManager.showTestIdAlert(this, 2, "ca-app-pub-0000000000000000/0000000001")
                }
                if (PremiumManager.getInstance().isPremium) {
                    shimmer.visibility = View.GONE
                } else {
                    shimmer.visibility = View.VISIBLE
                    shimmer.startShimmer()
                    try {
                        val adView = AdView(this)
                        adView.adUnitId = "ca-app-pub-0000000000000000/0000000001"
                        bannerContainer.addView(adView)
                        val size = SplashAdManager.getAdSize(this, false, "BANNER_INLINE_LARGE_STYLE")
                        // Match the shimmer placeholder to the banner height in pixels
                        shimmer.layoutParams.height =
                            (size.height * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
                        adView.setAdSize(size)
                        adView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                        adView.setAdListener(
                            BannerAdListener(
                                admobAds, shimmer, bannerContainer, adCallback, adView, token,
                                "ca-app-pub-0000000000000000/0000000001", 0
                            )
                        )
                        adView.loadAd(AdRequest.Builder().build())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } else {
            frAds.removeAllViews()
        }
        val spSplash = try {
            // Same fallback as the banner flag: errors or a false AdPolicy.isInitialized mean no splash
            // interstitial.
            if (!AdPolicy.isInitialized) false else AdPolicy.remoteConfig.getBoolean("inter_splash_image_news")
        } catch (e: Exception) {
            e.printStackTrace(); false
        }

        // Without the inter_splash_image_news flag or canProceed, no interstitial is tried and the
        // screen moves straight to LanguageActivity.
        if (spSplash && canProceed) {
            val adManager = AdManager.getInstance()
            val callback = SplashAdCallback(this, 1)
            val mediation = adManager.config.retryCount
            if (mediation != 0) {
                if (mediation == 1) {
                    val maxAds = MaxAdProvider.getInstance()
                    val adCallback = ManagedAdCallback(adManager, callback, 0)
                    val token = adManager.config.endpoint
                    // Both flags are cleared before a new load, so state from an earlier splash
                    // load does not carry over.
                    maxAds.readyToShow = false
                    maxAds.timedOut = false
                    Log.i(
                        "AppLovin",
                        "loadSplashInterstitialAds  start time loading:" + Calendar.getInstance().timeInMillis +
                            " ShowLoadingSplash:" + maxAds.showing
                    )
                    if (PremiumManager.getInstance().isPremium) {
                        // Premium users skip the ad: the callback moves to the next action at
                        // once.
                        adCallback.onNextAction()
                    } else {
                        val interstitialAd = maxAds.createInterstitial(this, "ca-app-pub-0000000000000000/0000000002")
                        maxAds.interstitialAd = interstitialAd
                        // Two MaxSplashTimeout tasks are scheduled, mode 0 at 5 s and mode 1 at 30
                        // s. Only the 30 s task and its handler are stored on maxAds, so only that
                        // one can be removed through them later.
                        Handler().postDelayed(MaxSplashTimeout(maxAds, this, adCallback, token, 0), 5000L)
                        val timeoutHandler = Handler()
                        maxAds.handler = timeoutHandler
                        val timeoutRunnable = MaxSplashTimeout(maxAds, this, adCallback, token, 1)
                        maxAds.delayTask = timeoutRunnable
                        timeoutHandler.postDelayed(timeoutRunnable, 30000L)
                        // Marked as showing before the listener is attached. onResume reads this
                        // flag before it posts another show on the MAX path.
                        maxAds.showing = true
                        interstitialAd.setListener(MaxInterstitialShowListener(maxAds, this, adCallback, interstitialAd))
                    }
                }
            } else {
                val admobAds = SplashAdManager.getInstance()
                val adCallback = AdEventForwarder(callback, 0)
                val token = adManager.config.endpoint
                admobAds.readyToShow = false
                admobAds.timedOut = false
                Log.i(
                    "AdHelper",
                    "loadSplashInterstitialAds  start time loading:" + Calendar.getInstance().timeInMillis +
                        "    ShowLoadingSplash:" + admobAds.showing
                )
                if (!PremiumManager.getInstance().isPremium) {
                    // Uses the same scheme as the MAX branch: an untracked SplashDelayTask at 5 s
                    // and a tracked one at 30 s, whose handler and runnable are stored on
                    // admobAds.
                    Handler().postDelayed(SplashDelayTask(admobAds, this, adCallback, token, 0), 5000L)
                    val timeoutHandler = Handler()
                    admobAds.handler = timeoutHandler
                    val timeoutRunnable = SplashDelayTask(admobAds, this, adCallback, token, 1)
                    admobAds.delayTask = timeoutRunnable
                    timeoutHandler.postDelayed(timeoutRunnable, 30000L)
                    admobAds.showing = true
                    // The listener and the token go with the load request, so the load result
                    // reaches adCallback through SplashInterstitialListener.
                    SplashAdManager.loadInterstitial(
                        this,
                        "ca-app-pub-0000000000000000/0000000002",
                        SplashInterstitialListener(admobAds, this, adCallback, token),
                        token
                    )
                } else {
                    adCallback.onNextAction()
                }
            }
        } else {
            navigateToLanguage()
        }

        // Chooses between two ad unit ids below: the first when key_first_language is false, the
        // second when it is true.
        val isLanguage1 = AppPrefs.getBoolean("key_first_language")

        val cmLan = getSystemService("connectivity") as ConnectivityManager
        if (cmLan.activeNetworkInfo != null && NetworkUtils.isConnected(cmLan)) {
            var spNativeLanguage: Boolean
            try {
                // Same fallback as the other flags: an error or a false AdPolicy.isInitialized
                // means no language native ads.
                spNativeLanguage = if (!AdPolicy.isInitialized) false else {
                    AdPolicy.remoteConfig.getBoolean(
                        "native_language_news"
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
                spNativeLanguage = false
            }

            if (spNativeLanguage && !PremiumManager.getInstance().isPremium) {
                // Each slot loads only when its MediaUtils field is still null, so an ad already
                // cached is not requested again.
                if (MediaUtils.interstitialAd == null) {
                    AdManager.getInstance()
                        .loadNativeAds(
                            this,
                            if (!isLanguage1) "ca-app-pub-0000000000000000/0000000003" else "ca-app-pub-0000000000000000/0000000004",
                            R.layout.layout_native_language,
                            AdEventListener(3)
                        )
                }

                if (MediaUtils.rewardedAd == null) {
                    AdManager.getInstance()
                        .loadNativeAds(
                            this,
                            if (!isLanguage1) "ca-app-pub-0000000000000000/0000000005" else "ca-app-pub-0000000000000000/0000000006",
                            R.layout.layout_native_language,
                            AdEventListener(4)
                        )
                }
            }
        }

        // Called with the key_first_onboard preference whether or not the device is online.
        MediaUtils.showOnboardingNativeAd(
            AppPrefs.getBoolean("key_first_onboard"),
            this
        )

        val isFirstOnBoarding = AppPrefs.getBoolean("key_first_onboard")

        val cmOnboarding = getSystemService("connectivity") as ConnectivityManager
        if ((cmOnboarding.activeNetworkInfo != null && NetworkUtils.isConnected(cmOnboarding))
        ) {
            // The onboarding native ad loads only when AdPolicy enables it, the user is not
            // premium and no ad is already held in secondGuideNativeAd.
            if (AdPolicy.isEnableNativeOnboarding() && !PremiumManager.getInstance().isPremium) {
                if (MediaUtils.secondGuideNativeAd == null) {
                    AdManager.getInstance()
                        .loadNativeAds(
                            this,
                            if (!isFirstOnBoarding) "ca-app-pub-0000000000000000/0000000007" else "ca-app-pub-0000000000000000/0000000008",
                            R.layout.native_onbroading,
                            AdEventListener(8)
                        )
                }
            }
        } else {
            // Offline, the ad container of an existing listener fragment is hidden. The cast
            // throws if adListener is not a SecondaryAdFragment, and the binding is touched only
            // while the fragment is attached to an activity.
            MediaUtils.adListener?.let {
                val secondaryAdFragment = it as SecondaryAdFragment
                if (secondaryAdFragment.activity != null) {
                    (secondaryAdFragment.getBinding() as ShimmerGuideBaseBinding).adContainer.visibility = View.GONE
                }
            }
        }
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
