package appserver;

import java.io.IOException;
import java.net.ServerSocket;

import app.briredex.DeviceDiscoveryManager;

/**
 * The app server's accept loop (app.briredex.DeviceDiscoveryManager, modes other than 0 and 2):
 * each accepted socket is handed to DeviceDiscoveryManager.registerSocket. It listens on a port
 * the system picks (port, once bound). interrupt() closes the server socket, which ends the loop.
 */
public final class AppServerThread extends Thread {
    public final DeviceDiscoveryManager owner;
    public volatile ServerSocket serverSocket;
    public volatile int port;

    public AppServerThread(DeviceDiscoveryManager owner) {
        super("AppServerThread");
        this.owner = owner;
    }

    @Override
    public void run() {
        try (ServerSocket server = new ServerSocket(0)) {
            this.serverSocket = server;
            this.port = server.getLocalPort();
            while (!isInterrupted()) {
                DeviceDiscoveryManager.registerSocket(server.accept());
            }
        } catch (IOException e) {
            if (!isInterrupted()) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void interrupt() {
        super.interrupt();
        ServerSocket server = this.serverSocket;
        if (server != null) {
            try {
                server.close();
            } catch (IOException ignored) {
                // closing is all that is wanted
            }
        }
    }
}
