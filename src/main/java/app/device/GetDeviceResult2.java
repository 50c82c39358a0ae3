/*
 * Carries the Device2 returned by a getDevice call and writes it as the Thrift result struct,
 * under field id 0, the id Thrift gives a call's return value.
 */
package app.device;

import java.io.Serializable;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;

import util.ThriftHelper;

public final class GetDeviceResult2 implements Serializable {
    /**
     * Type 12 marks a struct field.
     */
    public static final TField SUCCESS_FIELD = new TField("success", (byte) 12, (short) 0);
    public Device2 success;

    /**
     * Writes the nested Device2 at id 0 only when non-null; STOP is always written.
     */
    public final void write(TProtocol oprot) throws TException {
        ThriftHelper.writeStructBegin("getDevice_result", oprot);
        if (this.success != null) {
            oprot.writeFieldBegin(SUCCESS_FIELD);
            this.success.write(oprot);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
