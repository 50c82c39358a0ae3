/*
 * Builds the purchase screen. initViews finds the plan rows, check marks and price texts, fills
 * the monthly and lifetime prices from the PremiumManager singleton, and paints the pro label with
 * an orange gradient. setupFeatures then installs a PremiumManager callback and attaches the click
 * listeners. It must run after initViews, because every view field it uses is assigned there.
 */
package com.belvarex.screenmirroring2.miracast.casttv.ui.activities.sub;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.TextPaint;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ads.gam.admob.AppOpenManager;
import com.bumptech.glide.manager.ActionDispatcher;
import com.belvarex.screenmirroring2.miracast.casttv.R;

import base.BaseActivity;

import purchase.PlanClickListener;
import purchase.ActionClickListener;

import premium.PremiumManager;

public class IAPActivity extends BaseActivity {

    public static final int INITIAL_VALUE = 0;
    public ConstraintLayout monthlyLayout, lifetimeLayout, continueLayout;
    public ImageView closeImage, monthlyCheck, lifetimeCheck;
    public TextView monthlyPriceText, lifetimePriceText, proText;

    /**
     * Starts as the lifetime product identifier.
     */
    public String productId = "screenmirroring.lifetime";

    public TextView policyText, termsText, cancelText;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_iap;
    }

    @Override
    public void setupFeatures() {
        try {
            // Failures in getting the manager or setting its callback are ignored, so the listener
            // setup below still runs.
            PremiumManager.getInstance().callback = new ActionDispatcher(this, 22);
        } catch (Exception e) {
        }
        // Plan views share PlanClickListener and action views share ActionClickListener, and each
        // view passes the activity with a different integer.
        cancelText.setOnClickListener(new PlanClickListener(this,0));
        monthlyLayout.setOnClickListener(new PlanClickListener(this,1));
        lifetimeLayout.setOnClickListener(new PlanClickListener(this,2));
        continueLayout.setOnClickListener(new ActionClickListener(this,0));
        closeImage.setOnClickListener(new ActionClickListener(this,1));
        policyText.setOnClickListener(new ActionClickListener(this,2));
        termsText.setOnClickListener(new ActionClickListener(this,3));
    }

    @Override
    public void initViews() {
        closeImage = findViewById(R.id.image_close);
        monthlyPriceText = findViewById(R.id.text_price_monthly);
        lifetimePriceText = findViewById(R.id.text_price_lifetime);
        proText = findViewById(R.id.tv_pro);
        monthlyLayout = findViewById(R.id.layout_monthly);
        lifetimeLayout = findViewById(R.id.layout_life_time);
        continueLayout = findViewById(R.id.layout_text_continue);
        monthlyCheck = findViewById(R.id.check_monthly);
        lifetimeCheck = findViewById(R.id.check_lifetime);
        policyText = findViewById(R.id.text_policy);
        termsText = findViewById(R.id.text_term_of_service);
        cancelText =  findViewById(R.id.tv_iap_cancel);

        try {

            // Prices are formatted into the month and just_forever string resources. If
            // PremiumManager throws, the rest of this block, including the gradient, is skipped
            // and the layout's own texts remain.
            monthlyPriceText.setText(getString(R.string.month, PremiumManager.getInstance().getMonthlyPrice()));
            lifetimePriceText.setText(getString(R.string.just_forever, PremiumManager.getInstance().getLifetimePrice()));


            TextView tv = this.proText;
            int originalTextColor = Color.parseColor("#FF932F");
            int gradientBackgroundColor1 = Color.parseColor("#FF932F");
            int gradientBackgroundColor2 = Color.parseColor("#FFB13D");
            tv.setTextColor(originalTextColor);
            int[] color_view = new int[]{gradientBackgroundColor1, gradientBackgroundColor2};

            TextPaint paint = tv.getPaint();
            // The gradient spans the measured text width and the text size in pixels. Text 120 px
            // wide at a 40 px size gets a gradient from (0,0) to (120,40), and CLAMP keeps the end
            // colours beyond that.
            float width = paint.measureText(tv.getText().toString());
            float textSize = tv.getTextSize();
            Shader textShader = new LinearGradient(0f, 0f, width, textSize,
                    color_view, new float[]{0f, 1f}, Shader.TileMode.CLAMP);
            paint.setShader(textShader);
        } catch (Exception e) {
        }
    }


    @Override
    public void onBackPressed() {
        goBack();
        // Set on the shared AppOpenManager after goBack has run.
        AppOpenManager.getInstance().skipNextResumeAd = true;
    }

}
