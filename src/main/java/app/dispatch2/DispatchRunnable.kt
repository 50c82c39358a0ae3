/*
 * Runs one deferred action on an untyped target, chosen by the integer kind. Each branch casts
 * target to the type that branch expects, so a kind paired with the wrong target throws
 * ClassCastException when run. The actions cover layout requests, syncing popup state, saving a
 * string queue to SharedPreferences, finishing a service bind request that took too long, shutting
 * down a media recorder, showing native ads, opening the soft keyboard, and passing the target to
 * static helpers. Any kind without its own branch, including negative values, falls to the else
 * branch.
 */
package app.dispatch2

import android.view.View
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.util.Log
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.app.TargetCallback
import app.ads.AdEventListener
import app.ads2.AdManager
import app.bindings.NativeAdGuideBaseBinding
import app.bindings.ShimmerGuideBaseBinding
import app.dialogs.AppPromptDialog
import app.media.MediaUtils
import cleanup.ResourceCleaner
import closer.ResourceCloser
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.messaging.WithinAppServiceConnection
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.screen_mirroring.ScreenMirrorActivity
import com.vungle.ads.a1_2
import com.vungle.ads.internal.executor.l_2
import com.vungle.ads.internal.z0_2
import com.vungle.ads.o0_2
import com.vungle.ads.s_2
import common.PrefsStringSet
import common.SheetSettleTask
import database.SqlAdQueryRunner
import device.DeviceIdProvider
import endicon.DropdownMenu
import endicon.PopupHolder
import fragments.SecondaryAdFragment
import ui.NetworkAdFragment
import network.NetworkUtils
import config.AdPolicy
import recorder.ScreenRecorder2
import tasks.TaskSource

