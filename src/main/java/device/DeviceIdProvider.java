package device;

import android.util.Log;

import com.connectsdk.TVConnectController;
import com.connectsdk.device.ConnectableDevice;

/**
 * Gives the ECP base URL of the connected Roku device and writes the recorder's debug lines.
 */
public final class DeviceIdProvider {
    private static final String TAG = "DeviceIdProvider";

    /**
     * The connected device's ECP base URL: its address and the port of the description it gave in
     * answer to discovery (8060 on a Roku); null while no device is connected.
     */
    public static String getDeviceId() {
        ConnectableDevice device = TVConnectController.getInstance().getConnectableDevice();
        if (device == null) {
            return null;
        }
        return "http://" + device.getIpAddress() + ":" + device.getServiceDescription().port;
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void logError(Exception e) {
        Log.e(TAG, "error", e);
    }
}
