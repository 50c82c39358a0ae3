/*
 * Delivers one found or lost event to a registrar listener: the device, description and explorer
 * id are captured at construction and passed on unchanged once the client is handed over.
 */
package app.registrar;

import app.device.Description;
import app.device.Device2;
import app.device.ExplorerListener;
import app.glide.ResultCallback;
import logging.Logger2;

import org.apache.thrift.TException;

/** Tells one registrar listener that a service of a device was found (kind 0) or lost (kind 1) on an explorer. */
public final class ServiceEventTask implements ResultCallback {
    public final Device2 device;
    public final Description description;
    public final String explorerId;
    public final int kind;

    public ServiceEventTask(Device2 device, Description description, String explorerId, int kind) {
        this.device = device;
        this.description = description;
        this.explorerId = explorerId;
        this.kind = kind;
    }

    @Override
    public void onResult(Object client) throws TException {
        // Only kind 1 reports a removal; every other kind, not just 0, reports an addition.
        if (this.kind == 1) {
            ((ExplorerListener) client).serviceRemoved(this.device, this.description, this.explorerId);
        } else {
            ((ExplorerListener) client).serviceAdded(this.device, this.description, this.explorerId);
        }
    }

    @Override
    public void onStatus(int status) {
        // A failed delivery is only logged with its status; the event is not retried.
        Logger2.info("RegistrarService", "Registrar callback not delivered, status=" + status, null);
    }
}
