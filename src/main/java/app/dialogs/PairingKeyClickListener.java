/*
 * Handles a key-entry prompt. Mode 0 sends the trimmed text from the prompt's field as a pairing
 * key to the device held by the DeviceConnectTask behind callbackData; any other mode cancels.
 * Both paths dismiss the prompt.
 */
package app.dialogs;

import android.view.View;
import android.widget.EditText;

import app.media.render.MultiTypeHandler;
import app.tvconnect.DeviceConnectTask;

public final class PairingKeyClickListener implements View.OnClickListener {

    public final int mode;
    public final AppPromptDialog owner;

    public PairingKeyClickListener(AppPromptDialog dialog, int i) {
        this.mode = i;
        this.owner = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                final AppPromptDialog promptDialog = this.owner;
                final MultiTypeHandler multiTypeHandler = (MultiTypeHandler) promptDialog.callbackData;
                // Trimming removes stray leading and trailing spaces, so " 1234 " is sent as
                // "1234".
                String trim = ((EditText) promptDialog.primaryView).getText().toString().trim();
                // Throws NullPointerException when callbackData is null, before any key is sent or
                // the prompt closes.
                multiTypeHandler.getClass();
                // A failed send is only printed to the log and the prompt still closes, so nothing
                // else reports the failure.
                try {
                    ((DeviceConnectTask) multiTypeHandler.target).device.sendPairingKey(trim);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                promptDialog.dismiss();
                break;
            default:
                final AppPromptDialog promptDialog2 = this.owner;
                final int defaultMode = AppPromptDialog.DEFAULT_MODE;
                promptDialog2.dismiss();
                ((MultiTypeHandler) promptDialog2.callbackData).getClass();
                return;
        }
    }
}
