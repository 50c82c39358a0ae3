/*
 * Runs one of three jobs chosen by mode. Mode 0 gets a client on the shared callback connection
 * and has a ServicesUpdateInvoker push to it, with at most three attempts. Mode 1 connects once
 * and hands the result to a ResultCallback. Any other mode, as set by the second constructor,
 * starts explorer searches and records an ActiveSearch with its EndpointDiscoveryService.
 * Connection failures pass through logConnectError and notifyConnectFail, which report to the
 * owner and the payload callback according to the mode.
 */
package app.registrar;

import java.util.ArrayList;
import java.util.List;

import app.device.DeviceCallback;
import app.device.ServiceClient;
import app.glide.ResultCallback;
import app.glide.ThriftConnection;
import work.model.EventDestination;
import logging.Logger2;
import app.callback.ServicesUpdateInvoker;
import app.exception.ConnectionException;
import app.filter.DescriptionFilter;

import org.apache.thrift.TException;
import org.apache.thrift.transport.TTransportException;

public final class ServiceDiscoveryTask implements Runnable {
    /**
     * 0 and 1 select the connection jobs in run and in notifyConnectFail; every other value takes
     * the search branch of run and the ResultCallback branch of notifyConnectFail.
     */
    public final int mode;

    /**
     * Their types depend on mode: owner is an EventDestination or EndpointDiscoveryService,
     * payload a ServicesUpdateInvoker, ResultCallback or explorer List, and request a
     * CallbackConnectionData or DescriptionFilter; run casts them to what its branch expects.
     */
    public final Object owner;
    public final Object payload;
    public final Object request;

    public final DeviceCallback endpoint;

    /**
     * Used with modes 0 and 1; the payload must match the callback type the chosen mode casts it
     * to.
     */
    public ServiceDiscoveryTask(final EventDestination owner, final DeviceCallback endpoint, final Object payload,
                         final CallbackConnectionData connectionData, final int mode) {
        this.mode = mode;
        this.owner = owner;
        this.endpoint = endpoint;
        this.payload = payload;
        this.request = connectionData;
    }