/** Runs one of several deferred actions on [target], picked by [kind]. */
class DispatchRunnable(val target: Any?, val kind: Int) : Runnable {
    override fun run() { when (kind) {
        // Wraps the target in a TargetCallback with code 18 and gives it to the query runner's
        // runLocked. queryRunner is cast to SqlAdQueryRunner, so any other runner type throws.
        0 -> run { val c2 = target as ActionTarget; val g2 = TargetCallback(c2, 18); (c2.queryRunner as SqlAdQueryRunner).runLocked(g2) }
        // Only schedules a new layout pass and returns; nothing is measured here.
        1 -> run { (target as RecyclerView.LayoutManager).requestLayout(); return }
        // posted is cleared first so the task can be posted again; the sheet is then moved to the
        // target state.
        3 -> run { val a2 = target as SheetSettleTask; a2.posted = false; val b2 = a2.behavior as SideSheetBehavior<*>; b2.setState(a2.targetState) }
        4 -> run { (target as PopupHolder).setActive(true); return }
        // Reads isPopupShowing once and uses that value for both the checked state and
        // popupWasShowing, so the two always match.
        5 -> run { val d2 = target as DropdownMenu; val e2 = (d2.autoCompleteTextView.isPopupShowing); d2.setChecked(e2); d2.popupWasShowing = (e2) }
        6 -> run { (target as TextInputLayout).requestLayout(); return }
        // Calls refresh with false; the lock value is read but not used in this branch.
        7 -> run { val g2 = target as TaskSource; val h2 = TaskSource.lock; g2.refresh(false) }
        // Joins the queue into one string with the separator after every element, so the result
        // ends with a separator: the queue [a, b] with separator "," stores "a,b,". Holding the
        // queue's lock stops the queue from changing during the join. commit() writes
        // synchronously on the current thread.
        8 -> run { val i2 = target as PrefsStringSet; kotlin.synchronized(i2.queue) { val j2 = (i2.preferences as SharedPreferences).edit(); val k2 = i2.queueName; val l2 = StringBuilder(); for (m2 in (i2.queue)) { l2.append((m2)); l2.append((i2.separator)) }; j2.putString((k2), (l2).toString()).commit() } }
        // trySetResult does nothing if the task has already completed, so a late timeout cannot
        // throw on a finished bind request.
        9 -> run { val n2 = target as WithinAppServiceConnection.BindRequest; Log.w("FirebaseMessaging", "Service took too long to process intent: " + ((n2.intent).getAction()) + " finishing."); (n2.taskCompletionSource).trySetResult(null) }
        // Stop, reset, then release is the order MediaRecorder requires. A failed stop is logged
        // and reset and release still run; any later exception is logged and skips the remaining
        // steps, so mediaRecorder stays non-null.
        10 -> run { val o2 = target as ScreenRecorder2; val p2 = o2.tag; try { DeviceIdProvider.log(p2 + "try to stop media recorder..."); try { o2.mediaRecorder?.stop() } catch (e3: java.lang.RuntimeException) { DeviceIdProvider.logError(e3) }; DeviceIdProvider.log(p2 + "stop done..."); o2.mediaRecorder?.reset(); DeviceIdProvider.log(p2 + "reset done..."); o2.mediaRecorder?.release(); DeviceIdProvider.log(p2 + "release done..."); o2.mediaRecorder = null; DeviceIdProvider.log(p2 + "all things done...") } catch (e2: java.lang.Exception) { DeviceIdProvider.logError(e2) } }
        // If a native ad is already cached in MediaUtils.screenMirrorNativeAd, it is shown in
        // adsFrame at once. Otherwise a new load starts, with shimmerLayout as the placeholder and
        // an AdEventListener built with code 10.
        11 -> run { val q2 = target as ScreenMirrorActivity; val r2 = ScreenMirrorActivity.DEFAULT_VALUE; if (MediaUtils.screenMirrorNativeAd != null) { AdManager.getInstance().populateNativeAdView(q2, MediaUtils.screenMirrorNativeAd, q2.adsFrame, q2.shimmerLayout) } else { AdManager.getInstance().loadNativeAdWithLayout(q2, q2.adsFrame, q2.shimmerLayout, AdEventListener(10)) } }
        12 -> run {
            // "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
            val s2 = target as NetworkAdFragment; val t2 = NetworkAdFragment.DEFAULT_VALUE; val u2 = (s2.requireActivity()).getSystemService("connectivity") as ConnectivityManager
            // The ad container becomes visible only when there is an active network, NetworkUtils
            // reports a connection, AdPolicy has ads enabled and a guide ad is cached. In every
            // other case it is set to GONE and no load is started.
            val v2 = u2.activeNetworkInfo; if (((v2 != null && (NetworkUtils.isConnected(u2)) == true)) && (AdPolicy.isAdEnabled()) == true) { if (MediaUtils.guideNativeAd != null) { ((s2.getBinding() as NativeAdGuideBaseBinding).adContainer).setVisibility(View.VISIBLE); AdManager.getInstance().populateNativeAdView(s2.requireActivity(), MediaUtils.guideNativeAd, (s2.getBinding() as NativeAdGuideBaseBinding).adContainer, (s2.getBinding() as NativeAdGuideBaseBinding).shimmerInclude.shimmerLayout) } else { ((s2.getBinding() as NativeAdGuideBaseBinding).adContainer).setVisibility(View.GONE) } } else { ((s2.getBinding() as NativeAdGuideBaseBinding).adContainer).setVisibility(View.GONE) }
        }
        13 -> run {
            // Follows the same network and policy checks as the previous branch, but uses
            // secondGuideNativeAd and a ShimmerGuideBaseBinding.
            val w2 = target as SecondaryAdFragment; val x2 = SecondaryAdFragment.DEFAULT_VALUE; val y2 = (w2.requireActivity()).getSystemService("connectivity") as ConnectivityManager
            val z2 = y2.activeNetworkInfo; if (((z2 != null && (NetworkUtils.isConnected(y2)) == true)) && (AdPolicy.isAdEnabled()) == true) { if (MediaUtils.secondGuideNativeAd != null) { ((w2.getBinding() as ShimmerGuideBaseBinding).adContainer).setVisibility(View.VISIBLE); AdManager.getInstance().populateNativeAdView(w2.requireActivity(), MediaUtils.secondGuideNativeAd, (w2.getBinding() as ShimmerGuideBaseBinding).adContainer, (w2.getBinding() as ShimmerGuideBaseBinding).shimmerInclude.shimmerLayout) } else { ((w2.getBinding() as ShimmerGuideBaseBinding).adContainer).setVisibility(View.GONE) } } else { ((w2.getBinding() as ShimmerGuideBaseBinding).adContainer).setVisibility(View.GONE) }
        }
        // Focus is requested first because showSoftInput acts on the focused view. Flag 1 is
        // InputMethodManager.SHOW_IMPLICIT.
        14 -> run { val r = target as EditText; val a1 = AppPromptDialog.DEFAULT_MODE; r.requestFocus(); (r.getContext().getSystemService("input_method") as InputMethodManager).showSoftInput(r, 1) }
        // This branch and the ones that follow pass the cast target to a static method of its own
        // type, then return.
        15 -> run { s_2.c(target as l_2); return }
        16 -> run { o0_2.b(target as o0_2); return }
        17 -> run { z0_2.a(target as a1_2); return }
        18 -> run { ResourceCleaner.clean(target as ResourceCleaner); return }
        19 -> run { ResourceCloser.close(target as ResourceCloser); return }
        else -> run { com.vungle.ads.internal.util.h_2.a(target as com.vungle.ads.internal.util.h_2); return }
    } }
}
