package tvconnect;

import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.SearchTVActivity;

/**
 * Brings the search screen up to date after discovery reports a change: kind 0 a device updated,
 * 1 the search failed, 2 a device removed.
 */
public final class DeviceChangeTask implements Runnable {
    public final SearchTVActivity activity;
    public final int kind;

    public DeviceChangeTask(SearchTVActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.initData();
    }
}
