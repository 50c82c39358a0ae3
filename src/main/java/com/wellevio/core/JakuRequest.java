package com.wellevio.core;

import com.wellevio.parser.JakuParser;

import java.io.IOException;

/**
 * Sends one ECP request (POST or GET, as its parameters say) and hands the reply to the parser,
 * when there is one.
 */
public class JakuRequest {

    private final RequestParameters requestData;
    private final JakuParser parser;

    public JakuRequest(RequestParameters requestData, JakuParser parser) {
        this.requestData = requestData;
        this.parser = parser;
    }

    public Response send() throws IOException {
        Request request;
        if ("POST".equalsIgnoreCase(requestData.getMethod())) {
            request = new POSTRequest(requestData.getEndpointUrl(), "");
        } else {
            request = new GETRequest(requestData.getEndpointUrl());
        }
        Response response = request.send();
        if (parser != null) {
            response.setResponseData(parser.parse(response));
        }
        return response;
    }
}
