/*
 * Static helpers shared by the media screens. MediaStore queries group images and videos by bucket
 * into MediaGroup lists, each headed by an all-items group that getAllImages or getAllVideos
 * builds with a second query. Element-name lookups for kotlinx.serialization fall back to
 * JsonNames alternatives. Ad-loading entry points check connectivity, a remote or policy flag,
 * premium status and one ad field each, and start a load only while that field is null. The ad
 * fields are mutable globals shared by all callers.
 */
package app.media

import adholder.AdObject
import analytics.EventLogger
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.database.Cursor
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.os.Build
import android.provider.MediaStore
import android.util.AttributeSet
import android.util.Log
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import app.ads.AdEventListener
import app.ads.AdLoadCallback
import app.ads.AdSlotHolder
import app.ads.AdStateListener
import app.ads.NativeAdHost
import app.ads2.AdManager
import app.bindings.NativeAdGuideBaseBinding
import premium.PremiumManager
import com.belvarex.screenmirroring2.miracast.casttv.R
import config.AdPolicy
import model.MediaGroup
import model.TrackInfo
import model.VideoItem
import network.NetworkUtils
import tracking.TrackingHelper
import ui.NetworkAdFragment
import app.cache.ContextKey
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNames
import java.util.Locale
import java.util.Vector
import java.util.concurrent.ConcurrentHashMap
import java.util.logging.Level
import java.util.logging.Logger

object MediaUtils {
    /**
     * Read only by showOnboardingNativeAd, which casts it to NetworkAdFragment; an instance of any
     * other NativeAdHost type there throws ClassCastException.
     */
    @JvmField
    var nativeAds: NativeAdHost? = null

    @JvmField
    var adListener: AdLoadCallback? = null

    @JvmField
    var secondGuideNativeAd: AdObject? = null
    @JvmField
    var nativeAd: AdObject? = null

    @JvmField
    var bannerAd: AdSlotHolder? = null

    @JvmField
    var loadingCallback: AdStateListener? = null
    /**
     * Invoked by showNativeAd when there is no connected network, before any flag is checked.
     */
    @JvmField
    var noNetworkCallback: AdStateListener? = null

    @JvmField
    var lastAdTime: Long = 0
    @JvmField
    val recentCache = ContextKey(20)
    /**
     * Order matters: wrapWithThemeOverlay reads index 0 as the view's own theme and index 1 as the
     * fallback.
     */
    @JvmField
    val THEME_ATTRS = intArrayOf(android.R.attr.theme, R.attr.theme)

    /**
     * Single entry, read at index 0 in wrapWithThemeOverlay.
     */
    @JvmField
    val MATERIAL_THEME_OVERLAY_ATTR = intArrayOf(R.attr.materialThemeOverlay)

    @JvmStatic
    fun trackScreenTransition(fromActivity: String, to: String?) {
        // Makes sure the tracking helper is initialised before logging.
        TrackingHelper
        Log.d("ITGTrackingHelper", "fromScreenToScreen: $fromActivity to $to")
        // The event name joins both screens with an underscore: "Home" and "Player" give
        // "Home_Player", and a null to gives "Home_null".
        EventLogger.getInstance().logEvent(null, "${fromActivity}_$to")
    }

    // Maps every alternative name declared on an element to that element's index.
    @JvmStatic
    fun indexByNames(serviceDescriptor: SerialDescriptor): Map<String, Int> {
        val n = serviceDescriptor.elementsCount
        var map: MutableMap<String, Int>? = null

        for (i in 0 until n) {
            val annotations = serviceDescriptor.getElementAnnotations(i) as Iterable<*>
            val serialName = annotations.filterIsInstance<JsonNames>()
            // Only an element with exactly one JsonNames annotation contributes; with none or
            // several, singleOrNull gives null and the element is skipped.
            val possibleNames = serialName.singleOrNull()

            if (possibleNames != null) {
                for (name in possibleNames.names) {
                    // Created lazily, so a descriptor with no alternative names gets the empty map
                    // below.
                    if (map == null) map = ConcurrentHashMap(serviceDescriptor.elementsCount)

                    // A name claimed by two elements throws, and so does a name listed twice on
                    // the same element, because the first entry is already in the map. Names are
                    // not checked against elements' primary serial names.
                    if (name in map) {
                        throw SerializationException("The suggested name '$name' for property ${serviceDescriptor.getElementName(i)} is already one of the names for property ${serviceDescriptor.getElementName(map.getValue(name))} in $serviceDescriptor")
                    }

                    map[name] = i
                }
            }
        }

        return map ?: emptyMap()
    }

