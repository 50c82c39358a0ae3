/*
 * TServiceClient subclass that keeps its own references to the input and output protocols and
 * returns them from the two getters.
 */
package app.device;

import org.apache.thrift.TServiceClient;
import org.apache.thrift.protocol.TProtocol;

public final class ServiceClient extends TServiceClient {
    public final TProtocol inputProtocol;
    public final TProtocol outputProtocol;
    public int seqId;

    public ServiceClient(TProtocol tProtocol, TProtocol tProtocol2) {
        super(tProtocol, tProtocol2);
        this.inputProtocol = tProtocol;
        this.outputProtocol = tProtocol2;
    }

    @Override
    public final TProtocol getInputProtocol() {
        return this.inputProtocol;
    }

    @Override
    public final TProtocol getOutputProtocol() {
        return this.outputProtocol;
    }
}
