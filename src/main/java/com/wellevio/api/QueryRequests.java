/*
 * Pairs each device query with its parser in a JakuRequest, sends it, and casts the parsed data to
 * the expected model type. Network failures surface as IOException.
 */
package com.wellevio.api;

import com.wellevio.core.JakuRequest;
import com.wellevio.model.Channel;
import com.wellevio.model.Device;
import com.wellevio.parser.AppsParser;
import com.wellevio.parser.DeviceParser;
import com.wellevio.request.QueryAppsRequest;
import com.wellevio.request.QueryDeviceInfoRequest;

import java.io.IOException;
import java.util.List;

public class QueryRequests {

    /**
     * The unchecked cast relies on AppsParser returning a List of Channel. That parser returns an
     * empty list, not null, when the body is missing or the XML fails to parse.
     */
    public static final List<Channel> queryAppsRequest(String baseUrl) throws IOException {
        JakuRequest jakuRequest = new JakuRequest(new QueryAppsRequest(baseUrl), new AppsParser());
        List<Channel> channels = (List<Channel>) jakuRequest.send().getResponseData();
        return channels;
    }

    /**
     * The cast to Device relies on DeviceParser producing a Device for this request.
     */
    public static final Device queryDeviceInfo(String baseUrl) throws IOException {
        JakuRequest jakuRequest = new JakuRequest(
                new QueryDeviceInfoRequest(baseUrl),
                new DeviceParser());
        return (Device) jakuRequest.send().getResponseData();
    }
}
