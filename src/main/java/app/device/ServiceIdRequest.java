/*
 * Holds one service id and decodes it from a Thrift struct, ignoring every field but a string at
 * id 1.
 */
package app.device;

import java.io.Serializable;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;

public final class ServiceIdRequest implements Serializable {
    public static final TField SID_FIELD = new TField("sid", (byte) 11, (short) 1);
    public String sid;

    public ServiceIdRequest(String sid) {
        this.sid = sid;
    }

    /**
     * Stops at the first STOP field. Only field 1 of type STRING (11) sets sid, and every other
     * field is skipped. When several field 1 entries arrive, the last one wins; when none arrive,
     * sid keeps its constructor value.
     */
    public final void read(TProtocol iprot) throws TException {
        iprot.readStructBegin();
        while (true) {
            TField field = iprot.readFieldBegin();
            byte type = field.type;
            if (type != 0) {
                if (field.id != 1) {
                    TProtocolUtil.skip(iprot, type);
                } else if (type == 11) {
                    this.sid = iprot.readString();
                } else {
                    TProtocolUtil.skip(iprot, type);
                }
                iprot.readFieldEnd();
            } else {
                iprot.readStructEnd();
                return;
            }
        }
    }
}
