/*
 * Runs the Thrift accept loop for one service instance as a pooled task. It listens, accepts each
 * client, builds a processor for the service and hands the resulting WorkerProcess to the server's
 * thread pool. When the one-per-remote-device policy is on, connectionsByDevice keeps one worker
 * per remote device uuid, and a newer connection cancels the older one. A failed handover sets a
 * response code on header transports and closes the client, and more than ten counted accept
 * errors end the loop. On exit the transport is closed and nulled under transportLock so cancel
 * can stop waiting, and a restarting server may start a fresh listener for the same service id.
 */
package app.server;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.RejectedExecutionException;

import org.apache.thrift.TProcessor;
import org.apache.thrift.transport.TServerTransport;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

import app.core.RestartingServer;
import app.device.Description;
import app.glide.PooledTask;
import app.glide.TimerEvent;
import logging.Logger2;
import app.transport.HeaderTransport;

/**
 * Thrift server backed via transport specified.
 */
public final class ServiceListener extends PooledTask {
    public final WPServer server;
    public TServerTransport serverTransport;
    public final String serviceId;
    public final String instanceId;
    /**
     * Monitor that cancel waits on and that runTask notifies after it nulls serverTransport.
     */
    public final Object transportLock = new Object();
    /**
     * Maps a remote device uuid to its current worker. It is non-null only while
     * onePerDevicePolicy is on, and updateOnePerDevicePolicy replaces it under deviceLock.
     */
    public HashMap connectionsByDevice = null;
    public final Object deviceLock = new Object();
    /**
     * Every worker handed to the pool is added here, and cancel walks it. The copy-on-write list
     * lets cancel iterate while the accept loop keeps adding.
     */
    public final CopyOnWriteArrayList connections = new CopyOnWriteArrayList();
    /**
     * Used only as the monitor for the pause between submit attempts.
     */
    public final Object retryLock = new Object();
    /**
     * Uuid of this device. Connections carrying this uuid are exempt from the per-device policy.
     */
    public final String localId;
    /**
     * Holds whether remoteServiceIds contained serviceId at the last call to
     * updateOnePerDevicePolicy.
     */
    public boolean onePerDevicePolicy;

    public ServiceListener(final WPServer server, final TServerTransport serverTransport, final String serviceId, final String instanceId) {
        // Task name joins the ids: service "a" with instance "1" gives "svr_a_1".
        super(null, "svr_" + serviceId + "_" + instanceId);
        this.localId = com.bumptech.glide.d_2.getLocalDeviceUuid();
        this.onePerDevicePolicy = false;
        this.server = server;
        this.serverTransport = serverTransport;
        this.serviceId = serviceId;
        this.instanceId = instanceId;
    }

    /**
     * Drops a finishing worker's device entry only when the policy is on, the worker's transport
     * is a HeaderTransport from another device, and the map still points at this exact worker.
     */
    public static void unregisterConnection(ServiceListener server, WorkerProcess connection) {
        HeaderTransport revoked = null;
        if (server.onePerDevicePolicy) {
            TTransport transport = connection.transport;
            if (transport instanceof HeaderTransport) {
                HeaderTransport headerTransport = (HeaderTransport) transport;
                String remoteId = headerTransport.localDevice.uuid;

                if (!server.localId.equals(remoteId)) {
                    revoked = headerTransport;
                }
            }
        }
        if (revoked != null) {
            synchronized (server.deviceLock) {
                if (server.connectionsByDevice != null) {
                    // Identity check: if interruptPreviousConnection has already mapped a newer
                    // worker under this uuid, that newer entry must stay.
                    if (connection == server.connectionsByDevice.get(revoked.localDevice.uuid)) {
                        server.connectionsByDevice.remove(revoked.localDevice.uuid);
                    }
                }
            }
        }
    }


