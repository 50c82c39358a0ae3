// Stand-in for the embedded HTTP server's org.apache.httpcore.impl.bootstrap.HttpServer (the repackaged
// HttpCore server bootstrap of the app's web-server library; not served): only the member the app calls.
package org.apache.httpcore.impl.bootstrap;

import java.util.concurrent.TimeUnit;

public interface HttpServer {
    /** Stops accepting connections and waits up to gracePeriod for the running ones to end. */
    void shutdown(long gracePeriod, TimeUnit timeUnit);
}
