/*
 * Runs one discovery-engine operation chosen by an action code; JmdnsExplorer posts these tasks
 * onto the main thread. Every branch first checks the manager's started flag, so a call that does
 * not fit the current state only produces a log entry. Code 0 tears the engine down and clears
 * started. Codes 1 to 3 and the default branch act on the manager's discovery object while it
 * stays started.
 */
package app.discovery;

import androidx.fragment.app.ExplorerManager;

import app.device.ServerService;
import app.glide.TimerEvent;
import logging.Logger2;
import app.registrar.DiscoveryController;
import app.registrar.JmdnsServiceInfo;
import app.registrar.RegistrarService;

import com.bumptech.glide.DiscoveryUtil;

import java.io.IOException;

import work.model.ListenerTask;

public final class JmdnsTask implements Runnable {
    /**
     * 0 stops, 1 refreshes the listener, 2 removes the listener, 3 calls
     * clearCacheForDiscoveryManager2, and any other value calls clearCacheForDiscoveryManager.
     */
    public final int action;
    public final app.jmdns.JmdnsManager manager;

    public JmdnsTask(app.jmdns.JmdnsManager manager, int action) {
        super();
        this.action = action;
        this.manager = manager;
    }

    @Override
    public void run() {
        int act = this.action;
        app.jmdns.JmdnsManager manager = this.manager;
        switch (act) {
            /* stop */
            case 0:
                if (!manager.started) {
                    Logger2.info("JmdnsManager", "Ignoring stop, already stopped.", null);

                } else {
                    JmdnsManager impl = manager.discovery;

                    impl.lastLocalDevice = null;
                    impl.lastSnapshot = null;

                    try {
                        // A failure to unregister is logged and teardown continues, so the JmDNS
                        // instance is still closed.
                        impl.jmdns.unregisterAllServices();
                    } catch (Exception e) {
                        Logger2.error("JmdnsManager", "failed unregistering service", e);
                    }

                    try {
                        Logger2.info("JmdnsManager", "Stopping JMDNS", null);
                        ((javax.jmdns.JmDNS) impl.jmdns).close();
                    } catch (IOException e) {
                        Throwable throwable = e;
                        Logger2.error("JmdnsManager", "Failed to stop JMDNS", throwable);
                        Logger2.metric("JMDNS_STOP_FAILURE", TimerEvent.COUNTER, 1.0D);
                    } finally {
                        // The multicast lock is released whether or not close succeeds. Only an
                        // IOException from close is caught, so any other exception leaves after
                        // this and skips the rest of the teardown.
                        impl.releaseMulticastLock();
                    }

                    DiscoveryController config = impl.config;
                    JmdnsServiceInfo serviceInfo = impl.deviceInfo;
                    ServerService serviceTypeInfo = impl.serviceTypeInfo;
                    // Lost-device handling runs while deviceInfo and serviceTypeInfo are still
                    // set; they are nulled just below, so moving this call later would pass nulls.
                    DiscoveryUtil.handleDevicesLost(config, serviceInfo, serviceTypeInfo);
                    impl.clearCacheForDiscoveryManager2();
                    impl.jmdns = null;
                    impl.deviceInfo = null;
                    impl.snapshotBuilder = null;
                    impl.serviceTypeInfo = null;
                    impl.clearCacheForDiscoveryManager();
                    // started turns false only after a full teardown, so a stop that threw earlier
                    // leaves it true and a later stop can run again.
                    manager.started = false;
                }
                return;
            case 1:
                if (!manager.started) {
                    Logger2.error("JmdnsManager", "Out of Order search call. This should not happen", null);
                } else {
                    manager.discovery.updateServiceListener();
                }
                return;
            case 2:

                if (!manager.started) {
                    Logger2.error("JmdnsManager", "Out of Order stopSearch call. This should not happen", null);

                } else {
                    JmdnsManager impl = manager.discovery;

                    try {
                        if (impl.registeredServiceType != null) {
                            // registeredServiceType is cleared only when removal succeeds; a
                            // failed removal keeps it set, so the next stop-search tries again.
                            impl.jmdns.removeServiceListener(impl.registeredServiceType, impl.serviceListener);
                            impl.registeredServiceType = null;
                        }
                    } catch (Exception e) {
                        Logger2.error("JmdnsManager", "failed removing service listener", e);
                    }

                    RegistrarService registrarService = (RegistrarService) ((ExplorerManager) impl.deviceInfo).registrar;
                    DiscoveryController controller = impl.config;

                    // The endpoint searches on this explorer complete and callbacks are notified
                    // even if listener removal failed.
                    registrarService.listenerRegistry.onSearchComplete(controller.getName());
                    // Action 5 of ListenerTask is the same notification that JmdnsExplorer.reset
                    // sends.
                    ListenerTask task = new ListenerTask(registrarService, controller, 5);
                    registrarService.notifyCallbacks(task);
                }

                return;
            case 3:
                if (!manager.started) {
                    Logger2.error("JmdnsManager", "Out of Order clearDiscoveredCache call. This should not happen", null);
                } else {
                    manager.discovery.clearCacheForDiscoveryManager2();
                }
                return;
            // Action 4, sent by JmdnsExplorer.clearCacheForDiscoveryManager2, lands here, as does
            // any unknown code.
            default:
                if (!manager.started) {
                    Logger2.error("JmdnsManager", "Out of Order clearCacheForDiscoveryManager2 call. This should not happen", null);
                } else {
                    manager.discovery.clearCacheForDiscoveryManager();
                }

                return;
        }
    }
}
