package castlist;

import android.view.View;

import com.connectsdk.TVConnectController;
import com.connectsdk.service.capability.Launcher;

import app.devices.DeviceAdapter;
import app.mirror.model.ConnectionInfo;

/**
 * Tap on a channel tile of the grid (mode 2): the connected TV launches the channel whose id is
 * the item's second value.
 */
public final class GridItemClickListener implements View.OnClickListener {
    public final int mode;
    public final DeviceAdapter adapter;
    public final ConnectionInfo item;

    public GridItemClickListener(int mode, DeviceAdapter adapter, ConnectionInfo item) {
        this.mode = mode;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if (TVConnectController.getInstance().isConnected()) {
            TVConnectController.getInstance().getConnectableDevice().getCapability(Launcher.class).launchApp(item.second, null);
        }
    }
}
