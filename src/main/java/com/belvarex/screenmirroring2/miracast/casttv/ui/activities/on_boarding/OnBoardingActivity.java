/*
 * Runs a four-page onboarding pager whose title and subtitle text follow the selected page, with a
 * native ad slot below it. The activity shares static state with AdManager: it registers itself as
 * adCallback in initViews, starts ad loads only when no onboarding ad is cached, and clears the
 * callback on destroy. The adLoaded flag lets showAd and showNativeAd fill the slot at most once
 * per instance. The skip button ends onboarding by writing two preference flags and then routing
 * on the intent extras.
 */
package com.belvarex.screenmirroring2.miracast.casttv.ui.activities.on_boarding;

import callbacks.AdCallback;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import base.BaseActivity;

import ads.AdManager;

import com.bumptech.glide.d_2;
import com.facebook.appevents.g_2;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.belvarex.screenmirroring2.miracast.casttv.R;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.SearchTVActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.main.MainActivity;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import adapter.OnBoardingAdapter;

import java.util.ArrayList;

import loader.AdLoader;

import nativeads.NativeAd;

import model.OnBoardingItem;

import prefs.PreferenceManager;

public class OnBoardingActivity extends BaseActivity implements AdCallback {
    public static final int DEFAULT_POSITION = 0;
    public ViewPager2 viewPager;
    /**
     * Raw list cast to OnBoardingItem in showItem and indexed by page position, so every selected
     * position must stay below its size.
     */
    public ArrayList items = new ArrayList<>();
    public DotsIndicator dotsIndicator;
    public TextView nextSkipButton, skipButton;
    public TextView titleView, subTitleView;
    public FrameLayout adContainer;
    public com.facebook.shimmer.ShimmerFrameLayout shimmerLayout;
    /**
     * Set only after a successful populate, so a null ad leaves it false and a later call can
     * still fill the slot.
     */
    public boolean adLoaded = false;

    @Override
    public final void removeAdViews() {
        adContainer.removeAllViews();
    }

    @Override
    public final void showAd() {
        // When ads are not allowed the container is hidden and nothing is populated, whatever ad
        // is cached.
        if (canShowAds()) {
            adContainer.setVisibility(View.VISIBLE);
            if (!adLoaded && AdManager.onboardingNativeAd != null) {
                AdLoader.getInstance().populateNativeAd(OnBoardingActivity.this, AdManager.onboardingNativeAd, adContainer, shimmerLayout);
                adLoaded = true;
            }
        } else adContainer.setVisibility(View.GONE);
    }


    @Override
    public final void onBackPressed() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Clears the static callback only while it still points here, so a newer activity that
        // replaced it keeps receiving ad events.
        if (AdManager.adCallback == this) {
            AdManager.adCallback = null;
        }
        super.onDestroy();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_on_boarding;
    }

    @Override
    public final void setupViewPager() {
        // Reads viewPager and dotsIndicator, which initViews assigns, so this must run after
        // initViews or it throws a NullPointerException.
        OnBoardingAdapter adapter = new OnBoardingAdapter(getSupportFragmentManager(), getLifecycle(), this);
        viewPager.setAdapter(adapter);
        dotsIndicator.setViewPager2(viewPager);
    }


    @Override
    public final void initViews() {
        AdManager.init(this);
        // Replaces the list built by the field initializer with four items, so the valid positions
        // are 0 to 3.
        items = new ArrayList<>();
        items.add(new OnBoardingItem(getString(R.string.title_onbroading_1), getString(R.string.sub_title_onbroading_1)));
        items.add(new OnBoardingItem(getString(R.string.title_onbroading_2), getString(R.string.sub_title_onbroading_2)));
        items.add(new OnBoardingItem(getString(R.string.title_onbroading_3), getString(R.string.sub_title_onbroading_3)));
        items.add(new OnBoardingItem(getString(R.string.title_onbroaeeing_4),getString(R.string.sub_title_onbroading_4)));
        dotsIndicator = findViewById(R.id.dots_indicator);
        nextSkipButton = findViewById(R.id.img_next_skip);
        skipButton = findViewById(R.id.tv_onbroading_skip);
        titleView = findViewById(R.id.tv_title);
        subTitleView = findViewById(R.id.tv_sub_title);
        skipButton.setOnClickListener(v -> completeOnboarding());

        viewPager = findViewById(R.id.vpg_intro);
        nextSkipButton.setOnClickListener(
                v -> viewPager.setCurrentItem(viewPager.getCurrentItem() + 1));
        adContainer = findViewById(R.id.fr_ads);
        shimmerLayout = findViewById(R.id.shimmer_large);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                showItem(OnBoardingActivity.this, position);
                super.onPageSelected(position);
            }
        });

        // Registered before the loads start, so ad results that report through adCallback can
        // reach this activity.
        AdManager.adCallback = this;

        // Both loads use the same key and run only when no onboarding ad is cached from an earlier
        // run.
        if (AdManager.onboardingNativeAd == null) {
            AdManager.loadPrimaryNativeAd(d_2.z("key_first_onboard"), this);
            AdManager.loadSecondaryNativeAd(d_2.z("key_first_onboard"), this);
        }
        // With no cached ad this populates nothing, leaving showAd to fill the slot once a load
        // finishes.
        showNativeAd(AdManager.onboardingNativeAd);
    }

    public static void showItem(OnBoardingActivity container, int anInt) {
        container.subTitleView.setText(((OnBoardingItem) container.items.get(anInt)).subTitle);
        container.titleView.setText(((OnBoardingItem) container.items.get(anInt)).title);
    }

    public final void completeOnboarding() {

        try {
            PreferenceManager pref = PreferenceManager.getInstance(this);
            // Mark the intro as already shown
            try {
                // Has its own try block, so a failure here still lets the data flag and the
                // navigation run.
                SharedPreferences.Editor introEditor = pref.context.getSharedPreferences("content", 0).edit();
                introEditor.putBoolean("intro", false);
                introEditor.apply();
            } catch (Exception e) {
                e.printStackTrace();
            }
            SharedPreferences.Editor dataEditor = getSharedPreferences("data", 0).edit();
            dataEditor.putBoolean("LanguageFirst", true);
            dataEditor.apply();
            // The Language extra is checked first, so an intent carrying both extras goes to
            // MainActivity.
            if (getIntent().getStringExtra("Language") != null) {
                d_2.S("key_first_onboard");
                startActivity(
                        new Intent(this, MainActivity.class)
                                .putExtra("key_tracking_screen_from", "OnBoardingActivity"));
                g_2.m(this);
                finish();

            } else if (getIntent().getStringExtra("SearchTV") != null) {
                startActivity(
                        new Intent(this, SearchTVActivity.class)
                                .putExtra("key_tracking_screen_from", "OnBoardingActivity"));
                g_2.m(this);
                finish();
            } else {
                // With neither extra present, the next screen is left to navigateNext.
                navigateNext();
            }

        } catch (Exception e) {
            // Any exception is only printed, so the activity stays open on this page.
            e.printStackTrace();
        }
    }


    /**
     * Same once-only logic as showAd, but it uses the ad passed in rather than the static cached
     * one.
     */
    public final void showNativeAd(NativeAd nativeAd) {
        if (canShowAds()) {
            adContainer.setVisibility(View.VISIBLE);
            if (!adLoaded && nativeAd != null) {
                AdLoader.getInstance().populateNativeAd(OnBoardingActivity.this, nativeAd, adContainer, shimmerLayout);
                adLoaded = true;
            }

        } else adContainer.setVisibility(View.GONE);
    }
}