    /**
     * Always produces a search task, mode 2, with the filter as request and the explorer list as
     * payload.
     */
    public ServiceDiscoveryTask(final EndpointDiscoveryService service, final DeviceCallback callbackForService,
                         final DescriptionFilter options, final ArrayList explorerTypes) {
        this.mode = 2;
        this.owner = service;
        this.payload = explorerTypes;
        this.request = options;
        this.endpoint = callbackForService;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                ServiceClient client = getClient();
                if (client != null) {
                    int retry = 0;
                    Exception excep = null;
                    boolean callbackInvoked = false;
                    // The loop ends on the first successful invoke, after three failed attempts,
                    // or when no client can be got. Example: invoke returns false, then throws,
                    // then returns true; retry goes to 1, then 2, and the third attempt succeeds.
                    while (retry < 3 && client != null && !callbackInvoked) {
                        try {
                            // Holding the client's lock keeps other code that locks the same
                            // client from using it during the invoke.
                            synchronized (client) {
                                callbackInvoked = ((ServicesUpdateInvoker) payload).invoke(client);
                                if (!callbackInvoked) {
                                    retry++;
                                }
                                Logger2.info("CallbackConnectionCache", "Service discovery callback invokes successfully", null);
                            }

                        } catch (final Exception e) {
                            logConnectError(e, this.endpoint);
                            excep = e;
                            retry++;
                            // The broken connection is closed and replaced in the shared field
                            // under the connection data's lock, so the next getClient builds on a
                            // fresh one.
                            synchronized ((CallbackConnectionData) this.request) {
                                ((CallbackConnectionData) this.request).cache.close();
                                ((CallbackConnectionData) this.request).cache = new ThriftConnection(this.endpoint, new com.bumptech.glide.manager.TTransportManager(9, null));
                            }
                            // A null here, from inactive data or three failed connects, ends the
                            // loop.
                            client = getClient();
                        }
                    }

                    // Runs only when no invoke succeeded. With no failure excep is null and nothing is reported.
                    // Only the last exception caught is passed on.
                    if (!callbackInvoked) {
                        notifyConnectFail(excep);
                    }
                }
                break;
            case 1:
                Object result = null;

                // The outer and inner locks are the same object; Java monitors are reentrant, so
                // the inner block only takes it again.
                synchronized ((CallbackConnectionData) this.request) {
                    final CallbackConnectionData connectionData = (CallbackConnectionData) this.request;
                    final boolean active;
                    synchronized (connectionData) {
                        active = connectionData.active;
                    }

                    // Inactive connection data makes this branch do nothing and report nothing.
                    if (active) {

                        final ThriftConnection cache = connectionData.cache;
                        synchronized (cache) {
                            try {
                                // On a TException the error is logged and reported and the
                                // connection is closed; result stays null, so onResult is skipped.
                                result = cache.connect(2000);
                            } catch (final TException e) {
                                logConnectError(e, this.endpoint);
                                notifyConnectFail(e);
                                cache.close();
                            }
                        }
                    }
                }

                if (result != null) {
                    try {
                        // onResult runs after the connection data's lock is released, holding only
                        // the result's lock; any exception it throws is logged and reported like a
                        // connect failure.
                        synchronized (result) {
                            ((ResultCallback) this.payload).onResult(result);
                        }
                    } catch (final Exception e) {
                        logConnectError(e, this.endpoint);
                        notifyConnectFail(e);
                    }
                }
                break;
            default:
                try {
                    // An empty explorer list skips the search request but still records the
                    // ActiveSearch and schedules the timed search.
                    if (!((List) payload).isEmpty()) {
                        Logger2.info("EndpointDiscoveryService", String.format("turn on timed active transport searches, same account: %b, explorers: %s", ((DescriptionFilter) request).sameAccountOnly.booleanValue(), (List) payload), null);
                        ((EndpointDiscoveryService) owner).registrar.makeSpecificSearches(null, (List) payload, ((DescriptionFilter) request).sameAccountOnly);
                    }

                    final EndpointDiscoveryService service = (EndpointDiscoveryService) owner;
                    // The add happens under the lock on refreshingExplorerIds, not on
                    // activeSearches itself.
                    synchronized (service.refreshingExplorerIds) {
                        service.activeSearches.add(new ActiveSearch((DescriptionFilter) request, endpoint, (List) payload));
                    }
                    EndpointDiscoveryService.scheduleTimedSearch((EndpointDiscoveryService) owner);

                } catch (final TException e) {
                    Logger2.error("EndpointDiscoveryService", "Exception in making specific searches", e);
                }
        }
    }

    /**
     * Tries at most three connects, closing the connection and switching the local variable to a
     * new ThriftConnection after each TException. If all three fail, the last error goes to
     * notifyConnectFail and null is returned.
     */
    public final ServiceClient createClient(final ThriftConnection cache) {
        ServiceClient result = null;
        TException returnErr = null;

        // The lock stays on the connection passed in for every attempt, even after the local
        // variable moves to a replacement.
        synchronized (cache) {
            int i = 0;
            ThriftConnection cache1 = cache;
            while (i < 3 && result == null) {
                try {
                    Logger2.info("CallbackConnectionCache", "Create client for service discovery callback: Retry= " + i, null);
                    result = (ServiceClient) cache1.connect(2000);
                } catch (final TException e) {
                    returnErr = e;
                    logConnectError(returnErr, this.endpoint);
                    i++;
                    cache1.close();
                    cache1 = new ThriftConnection(this.endpoint, new com.bumptech.glide.manager.TTransportManager(9, null));
                }
            }

            if (result == null) {
                notifyConnectFail(returnErr);
            }
        }

        return result;
    }

    /**
     * Returns null without connecting when the data is inactive; otherwise returns what
     * createClient gives, which is null after three failures.
     */
    public final ServiceClient getClient() {
        ServiceClient client = null;

        synchronized ((CallbackConnectionData) this.request) {
            final CallbackConnectionData connectionData = (CallbackConnectionData) this.request;
            final boolean active;
            synchronized (connectionData) {
                active = connectionData.active;
            }

            if (active) {

                client = createClient(connectionData.cache);
            }
        }

        return client;
    }

    /**
     * Only ConnectionException and TTransportException are reported; any other exception, or null,
     * is ignored. Mode 0 reports through the invoker's connectFail, other modes through the
     * ResultCallback's onStatus.
     */
    public final void notifyConnectFail(final Exception e) {
        switch (mode) {
            case 0:
                if (e instanceof ConnectionException) {

                    final ConnectionException exception = (ConnectionException) e;
                    final int eCode = exception.getType();
                    // Only this code, or a transport NOT_OPEN, also tells the owner the callback
                    // is unreachable; the payload hears about every code.
                    if (eCode == 1006) {

                        ((EventDestination) owner).onCallbackUnreachable(this.endpoint);
                    }
                    // A TException from the invoker is logged here so it does not leave this
                    // method.
                    try {
                        ((ServicesUpdateInvoker) payload).connectFail(exception.getType());
                    } catch (final TException ee) {
                        Logger2.error("CallbackConnectionCache", "handler.connectFail() throw exception", ee);
                    }
                } else if (e instanceof TTransportException) {

                    final TTransportException exception = (TTransportException) e;
                    if (exception.getType() == TTransportException.NOT_OPEN) {

                        ((EventDestination) owner).onCallbackUnreachable(this.endpoint);
                    }
                    try {
                        ((ServicesUpdateInvoker) payload).connectFail(exception.getType());
                    } catch (final TException ee) {
                        Logger2.error("CallbackConnectionCache", "handler.connectFail() throw exception", ee);
                    }
                }
                break;
            default:
                if (e instanceof ConnectionException) {

                    final ConnectionException exception = (ConnectionException) e;
                    final int eCode = exception.getType();
                    if (eCode == 1006) {

                        ((EventDestination) owner).onCallbackUnreachable(this.endpoint);
                    }
                    // Only RuntimeException is caught around onStatus, so an Error thrown from it
                    // still propagates.
                    try {
                        ((ResultCallback) payload).onStatus(exception.getType());
                    } catch (final RuntimeException ee) {
                        Logger2.error("CallbackConnectionCache", "handler.connectFail() throw exception", ee);
                    }
                } else if (e instanceof TTransportException) {

                    final TTransportException exception = (TTransportException) e;
                    if (exception.getType() == TTransportException.NOT_OPEN) {

                        ((EventDestination) owner).onCallbackUnreachable(this.endpoint);
                    }
                    try {
                        ((ResultCallback) payload).onStatus(exception.getType());
                    } catch (final RuntimeException ee) {
                        Logger2.error("CallbackConnectionCache", "handler.connectFail() throw exception", ee);
                    }
                }
        }
    }

    /**
     * Logs the exception class label, its reason code, message and the formatted callback; both
     * mode branches log the same text, and exceptions of other types are logged with their stack
     * trace.
     */
    public final void logConnectError(final Exception e, final DeviceCallback cb) {
        switch (mode) {
            case 0:
                if (e instanceof ConnectionException) {

                    final ConnectionException exception = (ConnectionException) e;
                    final int eCode = exception.getType();
                    Logger2.error("CallbackConnectionCache", "Exception (WPTException), when attempting to connect to callback:" + com.bumptech.glide.d_2.getFormattedDeviceCallback(cb) + ", reason=" + eCode + ", message=" + exception.getMessage(), null);
                } else if (e instanceof TTransportException) {
                    final TTransportException exception = (TTransportException) e;
                    final int eCode = exception.getType();
                    Logger2.error("CallbackConnectionCache", "Exception (TTransportException), when attempting to connect to callback:" + com.bumptech.glide.d_2.getFormattedDeviceCallback(cb) + ", reason=" + eCode + ", message=" + exception.getMessage(), null);
                } else {

                    Logger2.error("CallbackConnectionCache", "Failed to connect to callback: " + com.bumptech.glide.d_2.getFormattedDeviceCallback(cb), e);
                }
                break;
            default:
                if (e instanceof ConnectionException) {

                    final ConnectionException exception = (ConnectionException) e;
                    final int eCode = exception.getType();
                    Logger2.error("CallbackConnectionCache", "Exception (WPTException), when attempting to connect to callback:" + com.bumptech.glide.d_2.getFormattedDeviceCallback(cb) + ", reason=" + eCode + ", message=" + exception.getMessage(), null);
                } else if (e instanceof TTransportException) {
                    final TTransportException exception = (TTransportException) e;
                    final int eCode = exception.getType();
                    Logger2.error("CallbackConnectionCache", "Exception (TTransportException), when attempting to connect to callback:" + com.bumptech.glide.d_2.getFormattedDeviceCallback(cb) + ", reason=" + eCode + ", message=" + exception.getMessage(), null);
                } else {

                    Logger2.error("CallbackConnectionCache", "Failed to connect to callback: " + com.bumptech.glide.d_2.getFormattedDeviceCallback(cb), e);
                }
        }
    }
}
