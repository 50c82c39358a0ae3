/*
 * Holds one route to a device as Thrift data. read fills the fields from a protocol, and write
 * sends back only what is present, in field id order. The setters and the copy constructor keep
 * each port's value and its presence bit together. A port counts as present only through
 * issetBits, so assigning port or securePort directly leaves it off the wire. equals, hashCode and
 * compareTo let routes serve as keys and be sorted.
 */
package app.device;

import java.io.Serializable;

import util.ThriftHelper;
import util.ThriftStruct;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;

/**
 * Thrift struct "Route": how a device is reached on one channel. Strings use null for unset; the
 * two ports track presence in issetBits (0 = port, 1 = securePort).
 */
public final class RouteInfo implements ThriftStruct, Serializable {
    /**
     * The wire names differ from the Java fields: ipv4 is address, ipv6 is alternateAddress and
     * unsecurePort is port. Type 11 is a Thrift string and type 8 a 32-bit int.
     */
    public static final TField addressField = new TField("ipv4", (byte) 11, (short) 1);
    public static final TField alternateAddressField = new TField("ipv6", (byte) 11, (short) 2);
    public static final TField portField = new TField("unsecurePort", (byte) 8, (short) 3);
    public static final TField securePortField = new TField("securePort", (byte) 8, (short) 4);
    public static final TField uriField = new TField("uri", (byte) 11, (short) 5);
    public static final TField hostNameField = new TField("hostName", (byte) 11, (short) 6);
    public String address;
    public String alternateAddress;
    public String uri;
    public String hostName;
    public int port;
    public int securePort;
    /**
     * No method of this class clears these bits.
     */
    public final boolean[] issetBits = new boolean[2];

    public RouteInfo() {
    }

    public RouteInfo(RouteInfo other) {
        // Presence bits are copied with the values, so a copy writes and compares exactly like its
        // source. The strings can be shared because Java strings are immutable.
        System.arraycopy(other.issetBits, 0, this.issetBits, 0, other.issetBits.length);
        this.address = other.address;
        this.alternateAddress = other.alternateAddress;
        this.uri = other.uri;
        this.hostName = other.hostName;
        this.port = other.port;
        this.securePort = other.securePort;
    }

    public final void setPort(int port) {
        this.port = port;
        // Setting the bit here is what makes write emit field 3 and makes compareTo treat the port
        // as present.
        this.issetBits[0] = true;
    }

