package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.SearchTVActivity;

/**
 * Registered by the search screen (mode 8) for Wi-Fi state changes; each change shows the
 * no-Wi-Fi, no-device or device layout anew and searches again when no device is known.
 */
public final class NetworkChangeReceiver extends BroadcastReceiver {
    public final SearchTVActivity activity;
    public final int mode;

    public NetworkChangeReceiver(SearchTVActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.initData();
    }
}
