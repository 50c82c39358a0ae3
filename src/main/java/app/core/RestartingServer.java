package app.core;

import app.server.WPServer;
import app.server.WorkerServerArgs;

/**
 * A WPServer whose service listeners are started again when they exit while the server is still
 * running (ServiceListener checks for this type).
 */
public class RestartingServer extends WPServer {
    public RestartingServer(WorkerServerArgs args) {
        super(args);
    }
}
