/*
 * Writes the reply struct of a getFilteredServices call, with services sent as field 0, "success",
 * as a list of structs. A null list produces a struct holding only the stop field.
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

public final class GetFilteredServicesResult implements Serializable {
    public static final TField SUCCESS_FIELD = new TField("success", (byte) 15, (short) 0);
    public List services;

    public final void write(TProtocol tProtocol) throws TException {
        ThriftHelper.writeStructBegin("getFilteredServices_result", tProtocol);
        if (this.services != null) {
            tProtocol.writeFieldBegin(SUCCESS_FIELD);
            tProtocol.writeListBegin(new TList((byte) 12, this.services.size()));
            // Every element must be a Description; any other type fails the cast with
            // ClassCastException partway through the write.
            for (Iterator it = this.services.iterator(); it.hasNext(); ) {
                ((Description) it.next()).write(tProtocol);
            }
            tProtocol.writeListEnd();
            tProtocol.writeFieldEnd();
        }
        tProtocol.writeFieldStop();
        tProtocol.writeStructEnd();
    }
}
