/*
 * Describes the GET of the device-info document; the base URL is handed to the superclass
 * constructor.
 */
package com.wellevio.request;

import com.wellevio.core.JakuRequestData;

public class QueryDeviceInfoRequest extends JakuRequestData {

    public QueryDeviceInfoRequest(String URL) {
        super(URL);
    }

    @Override
    public String getPath() {
        return "/query/device-info";
    }

    @Override
    public String getMethod() {
        return "GET";
    }
}
