/*
 * Lists the settings rows and routes every tap through one onClick that compares the clicked
 * view's id. Premium, language and how-to-use open other activities, share opens a system chooser,
 * rate shows RateDialog, and privacy opens a web page. initViews looks up the rows, attaches this
 * activity as their listener and registers with the default EventBus, and onDestroy unregisters. A
 * TimeKey event delivered on the main thread hides the premium row.
 */
package com.belvarex.screenmirroring2.miracast.casttv.ui.activities.setting;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.media.MediaUtils;

import com.belvarex.screenmirroring2.miracast.casttv.R;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.how_to_use.HowToUseActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.language.LanguageActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.sub.IAPActivity;

import db.ActionCallback;

import base.BaseActivity;

import dialogs.RateDialog;

import model.TimeKey;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    public ImageView backButton;
    public LinearLayout premiumLayout, languagesLayout, howToUseLayout;
    public LinearLayout shareLayout, rateAppLayout, privacyPolicyLayout;

    /**
     * An id that matches none of the branches falls through with no action.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            onBackPressed();
        } else if (v.getId() == R.id.ln_premium) {
            startActivity(new Intent(this, IAPActivity.class));
        } else if (v.getId() == R.id.ln_languages) {
            Intent intent = new Intent(this, LanguageActivity.class);
            // The "START_SETTING_TO_LANG" extra marks that LanguageActivity was opened from this screen.
            intent.putExtra("START_SETTING_TO_LANG", true);
            startActivity(intent);
            // Applies MediaUtils' slide animation to the activity switch that was just started.
            MediaUtils.overrideSlideTransition(this);
        } else if (v.getId() == R.id.ln_htu) {
            startActivity(new Intent(this, HowToUseActivity.class));
            MediaUtils.overrideSlideTransition(this);
        } else if (v.getId() == R.id.ln_share) {
            // Starting the chooser can throw, and the exception is only printed, so the settings
            // screen stays open.
            try {
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                // The shared text is the app name, the recommendation string and the store listing
                // address, separated by blank lines.
                String shareBody = getString(R.string.app_name) + "\n\n" + getString(R.string.let_me_recommend_you_this_application) + "\n\n";
                shareBody += "https://play.google.com/store/apps/details?id=com.belvarex.screenmirroring2.miracast.casttv\n\n";
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sendIntent, getString(R.string.choose_one)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v.getId() == R.id.ln_rate_app) {
            // ActionCallback receives this activity and the integer 16, and RateDialog is shown on
            // top of settings.
            new RateDialog(this, new ActionCallback(this, 16)).show();
        } else if (v.getId() == R.id.ln_privacy_policy) {
            try {
                // If no installed app can view the address, startActivity throws
                // ActivityNotFoundException, which is caught below.
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://docs.example/policy")));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through BaseActivity.goBack instead of the default activity handling.
        goBack();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_setting;
    }

    @Override
    public void setupFeatures() {

    }

    @Override
    public void initViews() {
        // Registration must happen before any TimeKey event is posted for onMessageEvent to
        // receive it, and it pairs with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        backButton = findViewById(R.id.iv_back);
        premiumLayout = findViewById(R.id.ln_premium);
        languagesLayout = findViewById(R.id.ln_languages);
        howToUseLayout = findViewById(R.id.ln_htu);
        shareLayout = findViewById(R.id.ln_share);
        rateAppLayout = findViewById(R.id.ln_rate_app);
        privacyPolicyLayout = findViewById(R.id.ln_privacy_policy);

        backButton.setOnClickListener(this);
        premiumLayout.setOnClickListener(this);
        languagesLayout.setOnClickListener(this);
        howToUseLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        rateAppLayout.setOnClickListener(this);
        privacyPolicyLayout.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Any exception from unregistering is printed and does not interrupt destruction.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TimeKey message) {
        // The event's contents are not read. Receiving any TimeKey hides the premium row, and
        // nothing here makes it visible again.
        premiumLayout.setVisibility(View.GONE);
    }
}
