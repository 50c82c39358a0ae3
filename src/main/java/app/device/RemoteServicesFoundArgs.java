/*
 * Holds the three arguments of a service-found call as public fields, filled either by the
 * constructor on the sending side or by read on the receiving side; RemoteServicesLostArgs
 * inherits both for the lost call.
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

/**
 * Arguments of "remoteServicesFound": device 1 (struct), services 2 (list of Description structs),
 * explorerId 3 (string). DeviceRpcClient writes them; the device service's processor reads them.
 */
public class RemoteServicesFoundArgs implements Serializable {
    /**
     * Type codes: 12 is a struct, 15 a list and 11 a string.
     */
    public static final TField DEVICE_FIELD = new TField("device", (byte) 12, (short) 1);
    public static final TField SERVICES_FIELD = new TField("services", (byte) 15, (short) 2);
    public static final TField EXPLORER_ID_FIELD = new TField("explorerId", (byte) 11, (short) 3);
    public Device2 device;
    public List<Description> services;
    public String explorerId;

    public RemoteServicesFoundArgs() {
    }

    /**
     * Stores the given references without copying, so the list stays shared with the caller.
     */
    public RemoteServicesFoundArgs(Device2 device, List<Description> services, String explorerId) {
        this.device = device;
        this.services = services;
        this.explorerId = explorerId;
    }

    /** Reads until STOP; unknown ids and unexpected types are skipped. */
    public final void read(TProtocol iprot) throws TException {
        iprot.readStructBegin();
        while (true) {
            TField field = iprot.readFieldBegin();
            if (field.type == 0) {
                break;
            }
            // Each id-1 field builds a new Device2, so if the id repeats, the last one wins; the
            // same holds for the list and explorerId.
            if (field.id == 1 && field.type == 12) {
                this.device = new Device2();
                this.device.read(iprot);
            } else if (field.id == 2 && field.type == 15) {
                TList list = iprot.readListBegin();
                // The header's size sets both the capacity and the loop count, and entries are
                // read as Description structs in wire order.
                this.services = new ArrayList<>(list.size);
                for (int i = 0; i < list.size; i++) {
                    Description description = new Description();
                    description.read(iprot);
                    this.services.add(description);
                }
                iprot.readListEnd();
            } else if (field.id == 3 && field.type == 11) {
                this.explorerId = iprot.readString();
            } else {
                TProtocolUtil.skip(iprot, field.type);
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
    }
}
