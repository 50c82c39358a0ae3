/*
 * Handles the two choices of a DeviceDialog. Cancel only dismisses the dialog. Disconnect drops
 * the connection held by the shared TVConnectController, hides the status icon and progress bar,
 * and then dismisses.
 */
package app.tvconnect;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.connectsdk.TVConnectController;

import app.dialogs.DeviceDialog;
import app.dialogs.DisconnectCallback;

public final class ConnectDialogCallback implements DisconnectCallback {
    public final DeviceDialog dialog;
    public final ImageView statusView;
    public final ProgressBar progressBar;

    public ConnectDialogCallback(DeviceDialog dialog, ImageView statusView, ProgressBar progressBar) {
        this.dialog = dialog;
        this.statusView = statusView;
        this.progressBar = progressBar;
    }

    @Override
    public void cancel() {
        dialog.dismiss();
    }

    @Override
    public void disconnect() {
        // The disconnect goes through the controller singleton, so it ends the app-wide connection
        // and not just this dialog's state.
        TVConnectController.getInstance().disconnect();
        // INVISIBLE hides both indicators but keeps their layout space.
        statusView.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
        dialog.dismiss();
    }
}
