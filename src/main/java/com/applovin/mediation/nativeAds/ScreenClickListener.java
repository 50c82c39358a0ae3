package com.applovin.mediation.nativeAds;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.dialogs.RateAppDialog;

import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.language.LanguageActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.main.MainActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.onboarding.OnBoardingActivity;

/**
 * The app's click listener shared by several screens: mode picks how host is cast and what a click
 * does (7 language done, 8 main rating row cancel, 9 rate dialog "Rate Now").
 */
public final class ScreenClickListener implements View.OnClickListener {
    public final int mode;
    public final Object host;

    public ScreenClickListener(Object host, int mode) {
        this.host = host;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 7: {
                LanguageActivity activity = (LanguageActivity) host;
                // The choice is kept under the keys that the splash screen resets.
                activity.getSharedPrefs().edit()
                        .putString("KEY_LANGUAGE", activity.selectedLanguageCode)
                        .putInt("KEY_LANGUAGE_ID", activity.selectedPosition)
                        .apply();
                // The first start goes through onboarding; settings and later starts go home.
                if (!activity.isStartedFromSettings() && activity.isFirstOnBoarding()) {
                    activity.startActivity(new Intent(activity, OnBoardingActivity.class));
                    activity.finish();
                } else {
                    activity.openMainActivity();
                }
                return;
            }
            case 8:
                ((MainActivity) host).rateLayout.setVisibility(View.GONE);
                return;
            case 9: {
                RateAppDialog dialog = (RateAppDialog) host;
                Context context = dialog.getContext();
                String packageName = context.getPackageName();
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName))
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } catch (ActivityNotFoundException e) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + packageName))
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
                dialog.dismiss();
                return;
            }
            default:
        }
    }
}
