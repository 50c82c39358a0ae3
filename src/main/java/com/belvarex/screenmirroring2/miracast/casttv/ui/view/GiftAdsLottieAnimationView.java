/*
 * A LottieAnimationView subclass that can be inflated from XML through its two-argument
 * constructor. onFinishInflate only calls the parent, so it behaves exactly like
 * LottieAnimationView.
 */
package com.belvarex.screenmirroring2.miracast.casttv.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;

public class GiftAdsLottieAnimationView extends LottieAnimationView {
    public GiftAdsLottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

    }
}
