package output;

import android.util.Log;

import session.ScreenSession;

/**
 * Shared output-device state: the status reported for the output device, and the open screen
 * session, if any.
 */
public final class OutputDeviceConstants {
    public static int outputDeviceStatus;
    public static ScreenSession session;

    public static void logError(String message, Throwable error) {
        Log.e("OutputDevice", message, error);
    }
}
