/*
 * Serializes a list of Description objects as field 0 of a getServicesByDevice_result struct; a
 * null list writes an empty struct.
 */
package app.device;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import util.ThriftHelper;

public final class ServicesByDeviceResult implements Serializable {


    /**
     * This is a raw list: every element must be a Description, or write throws ClassCastException.
     */
    public List services;

    public static final TField successField = new TField("success", (byte) 15, (short) 0);

    public void write(TProtocol oprot) throws TException {
        ThriftHelper.beginStruct("getServicesByDevice_result", oprot);

        if (this.services != null) {
            oprot.writeFieldBegin(successField);
            // The header declares element type 12 (struct) and the current size, which must equal
            // the number of elements written.
            oprot.writeListBegin(new TList((byte) 12, this.services.size()));
            Iterator i = this.services.iterator();

            while (i.hasNext()) {
                Object _iter = i.next();
                ((Description) _iter).write(oprot);
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();

    }
}
