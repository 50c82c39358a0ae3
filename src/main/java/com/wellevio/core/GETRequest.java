/*
 * Performs one HTTP GET to the request's URL and buffers the whole reply body in a
 * ByteArrayOutputStream stored as the Response's data. Connecting and reading each time out after
 * six seconds. Any IOException from opening or reading reaches the caller after the finally block
 * has disconnected.
 */
package com.wellevio.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Reads a query endpoint such as /query/apps and collects the whole reply into memory.
 */
public class GETRequest extends Request {

    public GETRequest(String URL) {
        super(URL, null);
    }

    @Override
    public Response send() throws IOException {
        ByteArrayOutputStream out = null;
        HttpURLConnection urlConnection = null;
        try {
            urlConnection = (HttpURLConnection) new URL(this.url).openConnection();
            urlConnection.setRequestProperty("User-Agent", "Jaku");
            urlConnection.setConnectTimeout(6000);
            urlConnection.setReadTimeout(6000);
            urlConnection.setRequestMethod("GET");

            InputStream in = urlConnection.getInputStream();
            final byte[] buffer = new byte[4096];
            int readCount;
            // The loop stops when read returns -1 at end of stream. The buffer is created only
            // when the first bytes arrive, so an empty reply leaves out null and the Response data
            // null.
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
