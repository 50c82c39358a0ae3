package app.registrar;

import java.util.TimerTask;

/** Runs once when a timed search's time is up: every active search of the service completes. */
public final class ConnectionHolder extends TimerTask {
    public final EndpointDiscoveryService service;

    public ConnectionHolder(EndpointDiscoveryService service) {
        this.service = service;
    }

    @Override
    public void run() {
        this.service.onSearchComplete(null);
    }
}
