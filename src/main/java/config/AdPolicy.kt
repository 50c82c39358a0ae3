package config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * The app's remote-config holder: the Remote Config instance that the splash screen sets up, the
 * in-app defaults that it reads until fetched values are activated, and the ad switches read from it.
 */
object AdPolicy {

    lateinit var remoteConfig: FirebaseRemoteConfig

    /** Set by the splash screen; not read elsewhere. */
    var mConsentProvider: Any? = null

    /** In-app defaults: every ad placement is on until Remote Config says otherwise. */
    val defaults: Map<String, Any> = mapOf(
        "on_banner_splash_news" to true,
        "inter_splash_image_news" to true,
        "native_language_news" to true,
        "native_onboarding_news" to true,
        "banner_home_news" to true,
        "banner_media_news" to true,
        "native_search_device_news" to true,
        "inter_search_devices_new_news" to true,
        "on_inter_back_news" to true,
        "native_screen_mirroring_news" to true
    )

    /** True once the splash screen has set remoteConfig. */
    val isInitialized: Boolean
        get() = this::remoteConfig.isInitialized

    /** Ads are on once Remote Config is set up. */
    @JvmStatic
    fun isAdEnabled(): Boolean = isInitialized

    @JvmStatic
    fun isEnableNativeOnboarding(): Boolean = isInitialized && remoteConfig.getBoolean("native_onboarding_news")
}
