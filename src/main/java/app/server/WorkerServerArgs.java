/*
 * Thrift server arguments with a worker cap defaulting to 20, a name defaulting to "Unnamed", and
 * a caller-supplied connections list stored as the same object.
 */
package app.server;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.server.TServer;

public final class WorkerServerArgs extends TServer.AbstractServerArgs {
    public final List connections;
    public int maxWorkers = 20;
    public String name = "Unnamed";

    public WorkerServerArgs(ArrayList connections) {
        // No server transport is passed to the Thrift base arguments.
        super(null);
        this.connections = connections;
    }
}
