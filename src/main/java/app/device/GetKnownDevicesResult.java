/*
 * Writes a result struct whose field 0 is a list of Device2 records. There is no read side.
 */
package app.device;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import util.ThriftHelper;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TType;

public final class GetKnownDevicesResult implements Serializable {
    public static final TField SUCCESS_FIELD_DESC;
    public List success;

    static {
        SUCCESS_FIELD_DESC = new TField("success", TType.LIST, (short) 0);
    }

    public void write(TProtocol oprot) throws TException {
        ThriftHelper.writeStructBegin("getKnownDevices_result", oprot);
        // When success is null, the struct holds only the stop field.
        if (this.success != null) {
            oprot.writeFieldBegin(SUCCESS_FIELD_DESC);
            // The list header records the count from size(), so the list must not change while it
            // is being written.
            oprot.writeListBegin(new TList((byte) 12, this.success.size()));

            Device2 device;
            // The update clause writes each element after the loop body casts it, so an element
            // that is not a Device2 throws ClassCastException.
            for (Iterator iterator = this.success.iterator(); iterator.hasNext(); device.write(oprot)) {
                device = (Device2) iterator.next();
            }

            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }

        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
