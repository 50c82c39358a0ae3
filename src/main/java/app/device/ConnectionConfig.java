/*
 * Holds five connection settings decoded from a Thrift struct. read walks the fields until the
 * stop marker, stores each field whose id and wire type match, and skips the rest. The isSet array
 * records which of the three primitive fields were supplied, because an int or short cannot be
 * null the way the two strings can.
 */
package app.device;

import java.io.Serializable;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;

public final class ConnectionConfig implements Serializable {
    /**
     * Each descriptor pairs a field name with its Thrift wire type (11 string, 8 i32, 6 i16) and
     * field id. read checks literal copies of these ids and types, so a change here must also be
     * made there.
     */
    public static final TField CB_ID_PREFIX_FIELD = new TField("cbIdPrefix", (byte) 11, (short) 1);
    public static final TField INTERNAL_TRANSPORT_FIELD = new TField("internalTransport", (byte) 11, (short) 2);
    public static final TField ACCESS_LEVEL_FIELD = new TField("accessLevel", (byte) 8, (short) 3);
    public static final TField VERSION_FIELD = new TField("version", (byte) 6, (short) 4);
    public static final TField SECURITY_FIELD = new TField("security", (byte) 8, (short) 5);
    public String cbIdPrefix;
    public String internalTransport;
    public int accessLevel;
    public short version;
    public int security;
    
    public ConnectionConfig() {
    }
    
    /**
     * Marks all three primitive flags as set, even for zero values. The isSet array already exists
     * here because field initializers run before the constructor body, whatever their textual
     * order.
     */
    public ConnectionConfig(String cbIdPrefix, String internalTransport, int accessLevel, short version, int security) {
        this.cbIdPrefix = cbIdPrefix;
        this.internalTransport = internalTransport;
        this.accessLevel = accessLevel;
        this.isSet[0] = true;
        this.version = version;
        this.isSet[1] = true;
        this.security = security;
        this.isSet[2] = true;
    }
    
    /**
     * Fields may arrive in any order. A field absent from the input keeps its current value and
     * isSet entry, since nothing is reset before reading.
     */
    public final void read(TProtocol iprot) throws TException {
        iprot.readStructBegin();
        while (true) {
            TField field = iprot.readFieldBegin();
            if (field.type == (byte) 0) {
                iprot.readStructEnd();
                return;
            }
            switch (field.id) {
                case 1:
                    if (field.type == 11) {
                        this.cbIdPrefix = iprot.readString();
                        break;
                    }
                    // A known id with the wrong type is consumed and dropped rather than failing,
                    // which keeps the stream aligned on the next field.
                    TProtocolUtil.skip(iprot, field.type);
                    break;
                case 2:
                    if (field.type == 11) {
                        this.internalTransport = iprot.readString();
                        break;
                    }
                    TProtocolUtil.skip(iprot, field.type);
                    break;
                case 3:
                    if (field.type == 8) {
                        this.accessLevel = iprot.readI32();
                        this.isSet[0] = true;
                        break;
                    }
                    TProtocolUtil.skip(iprot, field.type);
                    break;
                case 4:
                    if (field.type == 6) {
                        this.version = iprot.readI16();
                        this.isSet[1] = true;
                        break;
                    }
                    TProtocolUtil.skip(iprot, field.type);
                    break;
                case 5:
                    if (field.type == 8) {
                        this.security = iprot.readI32();
                        this.isSet[2] = true;
                        break;
                    }
                    TProtocolUtil.skip(iprot, field.type);
                    break;
                default:
                    TProtocolUtil.skip(iprot, field.type);
                    break;
            }
            iprot.readFieldEnd();
        }
    }
    
    /**
     * Index 0 is accessLevel, 1 is version and 2 is security.
     */
    public final boolean[] isSet = new boolean[3];
}