    public final void setSecurePort(int securePort) {
        this.securePort = securePort;
        this.issetBits[1] = true;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof RouteInfo)) {
            return false;
        }
        RouteInfo other = (RouteInfo) obj;
        // Ports are compared by value alone, not by issetBits, so an unset port (0) equals a port
        // set to 0.
        return com.facebook.appevents.AppChecks.equal(this.address, other.address)
                && com.facebook.appevents.AppChecks.equal(this.alternateAddress, other.alternateAddress)
                && com.facebook.appevents.AppChecks.equal(this.uri, other.uri)
                && com.facebook.appevents.AppChecks.equal(this.hostName, other.hostName)
                && this.port == other.port && this.securePort == other.securePort;
    }

    @Override
    public final int hashCode() {
        // Hashes the same six values that equals compares, so equal routes hash alike.
        return java.util.Objects.hash(this.address, this.alternateAddress, this.uri, this.hostName, this.port, this.securePort);
    }

    /** Another class orders by class name; otherwise fields in id order, an absent one first. */
    @Override
    public final int compareTo(Object obj) {
        // A null argument throws NullPointerException at getClass().
        if (!RouteInfo.class.equals(obj.getClass())) {
            return RouteInfo.class.getName().compareTo(obj.getClass().getName());
        }
        RouteInfo other = (RouteInfo) obj;
        // An unset port goes in as null so it counts as absent. With this port set to 80 and the
        // other's unset, TBaseHelper.compareTo(true, false) is positive, so this route sorts
        // after. Set values compare as Integer or String.
        Object[][] pairs = {{this.address, other.address}, {this.alternateAddress, other.alternateAddress},
                {this.issetBits[0] ? this.port : null, other.issetBits[0] ? other.port : null},
                {this.issetBits[1] ? this.securePort : null, other.issetBits[1] ? other.securePort : null},
                {this.uri, other.uri}, {this.hostName, other.hostName}};
        for (Object[] pair : pairs) {
            int result = org.apache.thrift.TBaseHelper.compareTo(pair[0] != null, pair[1] != null);
            if (result == 0 && pair[0] != null) {
                result = ((Comparable) pair[0]).compareTo(pair[1]);
            }
            if (result != 0) {
                return result;
            }
        }
        return 0;
    }

    @Override
    public final void read(TProtocol tProtocol) throws TException {
        tProtocol.readStructBegin();
        while (true) {
            TField field = tProtocol.readFieldBegin();
            byte type = field.type;
            if (type == 0) {
                // The loop returns here instead of breaking, so the struct is closed at this
                // point.
                tProtocol.readStructEnd();
                return;
            }
            switch (field.id) {
                case 1:
                    // Each case takes a value only when the wire type matches. A port sent as a
                    // string, for example, is skipped and its bit stays false.
                    if (type == 11) this.address = tProtocol.readString(); else TProtocolUtil.skip(tProtocol, type);
                    break;
                case 2:
                    if (type == 11) this.alternateAddress = tProtocol.readString(); else TProtocolUtil.skip(tProtocol, type);
                    break;
                case 3:
                    if (type == 8) setPort(tProtocol.readI32()); else TProtocolUtil.skip(tProtocol, type);
                    break;
                case 4:
                    if (type == 8) setSecurePort(tProtocol.readI32()); else TProtocolUtil.skip(tProtocol, type);
                    break;
                case 5:
                    if (type == 11) this.uri = tProtocol.readString(); else TProtocolUtil.skip(tProtocol, type);
                    break;
                case 6:
                    if (type == 11) this.hostName = tProtocol.readString(); else TProtocolUtil.skip(tProtocol, type);
                    break;
                default:
                    TProtocolUtil.skip(tProtocol, type);
                    break;
            }
            tProtocol.readFieldEnd();
        }
    }

    @Override
    public final void write(TProtocol tProtocol) throws TException {
        ThriftHelper.writeStructBegin("Route", tProtocol);
        writeString(tProtocol, addressField, this.address);
        writeString(tProtocol, alternateAddressField, this.alternateAddress);
        // A route where only setPort(80) was called writes field 3 with 80, then STOP.
        if (this.issetBits[0]) {
            tProtocol.writeFieldBegin(portField);
            tProtocol.writeI32(this.port);
            tProtocol.writeFieldEnd();
        }
        if (this.issetBits[1]) {
            tProtocol.writeFieldBegin(securePortField);
            tProtocol.writeI32(this.securePort);
            tProtocol.writeFieldEnd();
        }
        writeString(tProtocol, uriField, this.uri);
        writeString(tProtocol, hostNameField, this.hostName);
        tProtocol.writeFieldStop();
        tProtocol.writeStructEnd();
    }

    /**
     * A null value writes nothing at all, not an empty field.
     */
    private static void writeString(TProtocol tProtocol, TField field, String value) throws TException {
        if (value != null) {
            tProtocol.writeFieldBegin(field);
            tProtocol.writeString(value);
            tProtocol.writeFieldEnd();
        }
    }

    @Override
    public final String toString() {
        // issetBits is not consulted, so an unset port prints its stored value, which is 0 unless
        // it was assigned directly.
        return "Route(ipv4:" + this.address + ", ipv6:" + this.alternateAddress + ", unsecurePort:" + this.port
                + ", securePort:" + this.securePort + ", uri:" + this.uri + ", hostName:" + this.hostName + ")";
    }
}
