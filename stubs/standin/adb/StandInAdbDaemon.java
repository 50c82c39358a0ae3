// Stand-in for a Fire TV's network ADB daemon (TCP port 5555 of the TV; a device is not rebuilt). It speaks the
// ADB packet protocol: CNXN, then AUTH (a token; a remote whose key it does not know is asked again, and the
// public key it then sends is accepted, as the TV's "allow USB debugging" prompt does), OPEN of "shell:",
// WRTE/OKAY. Each line written to the shell is recorded in commands and answered with the shell's prompt;
// "pm list packages" lists packages first. Tests start it at the stand-in TV's address.
package standin.adb;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class StandInAdbDaemon {
    public static final int PORT = 5555;
    private static final int CNXN = 0x4e584e43, AUTH = 0x48545541, OPEN = 0x4e45504f, OKAY = 0x59414b4f, WRTE = 0x45545257;
    /** Each command line the shell received. */
    public final List<String> commands = new CopyOnWriteArrayList<>();
    /** Packages installed on the TV. */
    public final List<String> packages = new CopyOnWriteArrayList<>();
    private final ServerSocket server;

    /** The daemon of the TV at the given address. */
    public StandInAdbDaemon(InetAddress address) throws IOException {
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(address, PORT));
        Thread accepter = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket client = server.accept();
                    new Thread(() -> serve(client), "stand-in adbd").start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "stand-in adbd accept");
        accepter.setDaemon(true);
        accepter.start();
    }

    private static byte[] packet(int command, int arg0, int arg1, byte[] payload) {
        ByteBuffer buffer = ByteBuffer.allocate(24 + payload.length).order(ByteOrder.LITTLE_ENDIAN);
        int sum = 0;
        for (byte b : payload) {
            sum += b & 0xFF;
        }
        buffer.putInt(command).putInt(arg0).putInt(arg1).putInt(payload.length).putInt(sum).putInt(~command).put(payload);
        return buffer.array();
    }

    private void serve(Socket client) {
        try (Socket socket = client) {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            byte[] token = new byte[20];
            new SecureRandom().nextBytes(token);
            int shellId = 0x100;
            StringBuilder line = new StringBuilder();
            while (true) {
                byte[] header = new byte[24];
                in.readFully(header);
                ByteBuffer head = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN);
                int command = head.getInt(), arg0 = head.getInt(), arg1 = head.getInt(), length = head.getInt();
                byte[] payload = new byte[length];
                in.readFully(payload);
                byte[] reply = null;
                if (command == CNXN || (command == AUTH && arg0 == 2)) {
                    reply = packet(AUTH, 1, 0, token);
                } else if (command == AUTH && arg0 == 3) {
                    reply = packet(CNXN, 0x01000000, 4096, "device::ro.product.name=stand-in;\0".getBytes(StandardCharsets.UTF_8));
                } else if (command == OPEN) {
                    reply = packet(OKAY, shellId, arg0, new byte[0]);
                } else if (command == WRTE) {
                    out.write(packet(OKAY, shellId, arg0, new byte[0]));
                    line.append(new String(payload, StandardCharsets.UTF_8));
                    for (int end; (end = line.indexOf("\n")) >= 0; line.delete(0, end + 1)) {
                        String shellCommand = line.substring(0, end).trim();
                        commands.add(shellCommand);
                        // The shell prints its prompt once a command is done.
                        StringBuilder output = new StringBuilder();
                        if (shellCommand.equals("pm list packages")) {
                            for (String name : packages) {
                                output.append("package:").append(name).append('\n');
                            }
                        }
                        reply = packet(WRTE, shellId, arg0, output.append("shell@tank:/ $ ").toString().getBytes(StandardCharsets.UTF_8));
                    }
                }
                if (reply != null) {
                    out.write(reply);
                    out.flush();
                }
            }
        } catch (IOException e) {
            // The remote went away.
        }
    }

    public void stop() throws IOException {
        server.close();
    }
}
