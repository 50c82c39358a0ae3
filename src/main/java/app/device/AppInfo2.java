/*
 * Pairs one device with the services it offers and moves the pair over a Thrift protocol. read
 * fills the two fields from matching field ids, and write sends back whichever fields are non-null
 * and then STOP. compareTo orders instances by whether each field is present and then by its
 * value. Lists passed to the constructor or built by read are held directly, so later changes to
 * them show in the struct.
 */
package app.device;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import util.ThriftHelper;
import util.ThriftStruct;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;

/**
 * Thrift struct "DeviceServices": a device (id 1, struct) and the services it offers (id 2, list
 * of Description structs). Null fields are left out on the wire.
 */
public final class AppInfo2 implements ThriftStruct, Serializable {
    public Device2 device;
    public List<Description> services;
    public static final TField DEVICE_FIELD = new TField("device", (byte) 12, (short) 1);
    public static final TField SERVICES_FIELD = new TField("services", (byte) 15, (short) 2);

    public AppInfo2() {
    }

    public AppInfo2(Device2 device, List<Description> services) {
        this.device = device;
        this.services = services;
    }

    @Override
    public final int compareTo(Object obj) {
        // Another class orders by class name, and a null argument throws NullPointerException at
        // getClass().
        if (!AppInfo2.class.equals(obj.getClass())) {
            return AppInfo2.class.getName().compareTo(obj.getClass().getName());
        }
        AppInfo2 other = (AppInfo2) obj;
        // An absent field sorts before a present one. When presence matches, the values decide,
        // and once both devices are non-null Device2.compareTo decides.
        int result = TBaseHelper.compareTo(this.device != null, other.device != null);
        if (result != 0) {
            return result;
        }
        if (this.device != null && (result = this.device.compareTo(other.device)) != 0) {
            return result;
        }
        result = TBaseHelper.compareTo(this.services != null, other.services != null);
        if (result != 0) {
            return result;
        }
        if (this.services != null) {
            // Both lists are non-null here because presence already matched, and TBaseHelper does
            // the list comparison.
            return TBaseHelper.compareTo(this.services, other.services);
        }
        return 0;
    }

    @Override
    public final void read(TProtocol iprot) throws TException {
        iprot.readStructBegin();
        while (true) {
            TField field = iprot.readFieldBegin();
            if (field.type == 0) {
                break;
            }
            // A field is taken only when both its id and its wire type match. Anything else,
            // including a known id with the wrong type, is skipped so the reader stays aligned
            // with the stream.
            if (field.id == 1 && field.type == 12) {
                this.device = new Device2();
                this.device.read(iprot);
            } else if (field.id == 2 && field.type == 15) {
                TList list = iprot.readListBegin();
                // The list header's size sets the capacity. Each entry is read as a Description
                // and appended in wire order, and a second id-2 field replaces the first list.
                this.services = new ArrayList<>(list.size);
                for (int i = 0; i < list.size; i++) {
                    Description description = new Description();
                    description.read(iprot);
                    this.services.add(description);
                }
                iprot.readListEnd();
            } else {
                TProtocolUtil.skip(iprot, field.type);
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
    }

    @Override
    public final void write(TProtocol oprot) throws TException {
        ThriftHelper.writeStructBegin("DeviceServices", oprot);
        if (this.device != null) {
            oprot.writeFieldBegin(DEVICE_FIELD);
            this.device.write(oprot);
            oprot.writeFieldEnd();
        }
        if (this.services != null) {
            oprot.writeFieldBegin(SERVICES_FIELD);
            // Element type 12 declares struct entries, and a null entry in services throws
            // NullPointerException at description.write.
            oprot.writeListBegin(new TList((byte) 12, this.services.size()));
            for (Description description : this.services) {
                description.write(oprot);
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    @Override
    public final String toString() {
        return "DeviceServices(device:" + this.device + ", services:" + this.services + ")";
    }
}
