/*
 * The home screen: it routes taps on feature cards to other screens and decides whether ad
 * containers are shown. onClick stores a numeric code in pendingAction, and openSelectedScreen
 * turns that code into a launch. Because the code is kept in a field, a permission result or a
 * later onResume can repeat the same choice after the tap has returned. bindViews registers a
 * network callback that onDestroy unregisters, and it sets up the banner from connectivity, remote
 * config and premium state. Most screens are started through resultLauncher, so their results come
 * back to a MainActivityListener.
 */
package com.belvarex.screenmirroring2.miracast.casttv.ui.activities.main

import analytics.AnalyticsTracker
import android.annotation.SuppressLint
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.ads.AdCallbackAdapter
import app.ads2.AdManager
import base.BaseActivity
import app.rate.MainActivityListener
import callbacks.MainActivityRunnable
import com.connectsdk.DeviceConnectService
import com.connectsdk.TVConnectController
import com.facebook.shimmer.ShimmerFrameLayout
import com.belvarex.screenmirroring2.miracast.casttv.R
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.PhotoOnlineActivity
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.SearchTVActivity
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.media.MediaFirstActivity
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.remote_2.RemoteActivity
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.screen_mirroring.ScreenMirrorActivity
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.youtube_browser.YoutubeWebsScreenActivity
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.setting.SettingActivity
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.sub.IAPActivity
import com.willy.ratingbar.ScaleRatingBar
import config.AdPolicy
import drive.ConnectDialogCallback
import network.NetworkUtils
import app.dialogs.DeviceDialog
import app.dialogs.RateAppDialog
import network.NetworkStateCallback
import premium.PremiumManager
import app.prefs.AppPrefs
import app.media.MediaUtils

/**
 * Implements View.OnClickListener itself, so one onClick handles all nine cards and icons
 * registered in bindViews, switching on the view id.
 */
class MainActivity : BaseActivity(), View.OnClickListener {

    lateinit var mirrorLayout: RelativeLayout
    /**
     * Code read by openSelectedScreen: 2 photo, 3 video, 5 TV search, 6 remote, 7 YouTube browser,
     * 8 online photos, 9 screen mirroring, 10 Vimeo browser. DEFAULT_STATE (0) matches no branch,
     * so nothing opens.
     */
    var pendingAction = DEFAULT_STATE
    lateinit var photoCard: LinearLayout
    lateinit var videoCard: LinearLayout
    lateinit var remoteLayout: RelativeLayout
    lateinit var youtubeCard: LinearLayout
    lateinit var connectCard: LinearLayout
    lateinit var resultCard: LinearLayout
    lateinit var settingsIcon: ImageView
    lateinit var premiumIcon: ImageView
    lateinit var deviceText: TextView
    lateinit var bannerContainer: FrameLayout
    lateinit var adsContainer: FrameLayout
    lateinit var shimmerLayout: ShimmerFrameLayout
    /**
     * Both are kept as fields so onDestroy can unregister the exact callback instance that
     * bindViews registered.
     */
    var connectivityManager: ConnectivityManager? = null
    var networkCallback: NetworkStateCallback? = null
    lateinit var cancelIcon: ImageView
    lateinit var ratingBar: ScaleRatingBar
    lateinit var rateLayout: ConstraintLayout

    var dialog: RateAppDialog? = null
    /**
     * Read once, when the activity is constructed, with a default of 1, and written back plus one
     * in onDestroy. For example, with no stored key it starts at 1 and onDestroy saves 2.
     */
    var launchCount: Int = AppPrefs.prefs.getInt("count_exist_app", 1)
    var extraCount: Int = 0


