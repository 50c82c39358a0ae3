/*
 * Encodes a getAppId reply carrying one string in success, field 0.
 */
package app.device;

import java.io.Serializable;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;

import util.ThriftHelper;

public final class GetAppIdResult implements Serializable {
    public static final TField SUCCESS_FIELD = new TField("success", (byte) 11, (short) 0);
    public String success;

    public final void write(TProtocol oprot) throws TException {
        ThriftHelper.writeStructBegin("getAppId_result", oprot);
        // When success is null, the struct is written with no fields: just the stop marker and
        // struct end, which a reader sees as an absent result.
        if (this.success != null) {
            oprot.writeFieldBegin(SUCCESS_FIELD);
            oprot.writeString(this.success);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
