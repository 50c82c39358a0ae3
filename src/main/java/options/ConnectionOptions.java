package options;

import app.device.DeviceRpcClient;
import app.device.DiscoveryServiceClient;

import org.apache.thrift.TServiceClient;
import org.apache.thrift.TServiceClientFactory;
import org.apache.thrift.protocol.TProtocol;

/**
 * Client factory chosen by kind: 8 makes clients of the registrar service ("amzn.reg"), any other
 * kind clients of the device manager ("amzn.dmgr"), except 9: clients of the registrar's listeners
 * (ExplorerListener). Instances also serve as plain locks.
 */
public final class ConnectionOptions implements TServiceClientFactory {
    public final int kind;

    public ConnectionOptions(int kind) {
        this.kind = kind;
    }

    @Override
    public final TServiceClient getClient(TProtocol protocol) {
        return getClient(protocol, protocol);
    }

    @Override
    public final TServiceClient getClient(TProtocol input, TProtocol output) {
        switch (this.kind) {
            case 8:
                return (TServiceClient) (Object) new DiscoveryServiceClient(input, output);
            case 9:
                return new app.device.ExplorerClient(input, output);
            default:
                return (TServiceClient) (Object) new DeviceRpcClient(input, output);
        }
    }
}
