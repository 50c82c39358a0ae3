/*
 * Writes a list of Description structs as a Thrift struct named getLocalRegisteredServices_result,
 * with the list in field 0.
 */
package app.device;

import java.io.Serializable;
import java.util.List;

import util.ThriftHelper;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;

public final class GetLocalRegisteredServicesResult implements Serializable {
    public static final TField successField = new TField("success", (byte) 15, (short) 0);
    public List success;

    public final void write(TProtocol tProtocol) throws TException {
        ThriftHelper.writeStructBegin("getLocalRegisteredServices_result", tProtocol);
        // A null list writes only the stop marker. Otherwise the header declares struct elements
        // and the size, and every element must be a Description.
        if (this.success != null) {
            tProtocol.writeFieldBegin(successField);
            tProtocol.writeListBegin(new TList((byte) 12, this.success.size()));
            for (Description write : (List<Description>) this.success) {
                write.write(tProtocol);
            }
            tProtocol.writeListEnd();
            tProtocol.writeFieldEnd();
        }
        tProtocol.writeFieldStop();
        tProtocol.writeStructEnd();
    }
}
