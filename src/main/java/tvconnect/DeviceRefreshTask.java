package tvconnect;

import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.SearchTVActivity;

/**
 * Refreshes the search screen from the devices DiscoveryManager knows: kind 1 after the refresh
 * icon turns, kind 2 when a device was added. initData rebuilds the list and the layouts, and
 * searches again while no device is known.
 */
public final class DeviceRefreshTask implements Runnable {
    public final SearchTVActivity activity;
    public final int kind;

    public DeviceRefreshTask(SearchTVActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.initData();
    }
}
