/*
 * Handles clicks on ListIPTVActivity views by action code. Code 0 closes the activity; any other
 * value opens the device dialog when a TV is connected, or launches the TV search screen when none
 * is.
 */
package app.tvconnect;

import android.view.View;

import com.connectsdk.TVConnectController;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.ListIPTVActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.SearchTVActivity;

import app.dialogs.DeviceDialog;
import drive.ConnectDialogCallback;

/**
 * Back and TV-connect entry for {@link ListIPTVActivity}.
 */
public final class ListActionListener implements View.OnClickListener {
    public final ListIPTVActivity activity;
    public final int action;

    public ListActionListener(ListIPTVActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                activity.finish();
                break;
            default:
                if (TVConnectController.getInstance().isConnected()) {
                    DeviceDialog dialog = new DeviceDialog(activity, TVConnectController.getInstance().getDeviveName());
                    // Same flow as in ActivityActionListener, except that the callback here is
                    // built with code 2 instead of 1.
                    dialog.adapter = new ConnectDialogCallback(this, dialog, 2);
                    dialog.show();
                } else {
                    SearchTVActivity.launch(activity);
                }
                break;
        }
    }
}