    /**
     * Registered in a property initializer so registration happens before the activity reaches
     * STARTED, which the Activity Result API requires. Every screen launched through it returns
     * its result to the MainActivityListener.
     */
    val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        MainActivityListener(this)
    )


    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun startDeviceService() {
        DeviceConnectService.enqueueWork(this, Intent())
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super.onBackPressed()
        // After the default back handling, finishAffinity also finishes the activities below this
        // one in the same task.
        finishAffinity()
    }

    override fun bindViews() {
        mirrorLayout = findViewById(R.id.rl_mirror)
        photoCard = findViewById(R.id.ll_photo_off)
        videoCard = findViewById(R.id.ll_video_off)
        remoteLayout = findViewById(R.id.rl_remote)
        youtubeCard = findViewById(R.id.ct_youtube)
        connectCard = findViewById(R.id.card_connect_tv)
        resultCard = findViewById(R.id.card_result_tv)
        settingsIcon = findViewById(R.id.imv_setting)
        premiumIcon = findViewById(R.id.iv_premium)
        deviceText = findViewById(R.id.tv_device)
        cancelIcon = findViewById(R.id.imv_main_cancel)
        ratingBar = findViewById(R.id.simpleRatingBar)
        rateLayout = findViewById(R.id.layout_rate)
        adsContainer = findViewById(R.id.fr_ads)
        shimmerLayout = findViewById(R.id.shimmer_small)
        bannerContainer = findViewById(R.id.fr_banner)

        // Every card and icon uses this activity as its listener, so onClick's view-id switch must
        // cover each of them.
        mirrorLayout.setOnClickListener(this)
        photoCard.setOnClickListener(this)
        videoCard.setOnClickListener(this)
        remoteLayout.setOnClickListener(this)
        youtubeCard.setOnClickListener(this)
        connectCard.setOnClickListener(this)
        resultCard.setOnClickListener(this)
        settingsIcon.setOnClickListener(this)
        premiumIcon.setOnClickListener(this)

        ratingBar.setOnRatingChangeListener(MainActivityListener(this))
        cancelIcon.setOnClickListener(com.applovin.mediation.nativeAds.ScreenClickListener(this, 8))

        // Queues the main-thread runnable with mode 0. onResume queues the same work again every
        // time the screen returns.
        postMainUpdate()
        MediaUtils.showNativeAd(this)

        connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        networkCallback = NetworkStateCallback(this, 2)
        val request = NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build()
        // Listens only for networks that have the internet capability. The `!!` is valid because
        // both fields were assigned just above.
        connectivityManager!!.registerNetworkCallback(request, networkCallback!!)

        // Runs only when consent is not yet confirmed, the user is not flagged global, and the ad
        // policy checks pass. The runnable with mode 2 then fires 5000 ms later on the current
        // thread's Looper.
        if (!prefs.getBoolean("key_confirm_consent", false) &&
            prefs.getBoolean("key_is_user_global", false) == false &&
            AdPolicy.isAdEnabled() &&
            !AdPolicy.isAdEnabled().equals("off")
        ) {
            Handler().postDelayed(MainActivityRunnable(this, 2), 5000L)
        }

        // Show the home banner only when it is enabled remotely and the user isn't premium
        val manager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        // showBanner holds the remote-config decision, and bannerLoaded records whether a banner
        // was actually requested. Only bannerLoaded controls the hiding below.
        var showBanner = false
        var bannerLoaded = false
        if (manager.activeNetworkInfo != null && NetworkUtils.isConnected(manager)) {
            try {
                // Remote config is read only once AdPolicy reports it is initialized. Any
                // exception is printed and leaves showBanner false, so the banner stays hidden.
                if (AdPolicy.isInitialized) {
                    showBanner = AdPolicy.remoteConfig.getBoolean("banner_home_news")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (showBanner && !PremiumManager.getInstance().isPremium) {
                // The container is cleared before inflating so that binding again does not stack
                // two banner layouts.
                bannerContainer.removeAllViews()
                val bannerView = LayoutInflater.from(this).inflate(R.layout.layout_banner_control, null)
                bannerContainer.addView(bannerView)
                AdManager.getInstance().loadBanner(this, AdCallbackAdapter(), "ca-app-pub-0000000000000000/0000000000")
                bannerLoaded = true
            }
        }
        // With no network, the banner disabled, or a premium user, both containers collapse and
        // take no space.
        if (!bannerLoaded) {
            bannerContainer.visibility = View.GONE
            adsContainer.visibility = View.GONE
        }
        // adsContainer is hidden on every path here. Only updateAdsVisibility makes it visible
        // again.
        adsContainer.visibility = View.GONE
    }

    @SuppressLint("NonConstantResourceId")
    override fun onClick(view: View) {
        when (view.id) {
            R.id.rl_mirror -> {
                // Clicks that need no permission set the code and open the screen immediately.
                pendingAction = 9
                openSelectedScreen()
            }

            R.id.ll_photo_off -> {
                // The code is stored before the permission check, so onRequestPermissionsResult or
                // onResume can open the photo screen once access is granted.
                pendingAction = 2
                // From API 33 on, both media permissions are needed. Older versions need
                // READ_EXTERNAL_STORAGE. A value of 0 means PERMISSION_GRANTED.
                if (Build.VERSION.SDK_INT >= 33) {
                    val perm1 = ContextCompat.checkSelfPermission(
                        this,
                        "android.permission.READ_MEDIA_IMAGES"
                    )
                    val perm2 = ContextCompat.checkSelfPermission(
                        this,
                        "android.permission.READ_MEDIA_VIDEO"
                    )
                    if (perm1 != 0 || perm2 != 0) {
                        // Request code 68 is the only code onRequestPermissionsResult acts on. The
                        // early return leaves pendingAction at 2 for that callback.
                        ActivityCompat.requestPermissions(
                            this,
                            arrayOf(
                                "android.permission.READ_MEDIA_IMAGES",
                                "android.permission.READ_MEDIA_VIDEO"
                            ), 68
                        )
                        return
                    }
                } else {
                    if (ContextCompat.checkSelfPermission(
                            this,
                            "android.permission.READ_EXTERNAL_STORAGE"
                        ) != 0
                    ) {
                        ActivityCompat.requestPermissions(this, arrayOf("android.permission.READ_EXTERNAL_STORAGE"), 68)
                        return
                    }
                }
                try {
                    openSelectedScreen()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            R.id.ll_video_off -> {
                // Follows the same permission flow as the photo card, with code 3, so the replayed
                // launch opens the video screen.
                pendingAction = 3
                if (Build.VERSION.SDK_INT >= 33) {
                    val perm1 = ContextCompat.checkSelfPermission(
                        this,
                        "android.permission.READ_MEDIA_IMAGES"
                    )
                    val perm2 = ContextCompat.checkSelfPermission(
                        this,
                        "android.permission.READ_MEDIA_VIDEO"
                    )
                    if (perm1 != 0 || perm2 != 0) {
                        ActivityCompat.requestPermissions(
                            this,
                            arrayOf(
                                "android.permission.READ_MEDIA_IMAGES",
                                "android.permission.READ_MEDIA_VIDEO"
                            ), 68
                        )
                        return
                    }
                } else {
                    if (ContextCompat.checkSelfPermission(
                            this,
                            "android.permission.READ_EXTERNAL_STORAGE"
                        ) != 0
                    ) {
                        ActivityCompat.requestPermissions(this, arrayOf("android.permission.READ_EXTERNAL_STORAGE"), 68)
                        return
                    }
                }
                try {
                    openSelectedScreen()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            R.id.rl_remote -> {
                pendingAction = 6
                openSelectedScreen()
            }

            R.id.ct_youtube -> {
                pendingAction = 7
                openSelectedScreen()
            }

            R.id.card_connect_tv -> {
                pendingAction = 5
                openSelectedScreen()
            }

            R.id.card_result_tv -> {
                AnalyticsTracker.trackScreen("Result_TV")
                // The device dialog opens only while a TV is connected. Otherwise the tap only
                // records the analytics event.
                if (TVConnectController.getInstance().isConnected()) {
                    val dialog = DeviceDialog(this, TVConnectController.getInstance().getDeviveName())
                    dialog.adapter = ConnectDialogCallback(dialog, this)
                    dialog.show()
                }
            }

            R.id.iv_premium -> {
                AnalyticsTracker.trackScreen("Premium")
                // Started with startActivity rather than resultLauncher, so no result from this
                // screen reaches MainActivityListener.
                startActivity(Intent(this, IAPActivity::class.java).putExtra("key_tracking_screen_from", "MainActivity"))
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            }

            R.id.imv_setting -> {
                AnalyticsTracker.trackScreen("Setting")
                startActivity(Intent(this, SettingActivity::class.java).putExtra("key_tracking_screen_from", "MainActivity"))
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            }
        }
    }

    /**
     * Reads pendingAction without clearing it, except in the photo and video branches, where
     * openMediaScreen resets it. Any code not listed falls through and opens nothing.
     */
    fun openSelectedScreen() {
        when (pendingAction) {
            2 -> openMediaScreen("Photo")
            3 -> openMediaScreen("Video")
            5 -> {
                AnalyticsTracker.trackScreen("Search_TV")
                resultLauncher.launch(Intent(this, SearchTVActivity::class.java).putExtra("key_tracking_screen_from", "MainActivity"))
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            }

            6 -> {
                AnalyticsTracker.trackScreen("Remote_TV")
                // Without a connected TV, the remote card leads to the TV search screen instead.
                if (TVConnectController.getInstance().isConnected()) {
                    resultLauncher.launch(Intent(this, RemoteActivity::class.java).putExtra("key_tracking_screen_from", "MainActivity"))
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                } else {
                    val intent = Intent(this, SearchTVActivity::class.java).putExtra("key_tracking_screen_from", "MainActivity")
                    // These branches hide the rating layout before leaving, so it is not visible
                    // when the user returns.
                    rateLayout.visibility = View.GONE
                    resultLauncher.launch(intent)
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                }
            }

            7 -> {
                val intent = Intent(this, YoutubeWebsScreenActivity::class.java)
                intent.putExtra("browser_type", "youtube")
                intent.putExtra("key_tracking_screen_from", "MainActivity")
                rateLayout.visibility = View.GONE
                resultLauncher.launch(intent)
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            }

            8 -> {
                rateLayout.visibility = View.GONE
                resultLauncher.launch(Intent(this, PhotoOnlineActivity::class.java))
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            }

            9 -> {
                AnalyticsTracker.trackScreen("Screen_Mirroring")
                resultLauncher.launch(Intent(this, ScreenMirrorActivity::class.java).putExtra("key_tracking_screen_from", "MainActivity"))
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            }

            // Opens the same browser activity as code 7; only the browser_type extra differs.
            10 -> {
                val intent = Intent(this, YoutubeWebsScreenActivity::class.java)
                intent.putExtra("browser_type", "vimeo")
                intent.putExtra("key_tracking_screen_from", "MainActivity")
                rateLayout.visibility = View.GONE
                resultLauncher.launch(intent)
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            }
        }
    }

    /**
     * Shared by codes 2 and 3. The media_type extra, Photo or Video, tells MediaFirstActivity
     * which list to show.
     */
    fun openMediaScreen(type : String) {
        // Resetting the code before launching stops a later onResume from opening the media screen
        // a second time.
        pendingAction = DEFAULT_STATE
        rateLayout.visibility = View.GONE
        val intent = Intent(this, MediaFirstActivity::class.java)
        intent.putExtra("media_type", type)
        intent.putExtra("key_tracking_screen_from", "MainActivity")
        resultLauncher.launch(intent)
        MediaUtils.overrideSlideTransition(this)
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first grant result is checked. On API 33+ that is READ_MEDIA_IMAGES. On a
        // denial nothing opens and pendingAction keeps its value.
        if (requestCode == 68) {
            if (grantResults.size > 0 && grantResults[0] == 0) {
                try {
                    openSelectedScreen()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onDestroy() {
        // Pre-increment stores the new count in both the field and the local before it is
        // persisted, for example 3 becomes 4.
        val count = ++launchCount
        AppPrefs.prefs.edit().putInt("count_exist_app", count).apply()
        if (dialog != null) dialog!!.dismiss()
        // Unregistering is skipped when no callback was created, because the safe call on
        // networkCallback short-circuits.
        networkCallback?.let { connectivityManager?.unregisterNetworkCallback(it) }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        postMainUpdate()
        // Above API 30, when all-files access is granted, a pending photo or video choice (code 2
        // or 3) is opened on return, and the code is then cleared.
        if (Build.VERSION.SDK_INT > 30 && Environment.isExternalStorageManager()) {
            if (pendingAction == 2 || pendingAction == 3) {
                openSelectedScreen()
                pendingAction = 0
            }
        }

        // INVISIBLE rather than GONE keeps the icon's space in the layout for premium users.
        premiumIcon.visibility = if (PremiumManager.getInstance().isPremium) View.INVISIBLE else View.VISIBLE

        if (PremiumManager.getInstance().isPremium) {
            // Premium users have any native ad views removed from the container on each resume.
            adsContainer.removeAllViews()
        }

    }

    fun postMainUpdate() {
        // Posting to the main Looper runs the update after the current message finishes, on the UI
        // thread, whichever thread calls it.
        Handler(Looper.getMainLooper()).post(MainActivityRunnable(this, 0))
    }

    companion object {

        const val DEFAULT_STATE = 0

        @JvmStatic
        fun updateAdsVisibility(activity: MainActivity) {
            val cm = activity.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            // Requires an active, connected network, enabled ads and a non-premium user. If any
            // check fails, both ad containers are hidden.
            if (cm.activeNetworkInfo != null && NetworkUtils.isConnected(cm) && AdPolicy.isAdEnabled() && !PremiumManager.getInstance()
                    .isPremium
            ) {
                activity.adsContainer.visibility = View.VISIBLE
                // A shimmer placeholder fills the container first. The runnable with mode 1 then
                // runs 500 ms later on the current thread's Looper.
                val view = LayoutInflater.from(activity).inflate(R.layout.ads_shimmer_native_small, null)
                activity.adsContainer.removeAllViews()
                activity.adsContainer.addView(view)
                Handler().postDelayed(MainActivityRunnable(activity, 1), 500L)
                return
            }
            activity.adsContainer.visibility = View.GONE
            activity.bannerContainer.visibility = View.GONE
        }
    }
}
