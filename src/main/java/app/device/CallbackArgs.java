/*
 * Holds a callback struct as the single Thrift argument and decodes it from a protocol stream.
 * read loops over fields until the stop marker. It fills callback only from field 1 sent as a
 * struct and skips every other field, so unknown or mistyped fields are consumed without stopping
 * the decode.
 */
package app.device;

import java.io.Serializable;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;

public final class CallbackArgs implements Serializable {
    public static final TField callbackField;
    public DeviceCallback callback;

    static {
        callbackField = new TField("cb", TType.STRUCT, (short) 1);
    }

    public CallbackArgs(DeviceCallback callback) {
        this.callback = callback;
    }

    public final void read(TProtocol thriftInProtocol) throws TException {
        thriftInProtocol.readStructBegin();
        while (true) {
            TField field = thriftInProtocol.readFieldBegin();
            // Type 0 is Thrift's STOP marker. Returning here calls readStructEnd to match the
            // readStructBegin above.
            if (field.type == (byte) 0) {
                thriftInProtocol.readStructEnd();
                return;
            }
            switch (field.id) {
                case 1:
                    // If field 1 arrives with any type other than STRUCT (12), it is skipped and
                    // callback keeps its earlier value, such as the one passed to the constructor.
                    if (field.type != (byte) 12) {
                        TProtocolUtil.skip(thriftInProtocol, field.type);
                        break;
                    }
                    this.callback = new DeviceCallback();
                    this.callback.read(thriftInProtocol);
                    break;
                default:
                    TProtocolUtil.skip(thriftInProtocol, field.type);
                    break;
            }
            thriftInProtocol.readFieldEnd();
        }
    }
}
