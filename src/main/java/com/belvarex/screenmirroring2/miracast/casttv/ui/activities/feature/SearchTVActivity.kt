/*
 * Shows a screen that lists the TVs found by the Connect SDK's DiscoveryManager, grouped into
 * named folders, and switches between a no-Wi-Fi panel, a no-device panel and the device list.
 * initViews binds the views, creates the adapter, registers this activity as discovery listener
 * and Wi-Fi receiver, and starts native and interstitial ad loading. initData needs those views
 * and the adapter to exist, so it must run after initViews. Discovery callbacks hand work to the
 * UI thread as tasks. The shared ad state in MediaUtils drives the ad slot through onLoaded,
 * onDismissed and loadAdBanner, and onDestroy clears it.
 */
package com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Handler
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.media.MediaUtils
import app.ads.AdEventListener
import app.ads.AdStateListener
import app.ads2.AdManager
import app.devices.DeviceAdapter
import app.dialogs.AppPromptDialog
import app.dialogs.MessageDialog2
import app.tvconnect.ActivityFinishAction
import tvconnect.DeviceChangeTask
import app.tvconnect.DeviceConnectTask
import tvconnect.DeviceRefreshTask
import app.tvconnect.SearchTVDeviceListener
import model.Folder

import com.connectsdk.core.Util
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.discovery.DiscoveryManager
import com.connectsdk.discovery.DiscoveryManagerListener
import com.connectsdk.discovery.provider.SSDPDiscoveryProvider
import com.connectsdk.discovery.provider.ZeroconfDiscoveryProvider
import com.connectsdk.service.AirPlayService
import com.connectsdk.service.DIALService
import com.connectsdk.service.command.ServiceCommandError
import com.facebook.shimmer.ShimmerFrameLayout
import com.belvarex.screenmirroring2.miracast.casttv.R
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.browser.FileBrowserActivity

import receiver.NetworkChangeReceiver
import db.ActionCallback
import base.BaseActivity
import config.AdPolicy
import network.NetworkUtils
import premium.PremiumManager

import java.util.Locale

/**
 * One onClick serves every clickable view and branches on the view id. The AdStateListener
 * callbacks redraw the native ad slot, and the DiscoveryManagerListener callbacks turn SDK device
 * events into UI-thread tasks.
 */
