/*
 * Encodes a getAvailableExplorers reply whose success field 0 is a list of explorer id strings.
 */
package app.device;

import java.io.Serializable;
import java.util.List;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;

import util.ThriftHelper;

public final class GetAvailableExplorersResult implements Serializable {
    public static final TField SUCCESS_FIELD = new TField("success", (byte) 15, (short) 0);
    public List success;

    public final void write(TProtocol oprot) throws TException {
        ThriftHelper.writeStructBegin("getAvailableExplorers_result", oprot);
        // A null success omits field 0 entirely. Otherwise the header records element type STRING
        // (11) and the count; for example, two ids give a header of size 2 followed by two
        // strings.
        if (this.success != null) {
            oprot.writeFieldBegin(SUCCESS_FIELD);
            oprot.writeListBegin(new TList((byte) 11, this.success.size()));
            for (String explorerId : (List<String>) this.success) {
                oprot.writeString(explorerId);
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
