/*
 * Sends an HTTP or HTTPS POST with a JSON content type. The UTF-8 bytes of the stored body are
 * written with a fixed length, then the whole response body is read into a ByteArrayOutputStream
 * and wrapped in a Response. If the server answers with no bytes, the Response holds null data.
 * IOExceptions from connecting, writing or reading go to the caller, and the connection is
 * disconnected in every case.
 */
package com.wellevio.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.HttpsURLConnection;

public class POSTRequest extends Request {

    public POSTRequest(String URL, String body) {
        super(URL, body);
    }

    @Override
    public Response send() throws IOException {
        ByteArrayOutputStream out = null;
        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL(this.url);
            // A scheme other than "http" is treated as HTTPS for the connection cast.
            if(url.getProtocol().equalsIgnoreCase("http")) {
                urlConnection = (HttpURLConnection) url.openConnection();
            } else {
                urlConnection = (HttpsURLConnection) url.openConnection();
            }

            urlConnection.setRequestProperty("User-Agent", "Jaku");
            // Both the connect and read limits are 6000 milliseconds, so a device that stops
            // responding fails with a timeout IOException.
            urlConnection.setConnectTimeout(6000);
            urlConnection.setReadTimeout(6000);
            urlConnection.setRequestMethod("POST");
            urlConnection.setDoOutput(true);

            byte[] body = this.body.getBytes(StandardCharsets.UTF_8);
            // The length counts UTF-8 bytes, not characters. For example, a body of "é" declares a
            // length of 2.
            urlConnection.setFixedLengthStreamingMode(body.length);
            urlConnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");

            urlConnection.connect();
            try (OutputStream os = urlConnection.getOutputStream()){
                os.write(body);
            }

            InputStream in = urlConnection.getInputStream();
            final byte[] buffer = new byte[4096];
            int readCount;

            // The loop stops at end of stream, when read returns -1. The buffer is created only
            // when the first bytes arrive, which is why an empty response leaves the data null.
            while ((readCount = in.read(buffer)) > 0) {
                if (out == null) {
                    out = new ByteArrayOutputStream();
                }
                out.write(buffer, 0, readCount);
            }
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }

        Response r = new Response();
        r.setData(out);
        return r;
    }
}
