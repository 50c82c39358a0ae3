package app.dialogs;

import android.app.Activity;
import android.view.View;

import app.ads.AdSlotHolder;
import app.ads2.AdManager;
import app.media.MediaUtils;
import app.youtube.YoutubeCallback;
import app.youtube.YoutubeTarget;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.youtube_browser.YoutubeWebsScreenActivity;

/**
 * Handles the cancel and exit buttons of the AppPromptDialog exit-browser prompt. Cancel only
 * dismisses the dialog. Exit dismisses it and then uses the YoutubeTarget in callbackData. If the
 * back interstitial is loaded it shows that ad; otherwise it finishes the browser activity with
 * RESULT_OK.
 */
public final class ExitBrowserClickListener implements View.OnClickListener {

    /**
     * 0 is cancel; any other value is exit.
     */
    private final int mode;
    private final AppPromptDialog dialog;

    public ExitBrowserClickListener(AppPromptDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        int i = this.mode;
        AppPromptDialog dialog = this.dialog;
        switch (i) {
            case 0:
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
                // callbackData must hold a YoutubeTarget, or this cast throws. With null, only the
                // dialog closes.
                YoutubeTarget callback = (YoutubeTarget) dialog.callbackData;
                if (callback != null) {
                    YoutubeTarget youtubeTarget = (YoutubeTarget) callback;
                    int kind = youtubeTarget.kind;
                    YoutubeWebsScreenActivity youtubeActivity = youtubeTarget.activity;
                    // The two kinds differ only in the 0 or 1 handed to YoutubeCallback.
                    switch (kind) {
                        case 0: {
                            AdSlotHolder interstitialAd = MediaUtils.backInterstitial;
                            // A null or not yet loaded ad skips straight to finishing; when the ad
                            // is shown, the activity is not finished here.
                            if (interstitialAd != null && interstitialAd.isLoaded()) {
                                AdManager.getInstance().forceShowInterstitial(youtubeActivity, MediaUtils.backInterstitial, new YoutubeCallback(youtubeActivity, 0), true);
                                break;
                            }
                            // The result is set before finish so the calling activity receives
                            // RESULT_OK.
                            youtubeActivity.setResult(Activity.RESULT_OK);
                            youtubeActivity.finish();
                            break;
                        }
                        default: {
                            AdSlotHolder interstitialAd2 = MediaUtils.backInterstitial;
                            if (interstitialAd2 != null && interstitialAd2.isLoaded()) {
                                AdManager.getInstance().forceShowInterstitial(youtubeActivity, MediaUtils.backInterstitial, new YoutubeCallback(youtubeActivity, 1), true);
                                break;
                            }
                            youtubeActivity.setResult(Activity.RESULT_OK);
                            youtubeActivity.finish();
                            break;
                        }
                    }
                }
                break;
        }
    }
}
