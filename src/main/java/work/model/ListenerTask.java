package work.model;

import app.device.ExplorerListener;
import app.glide.ResultCallback;
import app.registrar.DiscoveryController;
import app.registrar.RegistrarService;
import logging.Logger2;

import org.apache.thrift.TException;

/**
 * A registrar event for its listeners (RegistrarService.notifyCallbacks). Kind 5: the explorer's
 * search is over (its listener was removed or it was reset), so each listener's searchComplete is
 * called with the explorer's name.
 */
public final class ListenerTask implements ResultCallback {
    public final RegistrarService registrar;
    public final DiscoveryController explorer;
    public final int kind;

    public ListenerTask(RegistrarService registrar, DiscoveryController explorer, int kind) {
        this.registrar = registrar;
        this.explorer = explorer;
        this.kind = kind;
    }

    @Override
    public void onResult(Object client) throws TException {
        if (this.kind == 5) {
            ((ExplorerListener) client).searchComplete(this.explorer.getName());
        }
    }

    @Override
    public void onStatus(int status) {
        Logger2.info("RegistrarService", "Registrar callback not delivered, status=" + status, null);
    }
}
