/*
 * Runs the onboarding pager. initViews fills a ViewPager2 with a MediaPagerAdapter and layered
 * page transformers, and registers the activity as MediaUtils.noNetworkCallback. advanceOrFinish
 * moves forward one page at a time until the last page, then records onboarding as done and opens
 * MainActivity. onDestroy clears the callback only while it still points here.
 */
package com.belvarex.screenmirroring2.miracast.casttv.ui.activities.onboarding;

import android.content.Intent;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.widget.ViewPager2;

import app.media.MediaUtils;

import com.belvarex.screenmirroring2.miracast.casttv.R;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.main.MainActivity;

import app.ads.AdStateListener;

import base.ScreenActivity;

import app.bindings.AbstractViewPagerBinding;

import adapters.MediaPagerAdapter;

import androidx.viewpager2.widget.CompositePageTransformer;

import app.prefs.AppPrefs;

import transformers.ScaleTransformer;
import effects.DepthTransformer;

public final class OnBoardingActivity extends ScreenActivity<AbstractViewPagerBinding> implements AdStateListener {
    public static final int INITIAL_PAGE_INDEX = 0;
    public MediaPagerAdapter pagerAdapter;
    /**
     * Moves to the next page unless the pager already shows the last one. With three pages,
     * lastIndex is 2, so pages 0 and 1 advance and page 2 leads on to MainActivity. With no
     * adapter, lastIndex stays null, fails the instanceof test, and the pager just advances.
     */
    public void advanceOrFinish() {
        int currentItem = getBinding().viewPager.getCurrentItem();
        Object lastIndex = null;
        if (pagerAdapter != null) {
            lastIndex = (pagerAdapter.getItemCount() - 1);
        }
        if (!(lastIndex instanceof Integer) || currentItem != (Integer) lastIndex) {
            ViewPager2 viewPager = getBinding().viewPager;
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            return;
        }
        // Onboarding is shown once: the language screen reads this flag to route past it.
        AppPrefs.prefs.edit().putBoolean("KEY_FIRST_ON_BOARDING", false).apply();
        Intent mainIntent = new Intent(this, MainActivity.class);
        mainIntent.putExtra("key_tracking_screen_from", "OnBoardingActivity");
        startActivity(mainIntent);
        finish();
        this.finish();
    }
    @Override
    public int getLayoutResId() {
        return R.layout.activity_onboarding;
    }

    @Override
    public void initViews() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Lifecycle lifecycle = getLifecycle();
        pagerAdapter = new MediaPagerAdapter(fragmentManager, lifecycle);
        getBinding().viewPager.setAdapter(pagerAdapter);
        // Turning off clipping lets pages that the transformers scale or shift draw past the
        // pager's padding and bounds.
        getBinding().viewPager.setClipToPadding(false);
        getBinding().viewPager.setClipChildren(false);
        // Keeps up to four pages on each side of the current one attached, so their views exist
        // before they scroll in.
        getBinding().viewPager.setOffscreenPageLimit(4);
        // Child 0 of ViewPager2 is its internal RecyclerView, and mode 0 is
        // View.OVER_SCROLL_ALWAYS.
        getBinding().viewPager.getChildAt(0).setOverScrollMode(0);
        CompositePageTransformer transformer = new CompositePageTransformer();
        transformer.addTransformer(new ScaleTransformer());
        // CompositePageTransformer runs its transformers in the order they were added, scale first
        // and then depth, on each page.
        transformer.addTransformer(new DepthTransformer());
        getBinding().viewPager.setPageTransformer(transformer);
        MediaUtils.noNetworkCallback = this;
    }
    @Override
    public void onStartSetup() {
    }
    @Override
    public void onLoaded() {
    }
    @Override
    public void onDismissed() {
    }
    @Override
    protected void onDestroy() {
        // Clears the static field only if no other instance has replaced it since.
        if (MediaUtils.noNetworkCallback == this) {
            MediaUtils.noNetworkCallback = null;
        }
        super.onDestroy();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the normal back handling, the whole process exits.
        System.exit(0);
    }
}