    /**
     * Listens, serves accepted clients until stopped or too many errors, then releases the
     * transport and may restart the service.
     */
    @Override
    public final void runTask() {
        Logger2.debug("WPServer", "Running transport listener for: " + this.serviceId, null);
        // The policy is read once per run, so a change in remoteServiceIds takes effect on the
        // next start.
        updateOnePerDevicePolicy();
        try {
            serverTransport.listen();
        } catch (final TTransportException ttx) {
            Logger2.error("WPServer", "Error occurred during listening.", ttx);
            Logger2.debug("WPServer", "Exiting transport listener: " + serviceId, null);
            // A listen failure returns before the accept loop and before the restart logic below.
            return;
        }

        try {
            if (WPServer.getEventHandler(server) != null)
                WPServer.getEventHandler(server).preServe();

            // Counts accept errors over the whole loop and is not reset after a success.
            int failures = 0;
            while (true) {
                // The stop flag is checked once per iteration. A blocked accept ends through the
                // interrupt sent by cancel.
                if (server.stopped) {
                    break;
                }
                TTransport client = null;
                // the client is closed only when it could not be handed over to a worker
                boolean closeClient = false;
                try {
                    client = serverTransport.accept();

                    // A new processor is created for each accepted client.
                    TProcessor processor = server.findProcessorById(serviceId).createProcessor();
                    WPServer.addDirectConnectionInfo(server, client, serviceId);

                    // If either the client or the processor is null, no worker is made and
                    // closeClient stays false.
                    if ((client != null) && (processor != null)) {
                        WorkerProcess currentConnection = new WorkerProcess(this, serviceId, client,
                                processor);
                        // True only when an earlier worker for the same remote device was just
                        // cancelled. The new worker then goes through submitWithRetry instead of a
                        // single execute.
                        if (interruptPreviousConnection(currentConnection)) //if one per-remote connection policy is applied
                            submitWithRetry(currentConnection);
                         else
                            server.threadPool.execute(currentConnection);
                        // Reached only after submission succeeds, because a rejection jumps to the
                        // catch below.
                        connections.add(currentConnection);
                    }
                } catch (final RejectedExecutionException rejected) {
                    Logger2.error("WPServer", "Failed to execute connection, too many connections active. sid="
                            + serviceId + " Error Message :" + rejected.getMessage(), null);

                    if (client instanceof HeaderTransport) {
                        HeaderTransport headerClient = (HeaderTransport) client;
                        // The 503 code is set before the finally block closes the client.
                        headerClient.responseCode = 503;
                    }
                    closeClient = true;
                    server.logConnectionInfos("doRun(): RejectedExecutionException");
                } catch (final Exception ttx) {

                    if (client instanceof HeaderTransport) {
                        HeaderTransport headerClient = (HeaderTransport) client;
                        // Any other failure maps to 507 for a DirectConnectionException and 500
                        // otherwise.
                        if (ttx instanceof DirectConnectionException) {
                            headerClient.responseCode = 507;
                        } else {
                            headerClient.responseCode = 500;
                        }
                    }
                    closeClient = true;

                    // Errors are counted only while the server is not stopping. Example: the
                    // eleventh counted error makes failures 11, which exceeds 10 and ends the
                    // loop.
                    final boolean stopping = server.stopped;
                    if (!stopping) {
                        Logger2.warning("WPServer", "Transport error occurred during acceptance of message. #Failure :" + ++failures, ttx);
                    }
                    if (failures > 10) {
                        Logger2.warning("WPServer", "Failure :" + failures + " exceeded max retries at :" + 10 + ". " +
                                "Stopping server.", null);
                        break;
                    }
                } finally {
                    // Only the failure paths close the client. After a successful handover the
                    // worker keeps it open.
                    if (client != null && closeClient) {
                        client.close();
                    }
                }
            }
        } finally {
            // Runs whether the loop ends by break or by an exception.
            serverTransport.close();
            // Nulling the transport and calling notifyAll wakes cancel before its grace time runs
            // out.
            synchronized (transportLock) {
                serverTransport = null;
                transportLock.notifyAll();
            }
        }
        Logger2.debug("WPServer", "Exiting transport listener: " + serviceId, null);

        // if server is not stopped and potentially restartOnFailure, attempt to restart the specific service.
        WPServer server2 = this.server;
        // Holding the server's monitor makes the edits to serverTransports below happen one
        // listener at a time.
        synchronized (server2) {
            Logger2.debug("WPServer",
                    "ServerTransport Exited :" + this.serviceId + ". Server stopped? :" + server2.stopped + ". Restart On Exit? :" + (server2 instanceof RestartingServer), null);
            // Restarts only if the server is not stopped, is a RestartingServer and has a
            // serverTransports list. This listener is removed, and each service whose sid matches
            // gets a new listener with the same instanceId, run on the pool.
            if (!server2.stopped && server2 instanceof RestartingServer && server2.serverTransports != null) {
                server2.serverTransports.remove(this);

                //and restart the specific server
                for (ServiceApi service : (List<ServiceApi>) server2.services) {
                    Description description = service.getDescription();
                    if (description != null && !com.facebook.appevents.AppChecks.isNullOrEmpty(description.sid) && description.sid.equals(this.serviceId)) {
                        ServiceListener serverTransport = server2.createServerTransport(service, this.instanceId, description);
                        server2.serverTransports.add(serverTransport);
                        Logger2.debug("WPServer", "Attempting a restart of the service since restartOnFailure is set :" + serviceId, null);
                        server2.threadPool.execute(serverTransport);
                    }
                }

            }
        }
    }

