/*
 * Runs the screen mirroring screen: a two-tab pager, a header and an ad slot. initViews registers
 * the activity on the default EventBus, wires pager and tabs, stores adStateCallback in
 * MediaUtils.noNetworkCallback and sets up the ad frame. onDestroy unregisters from the bus and
 * clears that callback only if it is still this instance's. The screen closes through
 * onBackPressed, which first shows the back interstitial when one is loaded, or through a
 * KEY_EXIT_MIRROR_WEB event; both otherwise end in closeScreen. onStart and onStop flip the app
 * tracker's foreground flag.
 */
package com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.screen_mirroring

import android.net.ConnectivityManager
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager2.widget.ViewPager2

import app.media.MediaUtils

import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.tabs.TabLayout
import com.belvarex.screenmirroring2.miracast.casttv.MyApplication
import com.belvarex.screenmirroring2.miracast.casttv.R
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.screen_mirroring.service.ForegroundService

import base.BaseActivity

import app.tvconnect.ActivityFinishAction

import app.ads2.AdManager

import org.greenrobot.eventbus.ThreadMode

import app.dispatch2.DispatchRunnable

import premium.PremiumManager

import app.mirror.ui.ActivityCallback

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import pe.MediaPagerAdapter

import config.AdPolicy

import network.NetworkUtils

import model.TimeKey

import com.google.android.material.tabs.TabLayoutMediator

class ScreenMirrorActivity : BaseActivity(), View.OnClickListener {

    var backButton: ImageView? = null
    var premiumButton: ImageView? = null
    var viewPager: ViewPager2? = null
    var titleView: TextView? = null
    var tabTitles = arrayOf<String>()
    lateinit var adsFrame: FrameLayout
    lateinit var shimmerLayout: ShimmerFrameLayout
    /**
     * Built once per instance so onDestroy can compare it by identity with the shared
     * MediaUtils.noNetworkCallback.
     */
    private val adStateCallback = ActivityCallback(this, 0)

    override fun onBackPressed() {
        val paramAdsBack = MediaUtils.backInterstitial
        // A missing or not yet loaded interstitial does not delay leaving; the screen closes at
        // once instead.
        if (paramAdsBack != null && paramAdsBack.isLoaded()) {
            AdManager.getInstance().forceShowInterstitial(
                this,
                MediaUtils.backInterstitial,
                ActivityFinishAction(
                    this,
                    3
                ), false
            )
        } else {
            closeScreen()
        }
    }

    override fun onClick(view: View) {
        // The premium button also sends taps here but matches no branch, so they do nothing.
        if (view.id == R.id.imv_back) {
            onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // The identity check keeps a newer instance's callback, set in its own initViews, from
        // being cleared when this older instance is destroyed later.
        if (MediaUtils.noNetworkCallback === adStateCallback) MediaUtils.noNetworkCallback = null
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEventModel: TimeKey) {
        // Events with any other key are ignored.
        if (messageEventModel.key == "KEY_EXIT_MIRROR_WEB") {
            closeScreen()
        }
    }

    companion object {
        @JvmField
        val DEFAULT_VALUE = 0
    }

    override fun onResume() {
        super.onResume()
        // Exceptions are swallowed; adsFrame is lateinit, so reading it before initViews assigns
        // it would throw and be caught here.
        try {
            if (premiumButton != null) {
                premiumButton!!.setVisibility(View.GONE)
            }
            // Only removes the ad views; the frame's visibility is left unchanged.
            if (PremiumManager.getInstance().isPremium) {
                adsFrame.removeAllViews()
            }
        } catch (e: Exception) {
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_mirror
    }

    public override fun initExtras() {}

    override fun onStart() {
        // Set before super.onStart and cleared before super.onStop, so base class hooks already
        // see the new value.
        MyApplication.instance.appTracker.foreground = true
        super.onStart()
    }

    override fun onStop() {
        MyApplication.instance.appTracker.foreground = false
        super.onStop()
    }


    public override fun initViews() {
        // Paired with unregister in onDestroy; EventBus throws if the same subscriber registers
        // twice, so this must run once per instance.
        EventBus.getDefault().register(this)
        // The mediator lambda indexes this array by page position, so position 0 gets the smart TV
        // title and 1 the web browser title; a page beyond index 1 would throw.
        tabTitles = arrayOf(
            this.resources.getString(R.string.smart_tv),
            this.resources.getString(R.string.web_browser)
        )
        backButton = findViewById(R.id.imv_back)
        premiumButton = findViewById(R.id.cast_premium)
        val connectButton: ImageView = findViewById(R.id.cast_connect)
        connectButton.setVisibility(View.GONE)
        titleView = findViewById(R.id.tv_title)
        viewPager = findViewById(R.id.view_pager)
        viewPager!!.setAdapter(MediaPagerAdapter(this, 1))
        // With two pages, a limit of 2 keeps the page not on screen retained while switching tabs.
        viewPager!!.setOffscreenPageLimit(2)
        val tabLayout = findViewById<TabLayout>(R.id.tab_layout)
        // Links the tab titles to the pager pages
        TabLayoutMediator(tabLayout, viewPager!!) { tab, position ->
            tab.text = this.tabTitles[position]
        }.attach()
        // Open the second page while mirroring is already running
        if (ForegroundService.isRunning) {
            // Index 1 is the web browser tab, per the tabTitles order.
            viewPager!!.setCurrentItem(1)
        }
        titleView!!.setText(getString(R.string.screen_mirroring))
        premiumButton!!.setOnClickListener(this)
        backButton!!.setOnClickListener(this)
        // onResume hides it again on every resume as well.
        premiumButton!!.setVisibility(View.GONE)
        adsFrame = findViewById(R.id.fr_ads)
        shimmerLayout = findViewById(R.id.shimmer_large)
        MediaUtils.noNetworkCallback = adStateCallback
        updateAdsVisibility()
        MediaUtils.showBackInterstitial(this)
        MediaUtils.showNativeAd(this)
    }

    /**
     * Hides the ad frame when there is no active network, the network is not connected, ads are
     * disabled by policy, or the user is premium; a connected premium user still gets GONE.
     * Otherwise it shows a shimmer and posts a task 500 ms later on the calling thread's looper.
     */
    fun updateAdsVisibility() {
        val connectivityManager =
            this.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        if (connectivityManager.activeNetworkInfo == null || !NetworkUtils.isConnected(
                connectivityManager
            ) || !AdPolicy.isAdEnabled() || PremiumManager.getInstance().isPremium
        ) {
            adsFrame.setVisibility(View.GONE)
        } else {
            adsFrame.setVisibility(View.VISIBLE)
            // Placeholder shown until the native ad is loaded
            val shimmerView = LayoutInflater.from(this)
                .inflate(R.layout.ads_shimmer_native_small, null)
            // Clearing first means repeated calls leave a single placeholder rather than stacking
            // them.
            adsFrame.removeAllViews()
            adsFrame.addView(shimmerView)
            Handler().postDelayed(
                DispatchRunnable(
                    this,
                    11
                ), 500L
            )
        }
    }
}
