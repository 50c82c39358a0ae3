package work.model;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import web.WebSocketSender;

/**
 * Press feedback for the remote screens, and the photo command of the web receiver.
 */
public final class RemoteDelayHelper {

    /**
     * Vibrates for the given number of milliseconds, where the device has a vibrator.
     */
    public static void vibrate(Context context, int millis) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null || !vibrator.hasVibrator()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            vibrator.vibrate(VibrationEffect.createOneShot(millis, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(millis);
        }
    }

    /**
     * Shows a photo on the web receiver (command 9 with a type other than 1).
     */
    public static void sendPhoto(String url, String height, String width) {
        WebSocketSender.instance.send("{\"command\":9,\"type\":0,\"url\":\"" + url + "\",\"height\":" + height + ",\"width\":" + width + "}");
    }
}
