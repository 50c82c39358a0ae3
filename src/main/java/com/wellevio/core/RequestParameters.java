package com.wellevio.core;

/**
 * One ECP endpoint: the device's base URL plus a path, sent with a method.
 */
public interface RequestParameters {

    String getEndpointUrl();

    String getPath();

    String getMethod();
}
