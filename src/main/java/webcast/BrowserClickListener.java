package webcast;

import android.view.View;

import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.browser.FileBrowserActivity;

/**
 * Buttons of the web cast screen: kind 0 goes back, any other kind opens the shown address.
 */
public final class BrowserClickListener implements View.OnClickListener {
    public final FileBrowserActivity activity;
    public final int kind;

    public BrowserClickListener(FileBrowserActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            activity.onBackPressed();
        } else {
            activity.open(view);
        }
    }
}
