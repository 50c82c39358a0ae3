package com.wellevio.core;

/**
 * The raw reply of one ECP request and, once a parser has read it, the parsed result.
 */
public class Response {

    private Object data;
    private Object responseData;

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public Object getResponseData() {
        return responseData;
    }

    public void setResponseData(Object responseData) {
        this.responseData = responseData;
    }
}
