/*
 * Stores the base URL and builds the endpoint by appending the subclass path.
 */
package com.wellevio.core;

public abstract class JakuRequestData implements RequestParameters {

    private String url;

    public JakuRequestData(String URL) {
        this.url = URL;
    }

    public String getEndpointUrl() {
        return url+getPath();
    }
}
