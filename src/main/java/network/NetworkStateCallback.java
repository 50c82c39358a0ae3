package network;

import android.net.ConnectivityManager;
import android.net.Network;

import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.main.MainActivity;

/**
 * Network changes seen by a screen. kind 2 is the main screen: when a network comes or goes, its
 * ad frame is refreshed on the main thread (shown and filled when online, hidden when offline).
 */
public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
    public final MainActivity activity;
    public final int kind;

    public NetworkStateCallback(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onAvailable(Network network) {
        activity.runOnUiThread(() -> MainActivity.updateAdsVisibility(activity));
    }

    @Override
    public void onLost(Network network) {
        activity.runOnUiThread(() -> MainActivity.updateAdsVisibility(activity));
    }
}