    // -3 marks an unknown element name.
    @JvmStatic
    fun findElementIndex(descriptor: SerialDescriptor, json: Json, name: String): Int {
        val index = descriptor.getElementIndex(name)
        // The alternative names are consulted only when the direct lookup fails and the
        // configuration allows alternative names; otherwise the direct result, including -3, is returned as is.
        if (index != -3 || !json.configuration.useAlternativeNames) return index

        // The map is built again on every fallback lookup; nothing here keeps it.
        val indices = indexByNames(descriptor)

        // A name missing from the map gives null, which becomes -3.
        return indices[name] as Int? ?: -3
    }

    /**
     * Same lookup as findElementIndex, but it throws instead of returning -3. suffix is appended
     * verbatim, so callers supply any leading space or punctuation.
     */
    @JvmStatic
    fun requireElementIndex(descriptor: SerialDescriptor, json: Json, name: String, suffix: String): Int {
        val index = findElementIndex(descriptor, json, name)
        if (index != -3) return index
        throw SerializationException("${descriptor.serialName} does not contain element with name '$name'$suffix")
    }

    /**
     * Takes milliseconds and drops fractions of a second. 3725000 gives 3725 s, which is 1 h, 2
     * min, 5 s, formatted as "1:02:05". 65000 gives "1:05". Minutes are not zero-padded when there
     * are no hours. Locale.US keeps ASCII digits.
     */
    @JvmStatic
    fun formatDuration(duration: Long): String {
        val totalSeconds = (duration / 1000).toInt()
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds % 3600) / 60
        val seconds = totalSeconds % 60

