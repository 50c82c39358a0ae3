/*
 * Describes the GET of the device's installed-app list; the base URL is passed to the superclass
 * constructor.
 */
package com.wellevio.request;

import com.wellevio.core.JakuRequestData;

public class QueryAppsRequest extends JakuRequestData {

    public QueryAppsRequest(String URL) {
        super(URL);
    }

    @Override
    public String getPath() {
        return "/query/apps";
    }

    @Override
    public String getMethod() {
        return "GET";
    }
}
