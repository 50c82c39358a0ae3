package profile;

import android.util.Log;

/** Where profile-install results are reported: the log. */
public final class DiagnosticsLog {
    public static final DiagnosticsLog callback = new DiagnosticsLog();

    public void onResultReceived(int code, Object data) {
        Log.d("ProfileInstaller", "Profile install result " + code + (data == null ? "" : ": " + data));
    }
}
