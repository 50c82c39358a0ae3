/*
 * Carries the listener callback to register and decodes it from Thrift. read reads fields until
 * STOP and sets listener only from field 1 sent as a struct. Any other field or type is skipped so
 * the stream position stays correct.
 */
package app.device;

import java.io.Serializable;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;

public final class RegisterListenerArgs implements Serializable {
    public static final TField listenerField;
    public DeviceCallback listener;

    static {
        listenerField = new TField("listener", TType.STRUCT, (short) 1);
    }

    public RegisterListenerArgs(DeviceCallback listener) {
        this.listener = listener;
    }

    public final void read(TProtocol thriftInProtocol) throws TException {
        thriftInProtocol.readStructBegin();
        while (true) {
            TField field = thriftInProtocol.readFieldBegin();
            // Thrift type 0 is STOP. Returning here closes the struct with readStructEnd.
            if (field.type == (byte) 0) {
                thriftInProtocol.readStructEnd();
                return;
            }
            switch (field.id) {
                case 1:
                    // If field 1 is not a STRUCT (12), it is skipped and listener keeps whatever
                    // the constructor set.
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
