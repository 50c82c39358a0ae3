/*
 * Shows one kind of device media, chosen by the "media_type" intent extra, in a two-tab pager,
 * with cast, premium and back controls on the toolbar. setupViews reads the extra, wires the views
 * and decides whether to show a banner. loadMediaData switches on the mediaType value that
 * setupViews stores, so it only starts a task once setupViews has run. Back navigation goes
 * through a shared back interstitial kept in MediaUtils, which is prepared at the end of
 * setupViews. onResume refreshes the cast icon and removes the banner when the user is premium.
 */
package com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.media

import android.annotation.SuppressLint
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager2.widget.ViewPager2

import app.media.MediaUtils

import com.connectsdk.TVConnectController
import com.google.android.material.tabs.TabLayout
import com.belvarex.screenmirroring2.miracast.casttv.R
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.SearchTVActivity
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.sub.IAPActivity

import db.ActionCallback

import app.tasks.DeviceMediaLoadTask
import app.tasks.IptvLoadTask

import base.BaseActivity

import app.dispatch.TaskAdapter

import app.media.render.MultiTypeHandler

import app.dialogs.DeviceDialog

import drive.ConnectDialogCallback

import app.tvconnect.ActivityFinishAction

import app.ads2.AdManager

import config.AdPolicy

import network.NetworkUtils

import pe.BannerAdCallback
import pe.MediaPagerAdapter

import premium.PremiumManager

import com.google.android.material.tabs.TabLayoutMediator

import java.util.ArrayList

class MediaFirstActivity : BaseActivity(), View.OnClickListener {

    /**
     * Compared case-insensitively with "Photo", "Video" and "Audio". It stays empty until
     * setupViews reads the extra, and any other value makes loadMediaData start no task.
     */
    @JvmField var mediaType: String = ""
    lateinit var viewPager: ViewPager2
    lateinit var premiumView: ImageView
    lateinit var backView: ImageView
    /**
     * Each array holds the all-items title first and the album title second.
     */
    lateinit var tabTitlesPhoto: Array<String>
    lateinit var tabTitlesVideo: Array<String>
    @JvmField var castConnectView: ImageView? = null
    @JvmField var albumList: ArrayList<Any>? = null
    @JvmField var itemList: ArrayList<Any>? = null
    lateinit var titleView: TextView
    lateinit var bannerContainer: FrameLayout

    /**
     * The ad is force-shown only when the shared back interstitial exists and has loaded, with an
     * ActivityFinishAction attached. Otherwise closeScreen runs at once.
     */
    override fun onBackPressed() {
        if (MediaUtils.backInterstitial != null && MediaUtils.backInterstitial!!.isLoaded()) {
            AdManager.getInstance().forceShowInterstitial(
                this,
                MediaUtils.backInterstitial,
                ActivityFinishAction(this,1),
                true
            )
        } else {
            closeScreen()
        }
    }