    /**
     * Interrupts the transport, waits up to 6666 ms for runTask to null it, then cancels every
     * worker. The wait releases transportLock, so runTask's finally block can enter it.
     */
    @Override
    public final void cancel() {
        synchronized (transportLock) {
            if (serverTransport != null) {
                serverTransport.interrupt();
                try {
                    transportLock.wait(6666);//grace time to let listener exit.
                } catch (InterruptedException e) {
                    Logger2.error("WPServer", "Exception when waiting for server transport to interrupt", e);
                }
            }
            // Workers are cancelled even if the wait timed out or the transport was already null.
            for (Object connection : connections) {
                WorkerProcess activeConnection = (WorkerProcess) connection;
                Logger2.debug("WPServer", activeConnection + " is interrupted", null);
                activeConnection.cancel();
            }
        }
    }

    /**
     * Maps the new worker under its remote uuid with put, which returns the worker it displaces.
     * Example: device X has worker A and worker B arrives from X, so put returns A, A is cancelled
     * and the method returns true. For a first connection from X, put returns null and the method
     * returns false.
     */
    public final boolean interruptPreviousConnection(WorkerProcess currentConnection) {
        /*
         * if one per-remote connection policy is applied, interrupt the previous connection (active tasks), if any
         */
        HeaderTransport revoked = null;
        if (onePerDevicePolicy) {
            TTransport transport = currentConnection.transport;
            if (transport instanceof HeaderTransport) {
                HeaderTransport headerTransport = (HeaderTransport) transport;
                String remoteId = headerTransport.localDevice.uuid;

                if (!localId.equals(remoteId)) {
                    revoked = headerTransport;
                }
            }
        }

        if (revoked != null) {
            WorkerProcess previousConnection = null;
            synchronized (deviceLock) {
                if (connectionsByDevice != null) {
                    previousConnection = (WorkerProcess) connectionsByDevice.put(revoked.localDevice.uuid,
                            currentConnection);
                }
            }
            if (previousConnection != null) {
                // Only header-transport workers are placed in the map, so the cast holds.
                HeaderTransport prevTransport =
                        (HeaderTransport) previousConnection.transport;
                // Counts each replaced connection for this service.
                Logger2.metric(
                        "ONE_PER_REMOTE_DEVICE_" + serviceId,
                        TimerEvent.COUNTER, 1.0);
                Logger2.debug(
                        "WPServer",
                        String.format(
                                "CONNECTION_POLICY_ONE_PER_REMOTE_DEVICE Interrupting client: " +
                                        "UUID: %s Service Id: %s, Connection Id: %s Channel: %s ",
                                prevTransport.localDevice.uuid, serviceId,
                                prevTransport.connectionId, prevTransport.channel), null);
                previousConnection.cancel();
                return true;
            }
        }
        return false;
    }

    /**
     * Submit a new worker with retries
     */
    public final void submitWithRetry(WorkerProcess worker) {
        // At most 5 attempts with up to 500 ms between them, about 2 s in total. If every
        // attempt is rejected, the last RejectedExecutionException is rethrown to the caller.
        for (int retry = 0; retry < 5; retry++) {
            try {
                server.threadPool.execute(worker);
                break;
            } catch (RejectedExecutionException ree) {
                // On the fifth rejection the exception goes to runTask, which sets 503 and closes
                // the client.
                if (retry == 4) {
                    throw ree;
                }
                synchronized (retryLock) {
                    try {
                        // Pauses for up to 500 ms before the next attempt. An interrupt only cuts
                        // the pause short.
                        retryLock.wait(500);
                    } catch (InterruptedException e) {
                        // ignore
                    }
                }
            }
        }
    }

    /**
     * Compares remoteServiceIds with the current flag and returns early when nothing changed, so
     * the existing map is kept.
     */
    public final void updateOnePerDevicePolicy() {
        boolean isFlagEnabled = server.remoteServiceIds
                .contains(serviceId);

        if (isFlagEnabled == onePerDevicePolicy) {
            return; // no change.
        }
        Logger2.info(
                "WPServer",
                "STR.setConnectionPolicyOnePerRemoteDevice() enabled="
                        + isFlagEnabled + " service Id: " + serviceId, null);
        onePerDevicePolicy = isFlagEnabled;
        synchronized (deviceLock) {
            if (isFlagEnabled) {
                // Enabling starts from an empty map, so workers accepted earlier are not tracked
                // and will not be replaced. Disabling drops the map and all its entries.
                connectionsByDevice = new HashMap<String, WorkerProcess>();
            } else {
                connectionsByDevice = null;
            }
        }
    }

}