        return if (hours > 0) {
            String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format(Locale.US, "%d:%02d", minutes, seconds)
        }
    }

    @JvmStatic
    fun getAudioTracks(activity: Activity): java.util.ArrayList<TrackInfo> {
        val arrayList = java.util.ArrayList<TrackInfo>()
        try {
            // Columns are read by position, so the projection order fixes the mapping: 0 is the
            // path, 1 the title and 3 the artist. The album at index 2 is read and dropped.
            val query = activity.contentResolver.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                arrayOf("_data", "title", "album", "artist"), null, null, null
            )
            // A null cursor yields the empty list.
            if (query != null) {
                while (query.moveToNext()) {
                    val trackInfo = TrackInfo()
                    val string = query.getString(0)
                    val string2 = query.getString(1)
                    query.getString(2)
                    val string3 = query.getString(3)
                    trackInfo.title = string2
                    trackInfo.artist = string3
                    trackInfo.path = string
                    arrayList.add(trackInfo)
                }
                query.close()
                return arrayList
            }
            return arrayList
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure returns a new empty list, so tracks read before the failure are dropped.
            return java.util.ArrayList<TrackInfo>()
        }
    }

    @JvmStatic
    fun getImageAlbums(activity: Activity): java.util.ArrayList<MediaGroup> {
        val groups = java.util.ArrayList<MediaGroup>()
        val albums = java.util.ArrayList<MediaGroup>()
        // Names of buckets that already have a group, checked before searching groups for the
        // matching title.
        val groupNames = Vector<String?>()
        val projection = arrayOf("bucket_display_name", "_data", "_id")
        val cursor: Cursor? = try {
            activity.contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, null
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (cursor != null && cursor.count > 0) {
            if (cursor.moveToFirst()) {
                val bucketColumn = cursor.getColumnIndex("bucket_display_name")
                val dataColumn = cursor.getColumnIndex("_data")
                val idColumn = cursor.getColumnIndex("_id")
                do {
                    val bucket = cursor.getString(bucketColumn)
                    val path = cursor.getString(dataColumn)
                    val id = cursor.getString(idColumn)
                    val item = VideoItem()
                    item.path = path
                    // Parsed only as a check; a non-numeric id throws.
                    Integer.valueOf(id)
                    if (groupNames.contains(bucket)) {
                        // Stops at the first group with an equal title; each bucket name appears
                        // only once in groups.
                        for (group in groups) {
                            try {
                                if (group.title.equals(bucket)) {
                                    group.items.add(item)
                                    break
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    } else {
                        val group = MediaGroup(bucket, java.util.ArrayList<Any?>())
                        group.items.add(item)
                        groups.add(group)
                        groupNames.add(bucket)
                    }
                } while (cursor.moveToNext())
            }
            // A second, independent query sorted by date taken, newest first, so its order can
            // differ from the bucket groups.
            val allPhotos = getAllImages(activity)
            // Read only to require at least one photo.
            allPhotos[0].path
            albums.add(MediaGroup("All Photo", allPhotos))
            albums.addAll(groups)
            cursor.close()
        } else {
            cursor?.close()
        }
        return albums
    }

    @JvmStatic
    @Suppress("DEPRECATION")
    fun getAllImages(activity: Activity): java.util.ArrayList<VideoItem> {
        // Each row's path is passed as both the second and third VideoItem constructor argument.
        val projection = arrayOf("title", "_data", "_id")
        val images = java.util.ArrayList<VideoItem>()
        try {
            // managedQuery ties the cursor to the activity. Any failure is printed, and the images
            // read so far are returned.
            val cursor = activity.managedQuery(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null,
                "datetaken DESC"
            )
            for (i in 0 until cursor.count) {
                cursor.moveToPosition(i)
                val titleColumn = cursor.getColumnIndex("title")
                val dataColumn = cursor.getColumnIndex("_data")
                val title = cursor.getString(titleColumn)
                val path = cursor.getString(dataColumn)
                images.add(VideoItem(title, path, path))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return images
    }

    @JvmStatic
    fun getVideoAlbums(activity: Activity): java.util.ArrayList<MediaGroup> {
        val groups = Vector<MediaGroup>()
        val albums = java.util.ArrayList<MediaGroup>()
        val groupNames = Vector<String?>()
        val projection = arrayOf("bucket_display_name", "_data", "title", "_id", "duration")
        val cursor: Cursor? = try {
            activity.contentResolver.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, null
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (cursor != null && cursor.count > 0) {
            if (cursor.moveToFirst()) {
                val bucketColumn = cursor.getColumnIndex("bucket_display_name")
                val titleColumn = cursor.getColumnIndex("title")
                val dataColumn = cursor.getColumnIndex("_data")
                val idColumn = cursor.getColumnIndex("_id")
                val durationColumn = cursor.getColumnIndex("duration")
                do {
                    val bucket = cursor.getString(bucketColumn)
                    val title = cursor.getString(titleColumn)
                    val path = cursor.getString(dataColumn)
                    val id = cursor.getString(idColumn)
                    val duration = cursor.getLong(durationColumn)
                    if (duration > 0L) {
                        val item = VideoItem()
                        item.name = title
                        item.path = path
                        item.duration = duration
                        // Parsed only as a check; a non-numeric id throws.
                        Integer.valueOf(id)
                        if (groupNames.contains(bucket)) {
                            for (group in groups) {
                                try {
                                    if (group.title.equals(bucket)) {
                                        group.items.add(item)
                                        break
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        } else {
                            val group = MediaGroup(bucket, java.util.ArrayList<Any?>())
                            group.items.add(item)
                            groups.add(group)
                            groupNames.add(bucket)
                        }
                    }
                } while (cursor.moveToNext())
            }
            // Closed here before the second query, unlike getImageAlbums, which closes after
            // building the list.
            cursor.close()
            // Applies the same positive-duration filter, so this list and the bucket groups cover
            // the same rows.
            val allVideos = getAllVideos(activity)
            // Read only to require at least one video.
            allVideos[0].path
            albums.add(MediaGroup("All Video", allVideos))
            albums.addAll(groups)
        } else {
            cursor?.close()
        }
        return albums
    }

    @JvmStatic
    @Suppress("DEPRECATION")
    fun getAllVideos(activity: Activity): java.util.ArrayList<VideoItem> {
        java.util.ArrayList<VideoItem>()
        val projection = arrayOf("title", "_data", "_id", "duration")
        val videos = java.util.ArrayList<VideoItem>()
        try {
            val cursor = activity.managedQuery(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null,
                "datetaken DESC"
            )
            for (i in 0 until cursor.count) {
                cursor.moveToPosition(i)
                val titleColumn = cursor.getColumnIndex("title")
                val dataColumn = cursor.getColumnIndex("_data")
                val durationColumn = cursor.getColumnIndex("duration")
                val title = cursor.getString(titleColumn)
                val path = cursor.getString(dataColumn)
                // Duration is read twice, once for the check and once for the item; only positive
                // durations are kept.
                if (cursor.getLong(durationColumn) > 0L) {
                    videos.add(VideoItem(title, path, path, cursor.getLong(durationColumn)))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return videos
    }

    // Replaces each "%s" with the next argument; arguments left over are appended in brackets.
    @JvmStatic
    fun formatLenient(template: String, vararg args: Any?): String {
        // The entries of the args array are overwritten with their string forms.
        @Suppress("UNCHECKED_CAST")
        val values = args as Array<Any?>
        for (index in values.indices) {
            val arg = values[index]
            // A null becomes "null". A toString that throws is replaced by
            // "<ClassName@hexIdentityHash threw ExceptionClass>", and a warning is logged.
            values[index] = if (arg == null) {
                "null"
            } else {
                try {
                    arg.toString()
                } catch (e: Exception) {
                    val objectToString =
                        arg.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(arg))
                    Logger.getLogger("com.google.common.base.Strings")
                        .log(Level.WARNING, "Exception during lenientFormat for $objectToString", e)
                    "<" + objectToString + " threw " + e.javaClass.name + ">"
                }
            }
        }
        // Capacity is a guess of 16 characters per argument; the builder still grows as needed.
        val builder = StringBuilder(template.length + 16 * values.size)
        var templateStart = 0
        var i = 0
        while (i < values.size) {
            // Example: template "a%sb%s" with args 1, 2, 3 gives "a1", then "b2", then finds no
            // third "%s" and ends "a1b2 [3]". With fewer args than placeholders, the remaining
            // "%s" stay literal.
            val placeholderStart = template.indexOf("%s", templateStart)
            if (placeholderStart == -1) {
                break
            }
            builder.append(template, templateStart, placeholderStart)
            builder.append(values[i])
            templateStart = placeholderStart + 2
            i++
        }
        builder.append(template, templateStart, template.length)
        if (i < values.size) {
            builder.append(" [")
            builder.append(values[i])
            for (rest in i + 1 until values.size) {
                builder.append(", ")
                builder.append(values[rest])
            }
            builder.append(']')
        }
        return builder.toString()
    }

    @JvmStatic
    fun showBackInterstitial(activity: Activity) {
        var enable = false
        // If AdPolicy is not initialised or the read throws, enable stays false and nothing
        // happens.
        try {
            if (AdPolicy.isInitialized)
                enable = AdPolicy.remoteConfig.getBoolean("on_inter_back_news")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (enable) {
            val connectivityManager =
                activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Unlike showNativeAd, the offline case returns silently with no callback.
            if (connectivityManager.activeNetworkInfo == null || !NetworkUtils.isConnected(
                    connectivityManager
                )
            ) return

            if (!PremiumManager.getInstance().isPremium && backInterstitial == null) {
                AdManager.getInstance().loadInterstitial(
                    activity,
                    "YOUR_BACK_INTER_AD_UNIT_ID",
                    AdEventListener(1)
                )
            }
        }
    }

    @JvmStatic
    fun showNativeAd(activity: Activity) {
        val connectivityManager =
            activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (
            connectivityManager.activeNetworkInfo == null || !NetworkUtils.isConnected(
                connectivityManager
            )
        ) {
            noNetworkCallback?.onDismissed()
            return
        }

        var enable = false
        try {
            if (AdPolicy.isInitialized) enable = AdPolicy.remoteConfig.getBoolean("native_screen_mirroring_news")

        } catch (e: Exception) {
            e.printStackTrace()
        }
        // No load starts once screenMirrorNativeAd is set.
        if (enable && !PremiumManager.getInstance().isPremium && screenMirrorNativeAd == null) {
            AdManager.getInstance().loadNativeAds(
                activity,
                "YOUR_MIRRORING_NATIVE_AD_UNIT_ID",
                R.layout.native_large_mirroring_small,
                AdEventListener(6)
            )
        }
    }

    /**
     * Checked by showBackInterstitial; while non-null, no further back interstitial load starts.
     */
    @JvmField
    var backInterstitial: AdSlotHolder? = null

    @JvmField
    var interstitialAd: AdObject? = null
    @JvmField
    var rewardedAd: AdObject? = null
    @JvmField
    var mirroringNativeAd: AdObject? = null
    @JvmField
    var guideNativeAd: AdObject? = null
    /**
     * Checked by showNativeAd; while non-null, no further load starts.
     */
    @JvmField
    var screenMirrorNativeAd: AdObject? = null

    @JvmStatic
    fun showOnboardingNativeAd(isOnboardingNative: Boolean, activity: Activity) {
        val connectivityManager =
            activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // When offline, the container of the fragment held in nativeAds is hidden, but only while
        // that fragment is attached to an activity. Nothing is loaded.
        if (connectivityManager.activeNetworkInfo == null || !NetworkUtils.isConnected(
                connectivityManager
            )
        ) {
            val fragmentNative = nativeAds
            if (fragmentNative != null) {
                val fgnb = fragmentNative as NetworkAdFragment
                if (fgnb.activity != null) {
                    (fgnb.binding as NativeAdGuideBaseBinding).adContainer.visibility = View.GONE
                }
            }
            return
        }

        // The alternate unit id is used when isOnboardingNative is true; no load starts once
        // guideNativeAd is set.
        if (AdPolicy.isAdEnabled() && !PremiumManager.getInstance().isPremium && guideNativeAd == null) {
            AdManager.getInstance()
                .loadNativeAds(
                    activity,
                    if (!isOnboardingNative) "YOUR_ONBOARDING_NATIVE_AD_UNIT_ID" else "YOUR_ONBOARDING_NATIVE_ALT_AD_UNIT_ID",
                    R.layout.native_onbroading,
                    AdEventListener(7)
                )
        }
    }

    @JvmStatic
    fun adjustedTypeface(configuration: Configuration, typeface: Typeface?): Typeface? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
            configuration.fontWeightAdjustment != Int.MAX_VALUE && configuration.fontWeightAdjustment != 0 && typeface != null) {
            val typefaceWeight = typeface.weight
            return Typeface.create(
                typeface,
                androidx.core.math.MathUtils.clamp(configuration.fontWeightAdjustment + typefaceWeight, 1, 1000),
                typeface.isItalic
            )
        }
        return null
    }

    @JvmStatic
    fun interleave(s1: String, s2: String): String {
        require(!(s1.length - s2.length < 0 || s1.length - s2.length > 1)) { "Invalid input received" }
        val builder = StringBuilder(s1.length + s2.length)
        for (i in s1.indices) {
            builder.append(s1[i])
            if (s2.length > i) builder.append(s2[i])
        }
        return builder.toString()
    }

    @JvmStatic
    @Suppress("DEPRECATION")
    fun overrideSlideTransition(activity: Activity) {
        activity.overridePendingTransition(
            R.anim.slide_in_right,
            R.anim.slide_out_left
        )
    }

    @JvmStatic
    fun playAnimatorsTogether(
        animatorSet: AnimatorSet,
        items: ArrayList<Animator>
    ) {
        var maxDuration: Long = 0
        for (animator in items) {
            maxDuration = Math.max(maxDuration, (animator.startDelay + animator.duration))
        }
        val maxDurationAnimator: ValueAnimator = ValueAnimator.ofInt(0, 0)
        maxDurationAnimator.setDuration(maxDuration)
        items.add(0, maxDurationAnimator)
        animatorSet.playTogether(items)
    }

    // Get the context with a new theme based on a theme overlay attribute.
    @JvmStatic
    fun wrapWithThemeOverlay(
        context: Context,
        attrs: AttributeSet?, defStyleAttr: Int,
        defStyleRes: Int
    ): Context {
        val attributes = context.obtainStyledAttributes(
            attrs,
            MATERIAL_THEME_OVERLAY_ATTR,
            defStyleAttr,
            defStyleRes
        )
        // 0 when no overlay is set, in which case the context is returned unchanged.
        val overlayResId = attributes.getResourceId(0, 0)
        attributes.recycle()

        // A ContextThemeWrapper whose theme already equals this overlay is returned unchanged, so
        // the same overlay is not wrapped twice.
        val alreadyWrapped = context is ContextThemeWrapper && context.themeResId == overlayResId
        if (overlayResId != 0 && !alreadyWrapped) {
            val themedContext = ContextThemeWrapper(context, overlayResId)

            // Read from the original context, not the wrapper. The view's theme (index 0), or the
            // fallback at index 1 when it is unset, is applied on top of the overlay with force
            // set to true, so its values override the overlay's.
            val ta = context.obtainStyledAttributes(attrs, THEME_ATTRS)
            var theme = ta.getResourceId(0, 0)
            val appTheme = ta.getResourceId(1, 0)
            ta.recycle()
            if (theme == 0) {
                theme = appTheme
            }

            if (theme != 0) {
                themedContext.theme.applyStyle(theme, true)
            }
            return themedContext
        }
        return context
    }
}
