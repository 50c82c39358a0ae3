/*
 * Handles clicks for a ConnectDialog. The mode fixed at construction picks the action: mode 0
 * launches an app on the connected TV using the text typed into the dialog's field, and any other
 * mode dismisses the dialog.
 */
package app.dialogs;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.connectsdk.TVConnectController;

import launcher.AppLauncher;
import app.media.render.MultiTypeHandler;

public final class ConnectClickListener implements View.OnClickListener {

    public final int mode;
    public final ConnectDialog owner;

    public ConnectClickListener(ConnectDialog dialog, int mode) {
        this.mode = mode;
        this.owner = dialog;
    }

    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                final ConnectDialog owner = this.owner;
                Activity hostContext = (Activity) owner.hostActivity;
                // The keyword is passed on exactly as typed, with no trimming.
                String keyword = ((EditText) owner.payload).getText().toString();
                // A device must already be selected in TVConnectController; if
                // getConnectableDevice() returns null, this throws a NullPointerException before
                // anything is launched.
                String ipAddress = TVConnectController.getInstance().getConnectableDevice().getIpAddress();
                MultiTypeHandler multiTypeHandler = new MultiTypeHandler(this, 20);
                AppLauncher.instance.launch(hostContext, keyword, ipAddress, multiTypeHandler);
                break;
            default:
                this.owner.dismiss();
                break;
        }
    }
}
