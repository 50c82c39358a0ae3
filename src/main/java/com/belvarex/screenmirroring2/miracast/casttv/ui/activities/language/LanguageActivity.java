/*
 * Lets the user pick an app language from a list and, unless opened from settings, shows a native
 * ad area at the bottom. initViews submits LanguageListProvider.languages to the adapter and
 * routes its toggle and select events to LanguageSelectListener with codes 0 and 1. Outside the
 * settings flow it also stores this activity in the static MediaUtils.noNetworkCallback and fills
 * the ad frame. The AdStateListener callbacks onLoaded and onDismissed later refresh or hide that
 * frame. onDestroy clears the static reference, and openMainActivity starts the main screen and
 * closes this one.
 */
package com.belvarex.screenmirroring2.miracast.casttv.ui.activities.language;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.language.LanguageAdapter;

import languages.LanguageListProvider;
import languages.LanguageSelectListener;
import languages.ShimmerRunnable;

import app.media.MediaUtils;

import com.belvarex.screenmirroring2.miracast.casttv.R;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.main.MainActivity;

import app.ads.AdStateListener;

import base.BaseAdsActivity;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;

import app.bindings.RemoteBaseBinding;

import app.ads2.AdManager;

import utils.ViewUtils;

import premium.PremiumManager;

public final class LanguageActivity extends BaseAdsActivity implements AdStateListener {

    /**
     * Assigned 0 once in the static initializer below.
     */
    public static final int DEFAULT_POSITION;
    public final LanguageAdapter languageAdapter = new LanguageAdapter();
    /**
     * Decides whether onLoaded shows the shimmer placeholder or the native ad.
     */
    public boolean useShimmerAds;
    /**
     * While true, showShimmerAd returns at once without touching the ad frame.
     */
    public boolean shimmerShown;
    public String selectedLanguageCode = "en";
    public int selectedPosition = 1;

    static {
        DEFAULT_POSITION = 0;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_language;
    }

    @Override
    public final void bindClickListeners() {
        final RemoteBaseBinding layoutContainer = (RemoteBaseBinding) getBinding();

        // Code 7 picks the action inside ScreenClickListener for the icon click.
        layoutContainer.iconImage.setOnClickListener(new com.applovin.mediation.nativeAds.ScreenClickListener(this, 7));
    }

    @Override
    public final void initViews() {
        final RecyclerView languageList = ((RemoteBaseBinding) getBinding()).recyclerView;

        // Fixed size lets the RecyclerView skip re-measuring itself when list contents change.
        languageList.setHasFixedSize(true);
        languageList.setAdapter(languageAdapter);
        languageAdapter.submitList(LanguageListProvider.languages);
        languageAdapter.onToggle = new LanguageSelectListener(this, 0);
        languageAdapter.onSelect = new LanguageSelectListener(this, 1);

        // From settings the bottom bar is emptied, and neither the ad nor the no-network callback
        // is set up.
        if (isStartedFromSettings()) {
            ((RemoteBaseBinding) getBinding()).bottomBar.removeAllViews();
        } else {
            // Receives the first-onboarding flag read from shared preferences along with this
            // activity.
            MediaUtils.showOnboardingNativeAd(isFirstOnBoarding(), this);
            // A static field references this activity until the activity is destroyed.
            MediaUtils.noNetworkCallback = this;
            showNativeAd();
        }

    }

    @Override
    public final void onStartSetup() {

    }

    public final void openMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        // Tags the launch with the simple class name "LanguageActivity" so the main screen knows
        // where it came from.
        intent.putExtra("key_tracking_screen_from", getClass().getSimpleName());
        startActivity(intent);

