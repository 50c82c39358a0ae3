/*
 * Sends a string to a remote device in two phases. It first uses the registrar connection to build
 * an AppInfo2 from the local device and its registered services, and closes that connection. It
 * then opens a client connection to the target and passes the AppInfo2 and the converted string to
 * exchangeDeviceServices. The boolean result reports whether that final call completed.
 */
package app.glide;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.device.AppInfo2;
import app.device.ClientService;
import app.device.Device2;
import app.device.ServerService;

import com.facebook.appevents.AppChecks;

import options.ConnectionOptions;

import org.apache.thrift.TException;

public abstract class DeviceMessenger {
    /**
     * 10 seconds, 10000 ms, cast to int when passed to connect.
     */
    public static final long TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(10);

    public static boolean sendToDevice(final Device2 device, final String str) {
        if (device == null || AppChecks.isNullOrEmpty(str)) {
            return false;
        }
        String base64EncodedString = com.bumptech.glide.c_2.toExplorerId(str);
        if (AppChecks.isNullOrEmpty(base64EncodedString)) {
            return false;
        }
        AppInfo2 appInfo = null;
        ThriftConnection connection = null;
        try {
            connection = com.bumptech.glide.d_2.getRegistrarConnection();
            Object client;
            // Only the read of the client happens under the connection's monitor; the remote calls
            // after it run outside the lock.
            synchronized (connection) {
                client = connection.client;
            }
            ServerService server = (ServerService) client;
            List deviceList = server.getLocalRegisteredServices();
            // An AppInfo2 is built only when the local service list is non-empty and the local
            // device lookup returns a device; otherwise nothing is sent.
            if (deviceList != null && !deviceList.isEmpty()) {
                Device2 localDevice = server.getDevice(com.bumptech.glide.d_2.getLocalDeviceUuid());
                if (localDevice != null) {
                    appInfo = new AppInfo2(localDevice, deviceList);
                }
            }
        } catch (TException unused) {
            // lookup failed, nothing is sent
        } finally {
            // Closed before the second connection is opened, on success and on TException alike.
            if (connection != null) {
                connection.close();
            }
        }
        if (appInfo == null) {
            return false;
        }

        ThriftConnection clientConnection = new ThriftConnection(device, com.bumptech.glide.d_2.getDeviceManagerDescription(), new ConnectionOptions(8));
        try {
            ((ClientService) clientConnection.connect((int) TIMEOUT_MILLIS)).exchangeDeviceServices(appInfo, base64EncodedString);
        } catch (TException unused2) {
            return false;
        } finally {
            clientConnection.close();
        }
        // Reached only when exchangeDeviceServices returns without a TException.
        return true;
    }
}
