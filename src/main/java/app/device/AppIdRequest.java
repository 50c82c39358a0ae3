/*
 * Holds one app id string and fills it from a Thrift stream by reading struct fields until the
 * stop marker.
 */
package app.device;

import java.io.Serializable;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;

public final class AppIdRequest implements Serializable {
    public static final TField ID_FIELD = new TField("id", (byte) 11, (short) 1);
    public String appId;

    public AppIdRequest(String appId) {
        this.appId = appId;
    }

    /**
     * Loops until a STOP field (type 0). Field 1 with type STRING (11) sets appId. Any other id,
     * or a field 1 of another type, is skipped. A struct without field 1 leaves the constructor's
     * value in place, and if field 1 appears twice, the later one wins.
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
                    this.appId = iprot.readString();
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
