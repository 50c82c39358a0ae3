/*
 * Serializes the Thrift result of "getDevicesAndAllExplorerRoutes": a list of AppInfo2 structs as
 * field 0, each written by its own write method.
 */
package app.device;

import java.io.Serializable;
import java.util.List;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;

import util.ThriftHelper;

public final class GetDevicesAndRoutesResult implements Serializable {
    /**
     * Type 15 is Thrift's list type; id 0 is the usual id for a result's return value.
     */
    public static final TField SUCCESS_FIELD = new TField("success", (byte) 15, (short) 0);
    public List success;

    public final void write(TProtocol oprot) throws TException {
        ThriftHelper.writeStructBegin("getDevicesAndAllExplorerRoutes_result", oprot);
        if (this.success != null) {
            oprot.writeFieldBegin(SUCCESS_FIELD);
            // Element type 12 marks each entry as a struct.
            oprot.writeListBegin(new TList((byte) 12, this.success.size()));
            for (AppInfo2 appInfo2 : (List<AppInfo2>) this.success) {
                appInfo2.write(oprot);
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        // Written even when success is null, so the result then holds only the stop marker.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
