/*
 * Runs one of three deferred actions chosen by kind, casting payload to the type that action needs
 * and passing the enabled flag into it.
 */
package app.registrar;

import app.common.ResultHolder;
import util.ConnectionCounter;
import logging.Logger2;
import org.apache.thrift.TException;

public final class DiscoveryTask implements Runnable {
  public final int kind;
  public final Object payload;
  public final boolean enabled;

  public DiscoveryTask(int kind, Object payload, boolean enabled) {
    this.kind = kind;
    this.payload = payload;
    this.enabled = enabled;
  }

  @Override
  public final void run() {
    int kind = this.kind;
    boolean enabled = this.enabled;
    Object payload = this.payload;
    switch (kind) {
      case 0:
        // Passes the inverse of enabled, so a task built with true asks the registrar for specific
        // searches with false; a TException is only logged.
        try {
          ((EndpointDiscoveryService) payload).registrar.makeSpecificSearches(null, null, enabled ^ true);
        } catch (TException e2) {
          Logger2.error("EndpointDiscoveryService", "Exception in making specific searches", e2);
        }
        break;
      case 1:
        RegistrarService service = (RegistrarService) payload;
        service.announceDiscovery(enabled);
        break;
      case 2:
        ResultHolder config = (ResultHolder) payload;
        config.getClass();
        com.bumptech.glide.util.Util.assertMainThread();
        // Must run on the main thread; the new flag is stored first, and the listener is told only
        // when the value really changes, so repeated equal calls stay silent.
        boolean current = config.flag;
        config.flag = enabled;
        if (current != enabled) {
          ((com.bumptech.glide.manager.ConnectivityMonitor.ConnectivityListener) config.first).onConnectivityChanged(enabled);
        }
        break;
      default:
        ConnectionCounter.unexpectedValue(payload);
        throw null;
    }
  }
}
