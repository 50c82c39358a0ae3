package appserver;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

/**
 * One client of the app server. Each message is framed as its type (int), its length (int) and
 * its bytes.
 */
public final class ClientConnection {
    public final Socket socket;
    public final DataOutputStream out;

    public ClientConnection(Socket socket) throws IOException {
        this.socket = socket;
        this.out = new DataOutputStream(socket.getOutputStream());
    }

    /** Sends one message; close ends the connection after it. A failed send closes it too. */
    public synchronized void send(byte[] payload, int type, boolean close) {
        try {
            this.out.writeInt(type);
            this.out.writeInt(payload.length);
            this.out.write(payload);
            this.out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            close = true;
        }
        if (close) {
            try {
                this.socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
