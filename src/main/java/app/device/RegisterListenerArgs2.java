/*
 * Holds the arguments of a listener registration, a DeviceCallback and a returnUserInfo flag, and
 * decodes them from a Thrift struct.
 */
package app.device;

import java.io.Serializable;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;

public final class RegisterListenerArgs2 implements Serializable {
    public static final TField LISTENER_FIELD = new TField("listener", (byte) 12, (short) 1);
    public static final TField RETURN_USER_INFO_FIELD = new TField("returnUserInfo", (byte) 2, (short) 2);
    /**
     * Entry 0 records whether returnUserInfo was assigned, since a primitive boolean cannot show
     * absence. A value of false with isSet[0] false means the field was never given.
     */
    public final boolean[] isSet = new boolean[1];
    public DeviceCallback callback;
    public boolean returnUserInfo;

    public RegisterListenerArgs2() {
    }

    public RegisterListenerArgs2(DeviceCallback callback, boolean returnUserInfo) {
        this.callback = callback;
        this.returnUserInfo = returnUserInfo;
        // The full constructor marks the flag as set even when false is passed.
        this.isSet[0] = true;
    }

    /**
     * Reads until STOP. Field 1 must be STRUCT (12) and field 2 must be BOOL (2); anything else is
     * skipped. A stream without field 2 leaves returnUserInfo and isSet[0] as they were.
     */
    public final void read(TProtocol iprot) throws TException {
        iprot.readStructBegin();
        while (true) {
            TField field = iprot.readFieldBegin();
            byte type = field.type;
            if (type == 0) {
                iprot.readStructEnd();
                return;
            }
            short id = field.id;
            if (id != 1) {
                if (id != 2) {
                    TProtocolUtil.skip(iprot, type);
                } else if (type == 2) {
                    this.returnUserInfo = iprot.readBool();
                    this.isSet[0] = true;
                } else {
                    TProtocolUtil.skip(iprot, type);
                }
            } else if (type == 12) {
                // A fresh DeviceCallback is created for each field 1 read, so a repeated field
                // replaces the earlier callback.
                this.callback = new DeviceCallback();
                this.callback.read(iprot);
            } else {
                TProtocolUtil.skip(iprot, type);
            }
            iprot.readFieldEnd();
        }
    }
}
