/*
 * Base of the HTTP requests: it holds the target URL and optional body that a subclass's send
 * uses.
 */
package com.wellevio.core;

import java.io.IOException;

public abstract class Request {

    protected String url;
    protected String body;

    public Request(String URL, String body) {
        this.url = URL;
        this.body = body;
    }

    public abstract Response send() throws IOException;
}
