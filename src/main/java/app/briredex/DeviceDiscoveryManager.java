/*
 * Plays one of three roles picked by the mode given at construction, sharing the untyped primary
 * and secondary fields and the running flag among them. Mode 0 owns a lost verifier and a found
 * verifier, and start launches their executors and dispatcher threads. Mode 2 serves connections,
 * keeping one RemoteConnection per device id in a map, all fed by one shared queue. Other modes
 * run an AppServerThread: start creates it under the lock object, and stop interrupts it, sends to
 * every tracked client and clears the client list.
 */
package app.briredex;

import com.belvarex.screenmirroring2.miracast.casttv.MyApplication;

import java.io.IOException;
import java.net.Socket;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.LinkedBlockingQueue;

import appserver.AppServerThread;
import appserver.ClientConnection;
import connection.Connection;
import connection.ConnectionProvider;
import logging.Logger2;
import remote.RemoteConnection;
import app.glide.TaskExecutor;

/**
 * Controller for device discovery.
 */
public final class DeviceDiscoveryManager implements ConnectionProvider {

    public final int mode;

    // mode 0: DeviceLostVerifier, mode 2: queue of received messages, other modes: lock object
    public Object primary;

	public volatile boolean running;

    // mode 0: DeviceFoundVerifier, mode 2: connection table, other modes: app server thread
    public Object secondary;

    public DeviceDiscoveryManager(androidx.fragment.app.ExplorerManager registrar) {
        mode = 0;
        DeviceLostVerifier device_lost_verifier = new DeviceLostVerifier(registrar);
        this.primary = device_lost_verifier;
        // The found verifier receives this same lost verifier instance, so failed found checks can
        // schedule lost confirmations on it.
        this.secondary = new DeviceFoundVerifier(registrar, device_lost_verifier);
        this.running = false;
    }

    public DeviceDiscoveryManager(int mode) {
        this.mode = mode;
        // Modes other than 2 only need a lock object here; secondary stays null until start
        // creates the server thread.
        if (mode != 2) {
            this.primary = new Object();
            return;
        }
        this.running = false;
        this.secondary = new ConcurrentHashMap<String, RemoteConnection>();
        this.primary = new LinkedBlockingQueue<>();
    }

    /**
     * Wraps the accepted socket, sends an empty payload with code 1 and adds the client to the
     * application's client list. If construction or the send throws IOException, the socket is
     * closed and the client is not tracked.
     */
    public static void registerSocket(Socket socket) {
        ClientConnection client;
        try {
            client = new ClientConnection(socket);

            byte[] device_id = new byte[0];
            client.send(device_id, 1, false);

            MyApplication.instance.appTracker.clients.add(client);
            MyApplication app = MyApplication.instance;
            com.facebook.appevents.AppChecks bus = app.eventBus;
            int size = app.appTracker.clients.size();
            bus.noOp();

        } catch (IOException e) {
            e.printStackTrace();
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    public synchronized Connection getConnection(String device_id) {
        // Creates a connection per device id on first request; the method lock keeps two callers
        // from creating two connections for the same id. The running value is passed as it stands
        // at creation time.
        RemoteConnection roku_connection = (RemoteConnection) ((Map) secondary).get(device_id);
        if (roku_connection == null) {
            roku_connection = new RemoteConnection(device_id, (LinkedBlockingQueue) primary, running);
            ((Map) secondary).put(device_id, roku_connection);
        }
        return roku_connection;
    }

    public void stop(byte[] byte_array_to_send) {
        synchronized (primary) {
            // The running check and reset happen under the same lock start uses, so this body runs
            // once per start.
            if (running) {
                running = false;
                ((AppServerThread) secondary).interrupt();
                // Each tracked client is sent the given bytes with code 2 before the list is
                // emptied.
                for (ClientConnection client : (ConcurrentLinkedQueue<ClientConnection>) MyApplication.instance.appTracker.clients) {
                    client.send(byte_array_to_send, 2, true);
                }
                MyApplication.instance.appTracker.clients.clear();
                MyApplication.instance.eventBus.noOp();
            }
        }
    }

    public void start() {
        switch (mode) {
            case 0:
                if (running) {
                    Logger2.warn("ConnectivityVerifier", "Already started, don't start again", null);
                } else {
                    startVerifiers();
                }
                return;
            default:
                // Locking on primary makes the check and the start atomic, so concurrent start
                // calls create only one server thread.
                synchronized (primary) {
                    if (!running) {
                        Thread server = new AppServerThread(this);
                        this.secondary = server;
                        server.start();
                        running = true;
                    }
                }
                return;
        }
    }

    private void startVerifiers() {
        DeviceLostVerifier verifier_lost = (DeviceLostVerifier) this.primary;
        synchronized (verifier_lost) {
            TaskExecutor executor = verifier_lost.executor;
            synchronized (executor) {
                // Each executor is initialized before its dispatcher starts, because dispatchers
                // drop tasks while the executor reports not initialized. The lost verifier's
                // executor gets 1 here and the found verifier's gets 6.
                executor.initialize(1, false);
            }
            verifier_lost.dispatcher = new DeviceLostDispatcher(verifier_lost, verifier_lost.context, verifier_lost.executor);
            verifier_lost.dispatcher.start();
        }
        DeviceFoundVerifier verifier_found = (DeviceFoundVerifier) this.secondary;

        synchronized (verifier_found) {
            TaskExecutor executor = verifier_found.executor;
            synchronized (executor) {
                executor.initialize(6, false);
            }
            verifier_found.dispatcher = new DeviceFoundDispatcher(verifier_found, verifier_found.lostVerifier, verifier_found.executor, verifier_found.context);
            verifier_found.dispatcher.start();
        }

        running = true;
    }
}
