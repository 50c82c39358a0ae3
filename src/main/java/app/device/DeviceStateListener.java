package app.device;

/** Callback type the registrar accepts besides ExplorerListener (a listener for device state). */
public interface DeviceStateListener {
}
