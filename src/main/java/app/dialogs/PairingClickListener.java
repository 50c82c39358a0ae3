/*
 * Handles the pairing alert's buttons. Mode 0 only dismisses; any other mode tears down the
 * current TV connection before dismissing. It reaches the SearchTVActivity through the dialog's
 * target and that object's DeviceConnectTask, so that chain must be filled in for the OK button to
 * work.
 */
package app.dialogs;

import android.view.View;

import com.bumptech.glide.manager.n_2;
import com.connectsdk.TVConnectController;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.SearchTVActivity;

import app.tvconnect.DeviceConnectTask;

public final class PairingClickListener implements View.OnClickListener {

    public final int mode;
    public final MessageDialog2 owner;

    public PairingClickListener(MessageDialog2 messageDialog2, int i) {
        this.mode = i;
        this.owner = messageDialog2;
    }

    @Override
    public final void onClick(View view) {

        switch (this.mode) {
            case 0:
                final MessageDialog2 dialog = this.owner;
                final int defaultValue = MessageDialog2.DEFAULT_VALUE;
                dialog.dismiss();
                break;
            default:
                final MessageDialog2 dialog2 = this.owner;
                final n_2 dispatcher = (n_2) dialog2.target;
                if (dispatcher != null) {
                    SearchTVActivity activity = ((DeviceConnectTask) dispatcher.target).activity;
                    // Throws NullPointerException if the task has no activity, before any
                    // disconnect happens.
                    activity.getClass();
                    TVConnectController controller = TVConnectController.getInstance();
                    if ((controller.getConnectableDevice() != null)) {
                        // A connected device is disconnected first. The listener is then removed
                        // and disconnect() is called again, so a device that was never connected
                        // still receives one disconnect call.
                        if (TVConnectController.getInstance().getConnectableDevice().isConnected()) {
                            TVConnectController.getInstance().getConnectableDevice().disconnect();
                        }
                        // Unregisters the activity's wifiStateHandler from this device.
                        TVConnectController.getInstance().getConnectableDevice().removeListener(activity.wifiStateHandler);
                        TVConnectController.getInstance().getConnectableDevice().disconnect();
                    }
                }
                // Dismisses even when target is null or no device is selected.
                dialog2.dismiss();
                break;
        }
    }
}
