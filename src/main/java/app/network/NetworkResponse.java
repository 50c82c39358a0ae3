/*
 * Wraps an HttpURLConnection to describe failed responses, including their error body, and to
 * disconnect the connection when closed.
 */
package app.network;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

import com.airbnb.lottie.utils.Logger;

public final class NetworkResponse implements Closeable {
    public final HttpURLConnection connection;

    public NetworkResponse(HttpURLConnection connection) {
        this.connection = connection;
    }

    /** Returns null for a 2xx response, otherwise a description including the error body. */
    public final String getErrorBody() {
        boolean success;
        try {
            // Only 2xx counts as success: 204 / 100 is 2, while 404 / 100 is 4.
            success = connection.getResponseCode() / 100 == 2;
        } catch (IOException e) {
            // A failed status read counts as failure; if the status read below fails too, the
            // outer catch returns that exception's message.
            success = false;
        }
        if (success) {
            return null;
        }
        try {
            StringBuilder error = new StringBuilder();
            error.append("Unable to fetch ").append(connection.getURL()).append(". Failed with ").append(connection.getResponseCode()).append('\n');
            BufferedReader errorStream = null;
            try {
                InputStream body = connection.getErrorStream();
                if (body == null) {
                    // With no error stream, only the headline line with the URL and status is
                    // returned.
                    return error.toString();
                }
                errorStream = new BufferedReader(new InputStreamReader(body));
                String s;
                while ((s = errorStream.readLine()) != null) {
                    error.append(s).append('\n');
                }
            } finally {
                if (errorStream != null) {
                    // Close failures are ignored so that the body already read is still returned.
                    try {
                        errorStream.close();
                    } catch (Exception ignored) {
                    }
                }
            }
            return error.toString();
        } catch (IOException e) {
            Logger.warning("get error failed ", e);
            return e.getMessage();
        }
    }

    @Override
    public final void close() {
        this.connection.disconnect();
    }
}
