package com.connectsdk.utils;

import android.content.Context;

import com.wellevio.core.JakuRequest;

import java.util.concurrent.Callable;

/**
 * Sends one Roku request when called, off the main thread, and hands back the device's response.
 */
public class RxRequestTask implements Callable<Object> {
    private final Context context;
    private final JakuRequest request;
    private final RokuRequestTypes requestType;

    public RxRequestTask(Context context, JakuRequest request, RokuRequestTypes requestType) {
        this.context = context;
        this.request = request;
        this.requestType = requestType;
    }

    @Override
    public Object call() throws Exception {
        switch (requestType) {
            case keypress:
            default:
                return request.send();
        }
    }
}
