/*
 * Carries the arguments of a service event (a Device2, a Description and an explorer id) at field
 * ids 1, 2 and 3. ExplorerClient writes these fields through the descriptors declared here, and
 * read decodes them back from a stream.
 */
package app.device;

import java.io.Serializable;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;

public final class ServiceAddedArgs implements Serializable {
    public static final TField DEVICE_FIELD = new TField("device", (byte) 12, (short) 1);
    /**
     * The descriptor name is the literal descriprion. The read method here matches only id 2 and
     * type 12, never the name.
     */
    public static final TField DESCRIPTION_FIELD = new TField("descriprion", (byte) 12, (short) 2);
    public static final TField EXPLORER_ID_FIELD = new TField("explorerId", (byte) 11, (short) 3);
    public Description description;
    public Device2 device;
    public String explorerId;

    public ServiceAddedArgs(Device2 device, Description description, String explorerId) {
        this.device = device;
        this.description = description;
        this.explorerId = explorerId;
    }

    /**
     * Reads until STOP. Ids 1 and 2 must be STRUCT (12) and id 3 must be STRING (11); mismatched
     * or unknown fields are skipped.
     */
    public final void read(TProtocol iprot) throws TException {
        iprot.readStructBegin();
        while (true) {
            TField field = iprot.readFieldBegin();
            byte type = field.type;
            if (type == 0) {
                iprot.readStructEnd();
                return;
            }
            short id = field.id;
            if (id != 1) {
                if (id != 2) {
                    if (id != 3) {
                        TProtocolUtil.skip(iprot, type);
                    } else if (type == 11) {
                        this.explorerId = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, type);
                    }
                } else if (type == 12) {
                    // Nested structs are created fresh before reading, so a repeated field
                    // replaces the earlier value rather than merging into it.
                    this.description = new Description();
                    this.description.read(iprot);
                } else {
                    TProtocolUtil.skip(iprot, type);
                }
            } else if (type == 12) {
                this.device = new Device2();
                this.device.read(iprot);
            } else {
                TProtocolUtil.skip(iprot, type);
            }
            iprot.readFieldEnd();
        }
    }
}
