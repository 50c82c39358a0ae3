/*
 * When a dialog is dismissed, treats it as a back press on owner.target, which must be a
 * SearchTVActivity or the cast fails.
 */
package app.tvconnect;

import android.content.DialogInterface;

import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.SearchTVActivity;

public final class DismissBackListener implements DialogInterface.OnDismissListener {
    public final BackgroundTask owner;

    public DismissBackListener(BackgroundTask owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        ((SearchTVActivity) owner.target).onBackPressed();
    }
}
