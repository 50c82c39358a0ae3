/*
 * Receives device events for SearchTVActivity. The first ready event, while isLoading is false,
 * posts a BackgroundTask with code 2 to the UI thread and then sets isLoading. A pairing request
 * shows sessionHelper for PIN_CODE and castHelper otherwise, each only if it is non-null. A failed
 * connection detaches wifiStateHandler from the controller's current device and disconnects that
 * device. Disconnect and capability events are ignored.
 */
package app.tvconnect;

import android.app.Dialog;
import android.util.Log;

import com.connectsdk.TVConnectController;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.device.ConnectableDeviceListener;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.command.ServiceCommandError;
import com.belvarex.screenmirroring2.miracast.casttv.R;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.SearchTVActivity;

import java.util.List;

public final class SearchTVDeviceListener implements ConnectableDeviceListener {
    public final SearchTVActivity activity;

    public SearchTVDeviceListener(SearchTVActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDeviceReady(ConnectableDevice device) {
        SearchTVActivity tvActivity = activity;
        // Setting isLoading right after posting makes later ready events do nothing until the flag
        // is cleared elsewhere.
        if (tvActivity.isLoading == false) {
            Log.d("SearchTVActivity", tvActivity.getString(R.string.connectDeviceReady));
            // The task is posted because UI work must run on the main thread.
            tvActivity.runOnUiThread(new BackgroundTask(2, tvActivity, device));
            tvActivity.isLoading = true;
        }
    }

    @Override
    public void onDeviceDisconnected(ConnectableDevice device) {
    }

    @Override
    public void onPairingRequired(ConnectableDevice device, DeviceService service, DeviceService.PairingType pairingType) {
        try {
            SearchTVActivity tvActivity = activity;
            Dialog dialog = tvActivity.sessionHelper;
            // If the type is PIN_CODE but sessionHelper is null, control falls to the else branch
            // and castHelper is shown instead.
            if (dialog != null && pairingType == DeviceService.PairingType.PIN_CODE) {
                dialog.show();
            } else {
                dialog = tvActivity.castHelper;
                if (dialog != null) {
                    dialog.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConnectionFailed(ConnectableDevice device, ServiceCommandError error) {
        SearchTVActivity tvActivity = activity;
        // The failing device may be null, so its IP address is logged only when present.
        if (device != null) {
            Log.d("SearchTVActivity", "connectFailed: " + device.getIpAddress());
        }
        // This acts on the controller's current device rather than the device argument.
        if (TVConnectController.getInstance().getConnectableDevice() != null) {
            // The listener is removed before disconnect, so wifiStateHandler gets no further
            // events from this device.
            TVConnectController.getInstance().getConnectableDevice().removeListener(tvActivity.wifiStateHandler);
            TVConnectController.getInstance().getConnectableDevice().disconnect();
        }
    }

    @Override
    public void onCapabilityUpdated(ConnectableDevice device, List<String> list, List<String> list2) {
    }
}
