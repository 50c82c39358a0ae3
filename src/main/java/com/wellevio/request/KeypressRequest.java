/*
 * Describes a POST to "/keypress/" followed by the key, appended to the base URL.
 */
package com.wellevio.request;

import com.wellevio.core.JakuRequestData;

public class KeypressRequest extends JakuRequestData {

    private String key;

    public KeypressRequest(String URL, String key) {
        super(URL);
        this.key = key;
    }

    @Override
    public String getPath() {
        // The key is appended as given, without encoding. For example, the key "Home" gives
        // "/keypress/Home".
        return "/keypress/"+key;
    }

    @Override
    public String getMethod() {
        return "POST";
    }
}
