/*
 * Contract for a service the server hosts: a Thrift processor that handles calls, a description, a
 * priority, an access level per request, and lifecycle hooks.
 */
package app.server;

import app.device.Description;
import app.transport.AccessRequest;

import org.apache.thrift.TProcessor;

public interface ServiceApi {
    TProcessor createProcessor();
    Object getContext();

    int getAccessLevel(AccessRequest accessRequest);
    Description getDescription();
    int getPriority();
    void initialize();
    void onStart();
    void onStop();
}