    @SuppressLint("NonConstantResourceId")
    override fun onClick(view: View) {
        when (view.id) {
            // When a TV is connected, this opens a DeviceDialog showing the device name, with a
            // ConnectDialogCallback as its adapter. Otherwise it goes to the TV search screen.
            R.id.cast_connect -> if (TVConnectController.getInstance().isConnected) {
                val deviceDialog = DeviceDialog(
                    this, TVConnectController.getInstance().deviveName
                )
                deviceDialog.adapter = ConnectDialogCallback(this, deviceDialog, 6)
                deviceDialog.show()
            } else {
                SearchTVActivity.launch(this)
            }

            R.id.cast_premium -> startActivity(Intent(this, IAPActivity::class.java))
            // The back icon calls onBackPressed, so it gets the same interstitial handling as the
            // system back key.
            R.id.imv_back -> onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        // The connection state may change while this screen is hidden, so the icon is set again on
        // every resume.
        if (castConnectView != null) {
            castConnectView!!.setImageResource(if (TVConnectController.getInstance().isConnected) R.drawable.ic_cast_connected else R.drawable.ic_cast_not_connect)
        }
        premiumView!!.visibility = View.GONE
        // If the user became premium while this screen was hidden, the banner views are removed on
        // return.
        if (PremiumManager.getInstance().isPremium) {
            bannerContainer!!.removeAllViews()
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_list_media

    /**
     * Photo and Video both use DeviceMediaLoadTask, with mode 0 and mode 1 and different handlers.
     * Audio uses IptvLoadTask. Because the match ignores case, an extra of "photo" still loads
     * photos.
     */
    override fun loadMediaData() {
        when {
            mediaType.equals("Photo", ignoreCase = true) ->
                DeviceMediaLoadTask(this, com.bumptech.glide.manager.n_2(this,20), 0).execute()
            mediaType.equals("Video", ignoreCase = true) ->
                DeviceMediaLoadTask(this, MultiTypeHandler(this,18), 1).execute()
            mediaType.equals("Audio", ignoreCase = true) ->
                IptvLoadTask(0, this, ActionCallback(this,13))
                    .execute()
        }
    }

    override fun setupViews() {
        tabTitlesPhoto = arrayOf(
            this.resources.getString(R.string.txt_all_photo),
            this.resources.getString(R.string.txt_album_photo)
        )
        tabTitlesVideo = arrayOf(getString(R.string.txt_all_video), getString(R.string.txt_album_video))
        // The !! throws if the extra is absent, so every launch must pass "media_type".
        mediaType = intent.getStringExtra("media_type")!!

        backView = this.findViewById(R.id.imv_back)!!
        premiumView = this.findViewById(R.id.cast_premium)!!
        castConnectView = this.findViewById(R.id.cast_connect)
        titleView = this.findViewById(R.id.tv_title)!!

        mediaType.equals("Photo", ignoreCase = true)
        viewPager = this.findViewById(R.id.view_pager)!!
        viewPager!!.adapter = MediaPagerAdapter(this, 0)
        val tabLayout = this.findViewById<TabLayout>(R.id.tab_layout)!!
        // The mediator links the tab strip to the pager and takes its tab setup from TaskAdapter.
        TabLayoutMediator(tabLayout, viewPager!!, TaskAdapter(this,16)).attach()

        // The title shows the raw extra string, for example "Video".
        titleView.text = mediaType

        premiumView.setOnClickListener(this)
        backView.setOnClickListener(this)
        castConnectView!!.setOnClickListener(this)
        castConnectView!!.setImageResource(if (TVConnectController.getInstance().isConnected) R.drawable.ic_cast_connected else R.drawable.ic_cast_not_connect)
        bannerContainer = this.findViewById(R.id.fr_banner)!!

        // The banner is shown only when online, enabled by remote config and the user is not premium
        val connectivityManager = this.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        // The device counts as offline when there is no active network or when NetworkUtils
        // reports no connection. In that case the banner area is cleared.
        if (connectivityManager.activeNetworkInfo == null || !NetworkUtils.isConnected(
                connectivityManager
            )
        ) {
            bannerContainer.removeAllViews()
        } else {
            var isBanner: Boolean
            // Any exception while reading the ad flag or remote config falls back to no banner.
            try {
                isBanner = if (AdPolicy.isAdEnabled()) {
                    val remoteConfig = AdPolicy.remoteConfig
                    remoteConfig.getBoolean("banner_media_news")
                } else {
                    false
                }
            } catch (e: Exception) {
                e.printStackTrace()
                isBanner = false
            }

            // Even when remote config enables the banner, premium users never get one.
            if (!isBanner || PremiumManager.getInstance().isPremium) {
                bannerContainer.removeAllViews()
            } else {
                AdManager.getInstance().loadBanner(
                    this,
                    BannerAdCallback(0),
                    "ca-app-pub-0000000000000000/0000000000"
                )
            }
        }
        // This runs whatever the banner outcome, so onBackPressed can later find a loaded back
        // interstitial.
        MediaUtils.showBackInterstitial(this)
    }

    companion object {
        /**
         * This constant is 0, the index of the first tab, which holds the all-items page.
         */
        const val defaultTab = 0
    }
}