class SearchTVActivity :
    BaseActivity(), DiscoveryManagerListener, View.OnClickListener,
    AdStateListener {
    /**
     * initData keeps noDeviceLayout, noWifiLayout and availableDeviceLayout so that at most one of
     * them is visible at a time.
     */
    private lateinit var noDeviceLayout: LinearLayout
    private lateinit var noWifiLayout: LinearLayout
    private lateinit var availableDeviceLayout: ConstraintLayout
    private lateinit var loadingShimmer: ShimmerFrameLayout
    private lateinit var backButton: ImageView
    private lateinit var refreshIcon: ImageView
    private lateinit var refreshText: TextView
    private lateinit var settingsText: TextView
    private lateinit var webCastLayout: LinearLayout
    private lateinit var deviceList: RecyclerView
    private lateinit var availableDeviceText: TextView
    private lateinit var adContainer: FrameLayout

    /**
     * Created in initViews, and every use dereferences it with !!, so calling initData or a
     * refresh before initViews throws NullPointerException.
     */
    private var deviceAdapter: DeviceAdapter? = null
    @JvmField
    var castHelper: MessageDialog2? = null
    @JvmField
    var sessionHelper: AppPromptDialog? = null
    private lateinit var webBrowserLayout: ConstraintLayout

    override fun getLayoutId(): Int {
        return R.layout.activity_search_tv
    }

    /**
     * In this class it is filled only by initData, so the tv_refresh click regroups that snapshot
     * rather than querying the SDK again.
     */
    private val devices = ArrayList<ConnectableDevice>()
    @JvmField
    var isLoading: Boolean = false

    override fun initData() {
        // Asks the SDK to pair with services that require pairing when a connection is made.
        DiscoveryManager.getInstance().pairingLevel = DiscoveryManager.PairingLevel.ON
        // Clearing first keeps a repeated initData from adding the same devices twice.
        devices.clear()
        devices.addAll(DiscoveryManager.getInstance().compatibleDevices.values)
        // Removes AirPlay over Zeroconf and DIAL over SSDP from discovery. A
        // ClassNotFoundException is only printed, and the method carries on.
        try {
            DiscoveryManager.getInstance().unregisterDeviceService(AirPlayService::class.java, ZeroconfDiscoveryProvider::class.java)
            val dialId = DIALService.ID
            DiscoveryManager.getInstance()
                .unregisterDeviceService(DIALService::class.java, SSDPDiscoveryProvider::class.java)
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }
        // groupDevices also sets the count label and web-browser panel, and the branch below may
        // override that panel's visibility.
        deviceAdapter!!.replaceItems(groupDevices(devices))
        // Tests the SDK's device map, not the grouped folders. When the map is empty, it picks the
        // no-Wi-Fi or no-device panel from connectivity and starts discovery, so found devices
        // arrive later through onDeviceAdded.
        if (DiscoveryManager.getInstance().compatibleDevices.values.size > 0) {
            noDeviceLayout.visibility = View.GONE
            noWifiLayout.visibility = View.GONE
            availableDeviceLayout.visibility = View.VISIBLE
            webBrowserLayout.visibility = View.VISIBLE
        } else {
            val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            val isConnected: Boolean
            // Counts as connected only when an active network exists and NetworkUtils also reports
            // a connection.
            isConnected = cm.activeNetworkInfo != null && NetworkUtils.isConnected(cm)
            if (isConnected) {
                noWifiLayout.visibility = View.GONE
                noDeviceLayout.visibility = View.VISIBLE
                webBrowserLayout.visibility = View.GONE
            } else {
                noWifiLayout.visibility = View.VISIBLE
                noDeviceLayout.visibility = View.GONE
                webBrowserLayout.visibility = View.GONE
            }
            availableDeviceLayout.visibility = View.GONE
            DiscoveryManager.getInstance().start()
        }
    }

    override fun initViews() {
        DiscoveryManager.getInstance().addListener(this)
        backButton = findViewById<ImageView>(R.id.iv_back)!!
        refreshIcon = findViewById<ImageView>(R.id.iv_refresh)!!
        refreshText = findViewById<TextView>(R.id.tv_refresh)!!
        settingsText = findViewById<TextView>(R.id.tv_settings)!!
        webCastLayout = findViewById<LinearLayout>(R.id.ll_web_cast)!!
        deviceList = findViewById<RecyclerView>(R.id.rcv_list_device)!!
        availableDeviceLayout = findViewById<ConstraintLayout>(R.id.cl_available_device)!!
        availableDeviceLayout = findViewById<ConstraintLayout>(R.id.cl_available_device)!!
        availableDeviceText = findViewById<TextView>(R.id.tv_available_device)!!
        noDeviceLayout = findViewById<LinearLayout>(R.id.ln_no_device)!!
        noWifiLayout = findViewById<LinearLayout>(R.id.ln_no_wifi)!!
        webBrowserLayout = findViewById<ConstraintLayout>(R.id.layout_web_browser)!!
        webCastLayout.setOnClickListener(this)
        backButton.setOnClickListener(this)
        refreshIcon.setOnClickListener(this)
        refreshText.setOnClickListener(this)
        settingsText.setOnClickListener(this)
        deviceList.setLayoutManager(LinearLayoutManager(this))
        // The adapter starts with an empty list; initData fills it with the grouped folders.
        deviceAdapter =
            DeviceAdapter(ArrayList<Any>(), this, ActionCallback(this, 8))
        deviceList.setAdapter(deviceAdapter)
        deviceList.setVerticalScrollBarEnabled(true)

        // Listens for Wi-Fi state broadcasts. wifiStateReceiver is a property initialiser, so it
        // already exists here, and onDestroy unregisters it.
        val filter = IntentFilter()
        filter.addAction("android.net.wifi.STATE_CHANGE")
        this.registerReceiver(this.wifiStateReceiver, filter)
        this.adContainer = this.findViewById<View>(R.id.fr_ads) as FrameLayout
        this.loadingShimmer = this.findViewById<View>(R.id.shimmer_large) as ShimmerFrameLayout
        // The native ad is cached in MediaUtils. It is requested only when none is cached, and
        // this activity becomes loadingCallback so that onLoaded and onDismissed redraw the slot.
        if (MediaUtils.nativeAd == null) {
            MediaUtils.loadingCallback = this
            val cm = this.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            if (cm.activeNetworkInfo != null && NetworkUtils.isConnected(cm)) {
                val nativeAd: Boolean
                // The remote flag counts as false when AdPolicy is not initialised or the read
                // throws.
                nativeAd = try {
                    if (AdPolicy.isInitialized) AdPolicy.remoteConfig
                        .getBoolean("native_search_device_news") else false
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }

                // Requires the flag, a non-premium user and a native ad that is still missing
                // before it asks AdManager for one.
                if (nativeAd && !PremiumManager.getInstance().isPremium && MediaUtils.nativeAd == null) {
                    AdManager.getInstance().loadNativeAds(
                        this,
                        "YOUR_NATIVE_AD_UNIT_ID",
                        R.layout.native_large_search_devices, AdEventListener(9)
                    )
                }
            } else {
                // With no connection, loadingCallback is this activity (set just above), so
                // onDismissed hides the ad container at once.
                MediaUtils.loadingCallback?.onDismissed()
            }
        }
        // Shows an already cached native ad at once.
        loadAdBanner()
        val interAd: Boolean
        interAd = try {
            if (AdPolicy.isInitialized) AdPolicy.remoteConfig
                .getBoolean("inter_search_devices_new_news") else false
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        // The interstitial needs the remote flag, a connection, a non-premium user and no ad
        // already held in MediaUtils.bannerAd, the field that onBackPressed passes to
        // forceShowInterstitial.
        if (interAd) {
            val cm = this.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            if (cm.activeNetworkInfo != null && NetworkUtils.isConnected(cm)) {
                if (!PremiumManager.getInstance().isPremium && MediaUtils.bannerAd == null) {
                    AdManager.getInstance()
                        .loadInterstitial(
                            this,
                            "YOUR_INTERSTITIAL_AD_UNIT_ID",
                            AdEventListener(2)
                        )
                    return
                }
            }
        }
    }

    /**
     * Fills the slot only for a non-premium, online user with a cached native ad. In every other
     * case it empties the container without changing its visibility.
     */
    fun loadAdBanner() {
        if (!PremiumManager.getInstance().isPremium) {
            val cm = this.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            if (cm.activeNetworkInfo != null && NetworkUtils.isConnected(cm) && MediaUtils.nativeAd != null) {
                adContainer.visibility = View.VISIBLE
                AdManager.getInstance()
                    .populateNativeAdView(this, MediaUtils.nativeAd, this.adContainer, loadingShimmer)
                return
            }
        }
        adContainer.removeAllViews()
    }

    /**
     * Hides the slot. If a native ad is still cached, loadAdBanner makes it visible again; if not,
     * the slot stays hidden and empty.
     */
    override fun onDismissed() {
        adContainer.visibility = View.GONE
        loadAdBanner()
    }

    override fun onLoaded() {
        loadAdBanner()
    }

    // Groups devices by display name; DLNA services of LG devices are left out.
    fun groupDevices(devices: ArrayList<ConnectableDevice>?): ArrayList<Folder> {
        val folderArrayList = ArrayList<Folder>()
        // A null list throws here.
        for (i in devices!!.indices) {
            val device: ConnectableDevice = devices[i]
            // Entries of the DIAL service are never listed; a DIAL entry whose friendly name contains
            // "FireTV" only records its IP in fireTvIp.
            if (!device.serviceId.equals("DIAL", ignoreCase = true)) {
                // Falls back to modelName when no friendly name is set.
                val deviceName =
                    if (device.friendlyName != null) device.friendlyName else device.modelName
                // Becomes the items of a new folder. For an LG DLNA entry it stays empty, so such
                // a device can create a folder that holds no items.
                var setupPath: ArrayList<ConnectableDevice> = ArrayList()
                if (device.friendlyName?.uppercase(Locale.getDefault())?.contains("LG") == true) {
                    if (device.serviceId.uppercase(Locale.getDefault()) != "DLNA") setupPath.add(
                        device
                    )
                } else {
                    setupPath.add(device)
                }
                // Later entries are matched against existing folders by a linear, case-insensitive
                // name search. For example, "Living Room" and "living room" end up in one folder,
                // while "LG TV" over DLNA followed by "LG TV" over webOS gives one folder holding
                // only the webOS entry.
                if (folderArrayList.size == 0) {
                    folderArrayList.add(Folder(deviceName, setupPath))
                } else {
                    var index = 0
                    var exist = false
                    while (index < folderArrayList.size) {
                        if (deviceName.equals(folderArrayList[index].name, ignoreCase = true)) {
                            if (device.friendlyName?.uppercase(Locale.getDefault())?.contains("LG") == true) {
                                if (device.serviceId.uppercase(Locale.getDefault()) != "DLNA") folderArrayList[index].items.add(
                                    device
                                )
                            } else {
                                folderArrayList[index].items.add(device)
                            }
                            exist = true
                            break
                        }
                        index++
                    }
                    // No folder with this name yet, so a new one is appended. Each entry scans all
                    // folders, so the work grows with devices times folders.
                    if (!exist) folderArrayList.add(Folder(deviceName, setupPath))
                }
            } else if (device.friendlyName != null && (device.friendlyName.contains("FireTV"))) {
                // With several FireTV DIAL entries, the one visited last wins.
                fireTvIp = device.ipAddress
            }
        }
        // Updates views as a side effect, so it must only run after initViews has bound them.
        if (folderArrayList.size > 0) {
            availableDeviceText.visibility = View.VISIBLE
            availableDeviceText.text = getString(R.string.available_device, folderArrayList.size)
            webBrowserLayout.visibility = View.VISIBLE
        } else {
            availableDeviceText.visibility = View.GONE
            webBrowserLayout.visibility = View.GONE
        }
        return folderArrayList
    }

    /**
     * Premium users leave at once with RESULT_OK. Others see a forced interstitial when the last
     * ad is at least 35000 ms old, and ActivityFinishAction is passed along to finish afterwards.
     * For example, with lastAdTime 100000 and now 130000, 100000 <= 95000 is false, so the screen
     * just finishes.
     */
    override fun onBackPressed() {
        if (PremiumManager.getInstance().isPremium) {
            setResult(Activity.RESULT_OK)
            finish()
        } else if (MediaUtils.lastAdTime <= System.currentTimeMillis() - 35000) {
            AdManager.getInstance()
                .forceShowInterstitial(
                    this,
                    MediaUtils.bannerAd,
                    ActivityFinishAction(this, 0),
                    true
                )
        } else {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1000 is the request code used to open FileBrowserActivity from the web-cast row, so an
        // OK result from the browser also runs the back logic and leaves this screen.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            onBackPressed()
        }
    }

    @SuppressLint("NonConstantResourceId")
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                onBackPressed()
            }

            R.id.tv_refresh -> {
                // Regroups right away, with no animation or delay.
                deviceAdapter!!.replaceItems(groupDevices(devices))
            }

            R.id.iv_refresh -> {
                // Spins the icon around its centre. Each turn takes 500 ms and repeatCount 2 gives
                // three turns (1500 ms), so the refresh task posted at 1200 ms runs during the
                // third turn.
                val anim = RotateAnimation(
                    0.0f,
                    360.0f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f
                )
                anim.duration = 500
                anim.repeatCount = 2
                anim.repeatMode = -1
                anim.interpolator = LinearInterpolator()
                refreshIcon.startAnimation(anim)
                // The no-argument Handler uses the current thread's looper, which in a click
                // handler is the main thread.
                Handler().postDelayed(DeviceRefreshTask(this, 1), 1200)
            }

            R.id.ll_web_cast -> {
                startActivityForResult(
                    Intent(
                        this,
                        FileBrowserActivity::class.java
                    ), 1000
                )
                MediaUtils.overrideSlideTransition(this)
            }

            R.id.tv_settings -> {
                try {
                    // Opens the system Wi-Fi settings. Any exception, such as no activity handling
                    // the intent, is only printed.
                    val callGPSSettingIntent = Intent(Settings.ACTION_WIFI_SETTINGS)
                    startActivity(callGPSSettingIntent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the shared native ad so the next screen loads its own. The callback is cleared
        // only if it still points here, so a newer registration is not wiped out.
        MediaUtils.nativeAd = null
        if (MediaUtils.loadingCallback === this) MediaUtils.loadingCallback = null
        // Matches the addListener and registerReceiver calls in initViews.
        DiscoveryManager.getInstance().removeListener(this)
        unregisterReceiver(wifiStateReceiver)
    }

    override fun onDeviceAdded(manager: DiscoveryManager, device: ConnectableDevice) {
        Log.d("SearchTVActivity", getString(R.string.onDeviceAdded))
        // Discovery callbacks can arrive off the main thread, so the view work is posted to the UI
        // thread as a task.
        Util.runOnUI(DeviceRefreshTask(this, 2))
    }

    override fun onDeviceUpdated(manager: DiscoveryManager, device: ConnectableDevice) {
        Log.d("SearchTVActivity", getString(R.string.onDeviceUpdated))
        Util.runOnUI(DeviceChangeTask(this, 0))
    }

    override fun onDeviceRemoved(manager: DiscoveryManager, device: ConnectableDevice) {
        Log.d("SearchTVActivity", getString(R.string.onDeviceRemoved))
        Util.runOnUI(DeviceChangeTask(this, 2))
    }

    override fun onDiscoveryFailed(manager: DiscoveryManager, error: ServiceCommandError) {
        Log.d("SearchTVActivity", getString(R.string.onDiscoveryFailed))
        Util.runOnUI(DeviceChangeTask(this, 1))
    }

    /**
     * Takes the row's image and progress views so that DeviceConnectTask can update them while it
     * connects on the UI thread.
     */
    fun connectToDevice(device: ConnectableDevice, imageView: ImageView?, progressBar: ProgressBar?) {
        Log.d("SearchTVActivity", getString(R.string.connectToDevice))
        runOnUiThread(DeviceConnectTask(this, imageView, progressBar, device))
    }

    /**
     * Initialised during construction, before initViews registers it.
     */
    private val wifiStateReceiver = NetworkChangeReceiver(this, 8)
    @JvmField
    val wifiStateHandler: SearchTVDeviceListener = SearchTVDeviceListener(this)
    /**
     * A user who became premium while away finds the ad views removed on return.
     */
    override fun onResume() {
        super.onResume()
        if (PremiumManager.getInstance().isPremium) {
            adContainer.removeAllViews()
        }
    }
    companion object {
        /**
         * Shared by all instances; set by groupDevices for a DIAL FireTV entry and when a Fire TV
         * connects.
         */
        @JvmField
        var fireTvIp = ""
        /**
         * Starts this screen from any activity and applies the shared slide transition.
         */
        @JvmStatic
        fun launch(activity: Activity) {
            activity.startActivity(
                Intent(
                    activity,
                    SearchTVActivity::class.java
                )
            )
            MediaUtils.overrideSlideTransition(activity)
        }
    }
}
