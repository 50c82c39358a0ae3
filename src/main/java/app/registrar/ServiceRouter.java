package app.registrar;

import org.apache.thrift.transport.TTransport;

import app.glide.TaskExecutor;

/**
 * Routes incoming external connections to the local services of the registrar; each connection
 * is set up by a TaskRunnable(router, transport) (task kind 11) and relayed on executor.
 * secure tells whether this router's connections are externally encrypted.
 */
public final class ServiceRouter {
    /** How long a connection waits for its service to launch. */
    public static final long LAUNCH_TIMEOUT_MS = 5000L;

    public final RegistrarService registrar;
    public final TaskExecutor executor;
    public final String routerName;
    public final String logTag;
    public final boolean secure;

    public ServiceRouter(RegistrarService registrar, TaskExecutor executor, String routerName, boolean secure) {
        this.registrar = registrar;
        this.executor = executor;
        this.routerName = routerName;
        this.logTag = "ServiceRouter_" + routerName;
        this.secure = secure;
    }

    /** The name of a per-connection timer: the prefix and the connection's identity. */
    public static String timerName(String prefix, TTransport transport) {
        return prefix + System.identityHashCode(transport);
    }
}