        finish();
        finish();
    }

    public final boolean isFirstOnBoarding() {
        SharedPreferences preferences = getSharedPrefs();
        Boolean defaultValue = Boolean.TRUE;
        KClass type = Reflection.getOrCreateKotlinClass(Boolean.class);
        // The requested type is fixed to Boolean, so the Kotlin class comparisons select the
        // boolean branch below.
        boolean isString = Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(String.class));
        String stringDefault = null;
        Integer intDefault = null;
        Float floatDefault = null;
        Long longDefault = null;
        Boolean value;
        // Preference lookup dispatched on the requested value type, defaulting to true
        if (isString) {
            value = (Boolean) (Object) preferences.getString("KEY_FIRST_ON_BOARDING",
                    (Object) defaultValue instanceof String ? (String) (Object) defaultValue : stringDefault);
        } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(int.class))) {
            if ((Object) defaultValue instanceof Integer) {
                intDefault = (Integer) (Object) defaultValue;
            }
            value = (Boolean) (Object) Integer.valueOf(preferences.getInt("KEY_FIRST_ON_BOARDING",
                    intDefault != null ? intDefault.intValue() : -1));
        } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(boolean.class))) {
            // defaultValue is non-null, so the fallback is true and a missing key reads as true.
            value = preferences.getBoolean("KEY_FIRST_ON_BOARDING", defaultValue != null);
        } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(float.class))) {
            if ((Object) defaultValue instanceof Float) {
                floatDefault = (Float) (Object) defaultValue;
            }
            value = (Boolean) (Object) Float.valueOf(preferences.getFloat("KEY_FIRST_ON_BOARDING",
                    floatDefault != null ? floatDefault.floatValue() : -1.0F));
        } else {
            if (!Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(long.class))) {
                throw new UnsupportedOperationException("Not yet implemented");
            }
            if ((Object) defaultValue instanceof Long) {
                longDefault = (Long) (Object) defaultValue;
            }
            value = (Boolean) (Object) Long.valueOf(preferences.getLong("KEY_FIRST_ON_BOARDING",
                    longDefault != null ? longDefault.longValue() : -1L));
        }
        // Returns true when the stored flag is true or absent; for example, a stored false gives
        // false.
        return Intrinsics.areEqual(value, defaultValue);
    }

    public final boolean isStartedFromSettings() {
        // Without the extra this is false, which is the normal onboarding path.
        return getIntent().getBooleanExtra("START_SETTING_TO_LANG", false);
    }

    public final void showNativeAd() {
        // With no loaded ad, a premium user or a launch from settings, the frame is hidden and
        // nothing is populated.
        if (MediaUtils.interstitialAd == null || PremiumManager.getInstance().isPremium || isStartedFromSettings()) {
            ViewUtils.gone(((RemoteBaseBinding) getBinding()).contentFrame);
            return;
        } else ViewUtils.visible(((RemoteBaseBinding) getBinding()).contentFrame);

        // AdManager fills contentFrame with the ad and also receives the shimmer layout from the
        // binding.
        AdManager.getInstance().populateNativeAdView(
                this,
                MediaUtils.interstitialAd,
                ((RemoteBaseBinding) getBinding()).contentFrame,
                ((RemoteBaseBinding) getBinding()).adsShimmer.shimmerLayout
        );
    }

    public final void showShimmerAd() {

        if (shimmerShown) {
            return;
        }

        // Without a rewarded ad or when started from settings, the frame is hidden instead.
        if (MediaUtils.rewardedAd == null || isStartedFromSettings()) {
            ViewUtils.gone(((RemoteBaseBinding) getBinding()).contentFrame);
            return;
        } else ViewUtils.visible(((RemoteBaseBinding) getBinding()).contentFrame);

        // The large shimmer layout replaces whatever the frame held before.
        View v = LayoutInflater.from(this).inflate(R.layout.ads_shimmer_native_large, null);
        ((RemoteBaseBinding) getBinding()).contentFrame.removeAllViews();
        ((RemoteBaseBinding) getBinding()).contentFrame.addView(v);
        // Posting to the main looper with a 1 ms delay runs ShimmerRunnable (code 0) after the
        // current message finishes.
        new Handler(Looper.getMainLooper()).postDelayed(new ShimmerRunnable(this, 0), 1);

    }

    @Override public final void onDismissed() {
        // Hides the frame only when neither ad reference is available anymore.
        if (MediaUtils.interstitialAd == null && MediaUtils.rewardedAd == null)
            ViewUtils.gone(((RemoteBaseBinding) getBinding()).contentFrame);
    }


    @Override public final void onLoaded() {
        // Called when an ad finishes loading; the flag picks which of the two display paths
        // refreshes the frame.
        if (useShimmerAds) {
            showShimmerAd();
        } else {
            showNativeAd();
        }
    }

    @Override
    protected void onDestroy() {
        // The static slot is cleared only if it still points to this instance, so a newer
        // registration is kept.
        if (MediaUtils.noNetworkCallback == this) {
            MediaUtils.noNetworkCallback = null;
        }
        super.onDestroy();
    }


}
