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
     * The connected device's ECP base URL, http://<ip>:8060; null while no device is connected.
     */
    public static String getDeviceId() {
        ConnectableDevice device = TVConnectController.getInstance().getConnectableDevice();
        if (device == null) {
            return null;
        }
        return "http://" + device.getIpAddress() + ":8060";
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void logError(Exception e) {
        Log.e(TAG, "error", e);
    }
}
