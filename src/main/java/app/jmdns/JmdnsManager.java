package app.jmdns;

import android.content.Context;
import app.registrar.DiscoveryController;

/** Owns the explorer's mDNS session (discovery) and whether it has been started. */
public final class JmdnsManager {
    public volatile boolean started;
    public final app.discovery.JmdnsManager discovery;

    public JmdnsManager(Context context, DiscoveryController explorer) {
        this.discovery = new app.discovery.JmdnsManager(this, context, explorer);
    }
}
