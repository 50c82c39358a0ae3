/*
 * Stores one uuid string and decodes it from a Thrift struct where it sits as string field 1.
 */
package app.device;

import java.io.Serializable;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;

public final class UuidRequest implements Serializable {
    public static final TField UUID_FIELD = new TField("uuid", (byte) 11, (short) 1);
    public String uuid;

    public UuidRequest(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Reads until the STOP field. Only field 1 carrying type STRING (11) updates uuid; unknown ids
     * and wrongly typed field 1 entries are skipped. An empty struct returns at once, leaving uuid
     * as passed to the constructor.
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
                    this.uuid = iprot.readString();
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
