/*
 * Handles the no-resource-found dialog. Mode 0 closes it; any other mode reloads the web page in
 * the YoutubeWebsScreenActivity reached through the dialog's YoutubeTarget, then closes it.
 */
package app.dialogs;

import android.view.View;

import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.youtube_browser.YoutubeWebsScreenActivity;

import app.youtube.YoutubeTarget;

public final class RefreshClickListener implements View.OnClickListener {

    public final int mode;
    public final MessageDialog2 dialog;

    public RefreshClickListener(MessageDialog2 messageDialog2, int i) {
        this.mode = i;
        this.dialog = messageDialog2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(final View v) {
        switch (this.mode) {
            case 0:
                this.dialog.dismiss();
                break;
            default:
                final MessageDialog2 messageDialog2 = this.dialog;
                final YoutubeTarget youtubeTarget = (YoutubeTarget) messageDialog2.data;
                // These getClass() calls act as null checks: a null target or activity throws
                // before the flag is set or the page is touched.
                youtubeTarget.getClass();
                YoutubeWebsScreenActivity youtubeWebsScreenActivity = youtubeTarget.activity;
                youtubeWebsScreenActivity.getClass();
                // The static flag is set before reload(), so it is already true when the reload
                // begins, and it stays true until other code clears it.
                YoutubeWebsScreenActivity.reloadRequested = Boolean.TRUE;
                youtubeWebsScreenActivity.webView.reload();
                messageDialog2.dismiss();
                break;
        }
    }
}
