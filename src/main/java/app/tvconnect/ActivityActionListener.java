/*
 * Dispatches clicks from AddIPTVActivity views using the action code given at construction. Code 0
 * opens the add dialog and 1 closes the activity. Any other value either shows the connected
 * device's dialog or starts the TV search screen.
 */
package app.tvconnect;

import android.view.View;

import com.connectsdk.TVConnectController;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.AddIPTVActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.SearchTVActivity;

import app.dialogs.AddIptvDialog;
import app.dialogs.DeviceDialog;
import drive.ConnectDialogCallback;
import app.media.render.MultiTypeHandler;

/**
 * Click handling for {@link AddIPTVActivity}: the add dialog, back navigation and the TV connection.
 */
public final class ActivityActionListener implements View.OnClickListener {
    public final AddIPTVActivity activity;
    public final int action;

    public ActivityActionListener(AddIPTVActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                AddIptvDialog dialog = new AddIptvDialog(activity, new MultiTypeHandler(this, 11));
                dialog.show();
                break;
            case 1:
                activity.finish();
                break;
            default:
                // With a connection active, the dialog shows the current device name and gets a
                // ConnectDialogCallback built with code 1. Otherwise the user is sent to search
                // for a device.
                if (TVConnectController.getInstance().isConnected()) {
                    DeviceDialog deviceDialog = new DeviceDialog(activity, TVConnectController.getInstance().getDeviveName());
                    deviceDialog.adapter = new ConnectDialogCallback(this, deviceDialog, 1);
                    deviceDialog.show();
                } else {
                    SearchTVActivity.launch(activity);
                }
                break;
        }
    }
}
