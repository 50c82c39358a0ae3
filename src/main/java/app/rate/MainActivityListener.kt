/*
 * Handles two MainActivity events: a returned activity result and a rating bar change. On an OK
 * result it resets the cached native ad, installs a no-network callback, and either fires that
 * callback when offline or requests a new native ad when ads are allowed and the user is not
 * premium. It then chooses a rating prompt: a one-time dialog on the first launch, or the inline
 * rate layout alternately shown and hidden. A rating change sends high ratings to the store,
 * thanks the user otherwise, and records that a rating was given.
 */
package app.rate

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.ads.AdEventListener
import app.ads2.AdManager
import app.dialogs.RateAppDialog
import app.mirror.ui.ActivityCallback
import callbacks.RateDialogListener
import com.belvarex.screenmirroring2.miracast.casttv.R
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.main.MainActivity
import network.NetworkUtils
import config.AdPolicy
import premium.PremiumManager
import app.prefs.AppPrefs
import app.media.MediaUtils
import com.willy.ratingbar.BaseRatingBar

class MainActivityListener(private val activity: MainActivity) :
    ActivityResultCallback<ActivityResult>, BaseRatingBar.OnRatingChangeListener {

    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // Clears the cached ad so the null check in the load branch below lets a fresh one be
            // requested.
            MediaUtils.mirroringNativeAd = null
            Log.d("main_result_launch", " reload ads")

            MediaUtils.noNetworkCallback = ActivityCallback(activity, 1)
            val connectivityManager =
                activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // A missing active network, or one that NetworkUtils reports as not connected, counts
            // as offline, and the callback's onDismissed runs instead of loading an ad.
            if (connectivityManager.activeNetworkInfo == null || !NetworkUtils.isConnected(
                    connectivityManager
                )
            ) {
                MediaUtils.noNetworkCallback?.onDismissed()
            } else if (AdPolicy.isAdEnabled() && !PremiumManager.getInstance().isPremium && MediaUtils.mirroringNativeAd == null) {
                AdManager.getInstance().loadNativeAds(
                    activity,
                    "YOUR_NATIVE_AD_UNIT_ID",
                    R.layout.native_large_cta_top,
                    AdEventListener(5)
                )
            }

            // The dialog is built and sized on every first-launch result but shown only while
            // key_rated is unset; the flag is saved before show, so the dialog appears at most
            // once.
            if (activity.launchCount == 1) {
                activity.dialog = RateAppDialog(activity, RateDialogListener(activity, 5))
                // On a 1080 px wide screen the dialog is 864 px wide and 1296 px tall.
                val dialogWidth = (0.8 * activity.resources.displayMetrics.widthPixels).toInt()
                val height = 1.5 * dialogWidth
                activity.dialog?.window?.setLayout(dialogWidth, height.toInt())
                if (!AppPrefs.getBoolean("key_rated")) {
                    val edit = AppPrefs.prefs.edit()
                    edit.putBoolean("key_rated", true)
                    edit.apply()
                    activity.dialog?.show()
                }
            } else if (activity.extraCount > 0) {
                activity.rateLayout.visibility = View.GONE
            } else if (!AppPrefs.getBoolean("key_rated_view")) {
                activity.rateLayout.visibility = View.VISIBLE
                activity.extraCount++
            }
        }
    }

    override fun onRatingChanged(f: Float) {
        // A rating below 4, such as 3.5, or any rating after one was already recorded, only thanks
        // the user and hides the layout; 4.0 or higher opens the store.
        if (f < 4.0f || AppPrefs.getBoolean("key_rated_view")) {
            Toast.makeText(activity, activity.getString(R.string.text_thank_you), Toast.LENGTH_SHORT)
                .show()
            activity.rateLayout.visibility = View.GONE
        } else {
            val packageName = activity.packageName
            try {
                val intent = Intent(
                    Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")
                )
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
                activity.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                activity.startActivity(
                    Intent(
                        Intent.ACTION_VIEW, Uri.parse(
                            "http://play.google.com/store/apps/details?id=$packageName"
                        )
                    )
                )
            }

        }
        // Saved on both branches, so later results skip the inline prompt and later ratings only
        // thank the user.
        val edit = AppPrefs.prefs.edit()
        edit.putBoolean("key_rated_view", true)
        edit.apply()
    }

}
