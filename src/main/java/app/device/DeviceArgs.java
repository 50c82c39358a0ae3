/*
 * Carries one Device2 argument and fills it from a Thrift protocol stream; only field id 1 with
 * struct type is decoded, and every other field is skipped.
 */
package app.device;

import java.io.Serializable;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;

public final class DeviceArgs implements Serializable {
    public static final TField deviceField;
    public Device2 device;

    public DeviceArgs(Device2 param) {
        device = param;
    }

    /**
     * Reads fields until the stop marker; a struct-typed field 1 replaces device with a freshly
     * read Device2, so any earlier value is discarded.
     */
    public void read(TProtocol oprot) throws TException {
        oprot.readStructBegin();
        while (true) {
            TField tfield = oprot.readFieldBegin();
            byte bType = tfield.type;
            // Type 0 is the Thrift stop marker that ends the struct.
            if (bType == 0) {
                oprot.readStructEnd();
                return;
            }
            switch (tfield.id) {
                case 1: // '\001'
                    if (bType == 12) {
                        device = new Device2();
                        device.read(oprot);
                    } else {
                        TProtocolUtil.skip(oprot, bType);
                    }
                    break;
                default:
                    TProtocolUtil.skip(oprot, bType);
                    break;
            }
            oprot.readFieldEnd();
        }
    }

    static {
        // Type 12 is struct, matching the check in read.
        deviceField = new TField("device", (byte) 12, (short) 1);
    }
}
