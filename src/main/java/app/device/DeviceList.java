/*
 * Decodes a Thrift struct whose field 1 is a list of Device2 structs into a freshly built
 * ArrayList of decoded devices.
 */
package app.device;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;

public final class DeviceList implements Serializable {
    public static final TField DEVICES_FIELD = new TField("devices", (byte) 15, (short) 1);
    public List devices;

    public DeviceList(List devices) {
        this.devices = devices;
    }

    /**
     * Reads fields until STOP. Unknown ids, and a field 1 with a type other than LIST (15), are
     * skipped. A repeated field 1 replaces the list read earlier.
     */
    public final void read(TProtocol iprot) throws TException {
        iprot.readStructBegin();
        while (true) {
            TField field = iprot.readFieldBegin();
            byte type = field.type;
            if (type != 0) {
                if (field.id != 1) {
                    TProtocolUtil.skip(iprot, type);
                } else if (type == 15) {
                    TList typeAsList = iprot.readListBegin();
                    // Presized from the count in the list header. Each element is then decoded in
                    // turn by Device2.read, so a header count of 0 yields an empty list, not null.
                    this.devices = new ArrayList(typeAsList.size);
                    for (int i = 0; i < typeAsList.size; i++) {
                        Device2 _elem = new Device2();
                        _elem.read(iprot);
                        this.devices.add(_elem);
                    }
                    iprot.readListEnd();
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
