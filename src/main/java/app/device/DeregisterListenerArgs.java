/*
 * Carries the listener callback that is to be deregistered and decodes it from a Thrift stream.
 * read consumes fields until STOP. It sets listener only when field 1 arrives as a struct and
 * skips all other fields, so the stream stays aligned even when unexpected data appears.
 */
package app.device;

import java.io.Serializable;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;

public final class DeregisterListenerArgs implements Serializable {
    public static final TField listenerField;
    public DeviceCallback listener;

    static {
        listenerField = new TField("listener", TType.STRUCT, (short) 1);
    }

    public DeregisterListenerArgs(DeviceCallback listener) {
        this.listener = listener;
    }

    public final void read(TProtocol thriftInProtocol) throws TException {
        thriftInProtocol.readStructBegin();
        while (true) {
            TField field = thriftInProtocol.readFieldBegin();
            // Type 0 marks STOP in Thrift. The struct is closed here without a readFieldEnd,
            // because STOP does not start a field.
            if (field.type == (byte) 0) {
                thriftInProtocol.readStructEnd();
                return;
            }
            switch (field.id) {
                case 1:
                    // If field 1 is not a STRUCT (12), its bytes are skipped and listener is not
                    // replaced. If field 1 never arrives, listener keeps the constructor's value.
                    if (field.type != (byte) 12) {
                        TProtocolUtil.skip(thriftInProtocol, field.type);
                        break;
                    }
                    this.listener = new DeviceCallback();
                    this.listener.read(thriftInProtocol);
                    break;
                default:
                    TProtocolUtil.skip(thriftInProtocol, field.type);
                    break;
            }
            thriftInProtocol.readFieldEnd();
        }
    }
}
