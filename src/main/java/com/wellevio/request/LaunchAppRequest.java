/*
 * Describes a POST to "/launch/" followed by the app id, appended to the base URL.
 */
package com.wellevio.request;

import com.wellevio.core.JakuRequestData;

public class LaunchAppRequest extends JakuRequestData {

    private String appId;

    public LaunchAppRequest(String URL, String appId) {
        super(URL);
        this.appId = appId;
    }

    @Override
    public String getPath() {
        // The app id is appended without encoding. For example, the id "12" gives "/launch/12".
        return "/launch/"+appId;
    }

    @Override
    public String getMethod() {
        return "POST";
    }
}
