/*
 * Writes a single Thrift servicesUpdate call onto a service client's output protocol. The
 * constructor only stores the target service, reason, filter, endpoint list and callbacks; invoke
 * serialises them when it is handed the client, taking the next sequence id from that client for
 * the message header. connectFail is the path taken when the call could not be delivered, and it
 * only writes a log line.
 */
package app.callback;

import app.device.DeviceCallback;
import app.device.ServiceClient;
import app.device.ServiceEndpointData;
import app.filter.DescriptionFilter;
import app.registrar.EndpointDiscoveryService;
import app.registrar.UpdateReason;
import java.util.List;
import java.util.Map;
import logging.Logger2;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TType;
import util.ThriftHelper;

/**
 * Sends one filter's endpoint update to a discovery callback: a one-way "servicesUpdate" call with
 * the filter (1), the reason (2) and the endpoints (3; none for a refresh).
 */
public final class ServicesUpdateInvoker {
    public final EndpointDiscoveryService service;
    public final UpdateReason reason;
    public final DeviceCallback responseCallback;
    public final DescriptionFilter filter;
    public final List endpoints;
    public final DeviceCallback callback;

    public ServicesUpdateInvoker(EndpointDiscoveryService service, UpdateReason reason, DeviceCallback responseCallback,
            DescriptionFilter filter, List endpoints, DeviceCallback callback) {
        this.service = service;
        this.reason = reason;
        this.responseCallback = responseCallback;
        this.filter = filter;
        this.endpoints = endpoints;
        this.callback = callback;
    }

    /** Writes the call on the client's protocol; true once it is sent. */
    public boolean invoke(Object client) throws TException {
        TProtocol out = ((ServiceClient) client).getOutputProtocol();
        ServiceClient serviceClient = (ServiceClient) client;
        // seqId is pre-incremented on the client object itself, so successive calls through the
        // same client carry ids 1, 2, 3 and so on, starting from its current value.
        out.writeMessageBegin(new TMessage("servicesUpdate", org.apache.thrift.protocol.TMessageType.CALL, ++serviceClient.seqId));
        ThriftHelper.beginArgs("servicesUpdate_args", out);
        // filter.params must be non-null; an empty map writes a map header of size 0 and no
        // entries, and entries go out in the map's own iteration order.
        Map<String, String> params = this.filter.params;
        out.writeFieldBegin(new TField("filter", TType.MAP, (short) 1));
        out.writeMapBegin(new TMap(TType.STRING, TType.STRING, params.size()));
        for (Map.Entry<String, String> entry : params.entrySet()) {
            out.writeString(entry.getKey());
            out.writeString(entry.getValue());
        }
        out.writeMapEnd();
        out.writeFieldEnd();
        out.writeFieldBegin(new TField("reason", TType.I32, (short) 2));
        // The reason travels as its enum ordinal, so the first UpdateReason constant is sent as 0
        // and reordering the constants changes the values the receiver gets.
        out.writeI32(this.reason.ordinal());
        out.writeFieldEnd();
        // A null list leaves field 3 out entirely instead of writing an empty list; each element
        // is cast to ServiceEndpointData and writes its own struct.
        if (this.endpoints != null) {
            out.writeFieldBegin(new TField("endpoints", TType.LIST, (short) 3));
            out.writeListBegin(new TList(TType.STRUCT, this.endpoints.size()));
            for (Object endpoint : this.endpoints) {
                ((ServiceEndpointData) endpoint).write(out);
            }
            out.writeListEnd();
            out.writeFieldEnd();
        }
        ThriftHelper.finishCall(out);
        // Reaching this line means every write succeeded; any protocol failure surfaces as a
        // TException, never as false.
        return true;
    }

    /** A failed delivery is logged; the cache drops unreachable callbacks itself. */
    public void connectFail(int type) throws TException {
        // type is the failure code from the caller and is only logged; callback and its
        // callbackService must be non-null for the message to be built.
        Logger2.info("EndpointDiscoveryService", "servicesUpdate not delivered to " + this.callback.callbackService.sid + ", reason=" + type, null);
    }
}
