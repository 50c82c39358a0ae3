/*
 * Handles a tap on a grouped device row. It picks one ConnectableDevice from the row's group and
 * asks the adapter's ActionCallback to connect it. The row's connect icon and progress bar are
 * passed along so the callback can show the connection state.
 */
package app.devices;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.connectsdk.device.ConnectableDevice;

import db.ActionCallback;

import java.util.ArrayList;

public final class DeviceClickListener implements View.OnClickListener {
    /**
     * The adapter is read at click time, so the callback used is whatever owner.listener holds
     * when the tap happens.
     */
    public final DeviceAdapter owner;
    public final ArrayList devices;
    public final RecyclerView.ViewHolder holder;

    public DeviceClickListener(DeviceAdapter deviceAdapter, ArrayList devices, RecyclerView.ViewHolder holder) {
        this.owner = deviceAdapter;
        this.devices = devices;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        DeviceAdapter deviceAdapter = this.owner;
        // With no listener, the tap does nothing.
        if (((ActionCallback) deviceAdapter.listener) != null) {
            ArrayList deviceList = this.devices;
            // A group with exactly one device connects that device directly.
            if (deviceList.size() != 1) {
                // The first device on one of the listed services is connected; failing that, the
                // first device of the group if another service was seen, else the last device.
                boolean otherServiceFound = false;
                ConnectableDevice connectableDevice = null;
                // Examples: service names [null, "roku"] connect the second device at once,
                // because case is ignored. ["Other", null] connects device 0. [null, null] ends
                // the loop on the last device. An empty group skips the loop and passes null.
                for (int i = 0; i < deviceList.size(); i++) {
                    connectableDevice = (ConnectableDevice) deviceList.get(i);
                    if (connectableDevice.getConnectedServiceNames() != null) {
                        if (connectableDevice.getConnectedServiceNames().equalsIgnoreCase("webOS TV") || connectableDevice.getConnectedServiceNames().equalsIgnoreCase("FireTV") || connectableDevice.getConnectedServiceNames().equalsIgnoreCase("DLNA") || connectableDevice.getConnectedServiceNames().equalsIgnoreCase("Roku")) {
                            ((ActionCallback) deviceAdapter.listener).connectDevice(connectableDevice, ((DeviceViewHolder) this.holder).connectIcon, ((DeviceViewHolder) this.holder).connectProgress);
                            return;
                        } else {
                            otherServiceFound = true;
                        }
                    }
                }
                if (otherServiceFound) {
                    ((ActionCallback) deviceAdapter.listener).connectDevice((ConnectableDevice) deviceList.get(0), ((DeviceViewHolder) this.holder).connectIcon, ((DeviceViewHolder) this.holder).connectProgress);
                } else {
                    ((ActionCallback) deviceAdapter.listener).connectDevice(connectableDevice, ((DeviceViewHolder) this.holder).connectIcon, ((DeviceViewHolder) this.holder).connectProgress);
                }
            } else {
                ((ActionCallback) deviceAdapter.listener).connectDevice((ConnectableDevice) deviceList.get(0), ((DeviceViewHolder) this.holder).connectIcon, ((DeviceViewHolder) this.holder).connectProgress);
            }
        }
    }
}
