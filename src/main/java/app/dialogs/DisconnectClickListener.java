/*
 * Forwards the disconnect dialog's button clicks to the DisconnectCallback stored in the owning
 * DeviceDialog's adapter field. Mode 0 calls cancel() and any other mode calls disconnect(). When
 * no callback is stored the click has no effect, and this listener never dismisses the dialog
 * itself.
 */
package app.dialogs;

import android.view.View;

public final class DisconnectClickListener implements View.OnClickListener {

    public final int mode;
    public final DeviceDialog owner;

    public DisconnectClickListener(DeviceDialog deviceDialog, int i) {
        this.mode = i;
        this.owner = deviceDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                DeviceDialog deviceDialog = this.owner;
                // Throws ClassCastException if adapter holds an object that is not a
                // DisconnectCallback.
                DisconnectCallback disconnectCallback = (DisconnectCallback) deviceDialog.adapter;
                if (disconnectCallback != null) {
                    disconnectCallback.cancel();
                    return;
                }
                return;
            default:
                DeviceDialog deviceDialog2 = this.owner;
                DisconnectCallback disconnectCallback2 = (DisconnectCallback) deviceDialog2.adapter;
                if (disconnectCallback2 != null) {
                    disconnectCallback2.disconnect();
                    return;
                }
                return;
        }
    }
}
