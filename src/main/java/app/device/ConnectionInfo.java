/*
 * Holds a Thrift struct that pairs a destination and a source Device2 with an optional
 * source-services hash string and an int version, and moves it to and from a TProtocol. read and
 * write both use field ids 1 to 4, and issetBitfield[0] records whether read actually received the
 * version. compareTo ranks the fields in id order, checking presence before value. equals and
 * hashCode compare the same fields with null-aware checks.
 */
package app.device;

import java.io.Serializable;

import util.ThriftHelper;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import util.ThriftStruct;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;

public final class ConnectionInfo implements ThriftStruct, Serializable {
    /**
     * Descriptors used by write: the byte is the Thrift wire type (12 struct, 11 string, 8 i32)
     * and the short is the field id that read switches on.
     */
    public static final TField DESTINATION_FIELD = new TField("destination", (byte) 12, (short) 1);
    public static final TField SOURCE_FIELD = new TField("source", (byte) 12, (short) 2);
    public static final TField SOURCE_SERVICES_HASH_FIELD = new TField("sourceServicesHash", (byte) 11, (short) 3);
    public static final TField CONNECTION_INFO_VERSION_FIELD = new TField("connectionInfoVersion", (byte) 8, (short) 4);
    /**
     * Presence flag for connectionInfoVersion, which as a primitive int cannot be null; read sets
     * it and compareTo consults it.
     */
    public final boolean[] issetBitfield = new boolean[1];
    public Device2 destination;
    public Device2 source;
    public String sourceServicesHash;
    public int connectionInfoVersion;

    public ConnectionInfo() {}

    @Override
    public final int compareTo(Object obj) {
        int i;
        // Objects of another class are ordered by class name, so a mixed collection still sorts
        // consistently.
        if (!ConnectionInfo.class.equals(obj.getClass())) {
            return ConnectionInfo.class.getName().compareTo(obj.getClass().getName());
        }
        ConnectionInfo connectionInfo = (ConnectionInfo) obj;
        boolean z = true;
        // Presence is compared before value, and TBaseHelper puts false before true, so an
        // instance with no destination sorts before one that has it (null against present yields
        // -1).
        int compareTo = TBaseHelper.compareTo(this.destination != null, connectionInfo.destination != null);
        if (compareTo != 0) {
            return compareTo;
        }
        Device2 device = this.destination;
        // Reached only when both sides agree on presence, so a non-null destination here means the
        // other is non-null too and Device2.compareTo decides; 0 falls through to the next field.
        if (!(device == null || (i = device.compareTo(connectionInfo.destination)) == 0)) {
            return i;
        }
        int compareTo2 = TBaseHelper.compareTo(this.source != null, connectionInfo.source != null);
        if (compareTo2 != 0) {
            return compareTo2;
        }
        Device2 device2 = this.source;
        if (!(device2 == null || (i = device2.compareTo(connectionInfo.source)) == 0)) {
            return i;
        }
        // z is still true here, so the second argument is simply whether the other hash is
        // non-null.
        int compareTo3 = TBaseHelper.compareTo(this.sourceServicesHash != null, connectionInfo.sourceServicesHash == null ? false : z);
        if (compareTo3 != 0) {
            return compareTo3;
        }
        String str = this.sourceServicesHash;
        if (!(str == null || (i = TBaseHelper.compareTo(str, connectionInfo.sourceServicesHash)) == 0)) {
            return i;
        }
        // The version is ranked by its isset flag rather than by a null check; when neither flag
        // is set the ints are not compared and the objects rank equal on this field.
        int compareTo4 = TBaseHelper.compareTo(this.issetBitfield[0], connectionInfo.issetBitfield[0]);
        if (compareTo4 != 0) {
            return compareTo4;
        }
        boolean[] zArr = this.issetBitfield;
        if (!zArr[0] || (i = TBaseHelper.compareTo(this.connectionInfoVersion, connectionInfo.connectionInfoVersion)) == 0) {
            return 0;
        }
        return i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof ConnectionInfo) {
            ConnectionInfo connectionInfo = (ConnectionInfo) obj;
            // Two absent fields count as equal, one absent and one present as unequal, and two
            // present fields defer to Device2.sameAs.
            boolean z = this.destination != null;
            boolean z2 = connectionInfo.destination != null;
            if ((z || z2) && !(z && z2 && this.destination.sameAs(connectionInfo.destination))) {
                return false;
            }
            boolean z3 = this.source != null;
            boolean z4 = connectionInfo.source != null;
            if ((z3 || z4) && !(z3 && z4 && this.source.sameAs(connectionInfo.source))) {
                return false;
            }
            boolean z5 = this.sourceServicesHash != null;
            boolean z6 = connectionInfo.sourceServicesHash != null;
            // The version is compared by value whatever issetBitfield says, so two instances with
            // unset flags still differ when their ints differ.
            if (((z5 || z6) && !(z5 && z6 && this.sourceServicesHash.equals(connectionInfo.sourceServicesHash))) || this.connectionInfoVersion != connectionInfo.connectionInfoVersion) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        boolean z = true;
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder();
        // A presence flag is appended before each optional value so that an absent field and a
        // present one contribute differently to the hash.
        boolean z2 = this.destination != null;
        hashCodeBuilder.append(z2);
        if (z2) {
            hashCodeBuilder.append(this.destination);
        }
        boolean z3 = this.source != null;
        hashCodeBuilder.append(z3);
        if (z3) {
            hashCodeBuilder.append(this.source);
        }
        if (this.sourceServicesHash == null) {
            z = false;
        }
        hashCodeBuilder.append(z);
        if (z) {
            hashCodeBuilder.append(this.sourceServicesHash);
        }
        // The version is treated as always present: a constant true goes in, then its value.
        hashCodeBuilder.append(true);
        hashCodeBuilder.append(this.connectionInfoVersion);
        return hashCodeBuilder.toHashCode();
    }

    @Override
    public final void read(TProtocol tProtocol) throws TException {
        tProtocol.readStructBegin();
        // Loops until the stop field (type 0); a field is stored only when both id and wire type
        // match, and anything else is skipped with TProtocolUtil.skip so that unknown or mistyped
        // fields do not derail parsing.
        while (true) {
            TField readFieldBegin = tProtocol.readFieldBegin();
            byte b = readFieldBegin.type;
            if (b != 0) {
                short s = readFieldBegin.id;
                if (s != 1) {
                    if (s != 2) {
                        if (s != 3) {
                            if (s != 4) {
                                TProtocolUtil.skip(tProtocol, b);
                            } else if (b == 8) {
                                this.connectionInfoVersion = tProtocol.readI32();
                                this.issetBitfield[0] = true;
                            } else {
                                TProtocolUtil.skip(tProtocol, b);
                            }
                        } else if (b == 11) {
                            this.sourceServicesHash = tProtocol.readString();
                        } else {
                            TProtocolUtil.skip(tProtocol, b);
                        }
                    } else if (b == 12) {
                        // The new Device2 is assigned before it is filled, so it replaces any
                        // earlier source even if the nested read then throws.
                        Device2 device22 = new Device2();
                        this.source = device22;
                        device22.read(tProtocol);
                    } else {
                        TProtocolUtil.skip(tProtocol, b);
                    }
                } else if (b == 12) {
                    Device2 device23 = new Device2();
                    this.destination = device23;
                    device23.read(tProtocol);
                } else {
                    TProtocolUtil.skip(tProtocol, b);
                }
                tProtocol.readFieldEnd();
            } else {
                tProtocol.readStructEnd();
                return;
            }
        }
    }

    @Override
    public final String toString() {
        StringBuffer stringBuffer = new StringBuffer("ConnectionInfo(");
        stringBuffer.append("destination:");
        Device2 device = this.destination;
        if (device == null) {
            stringBuffer.append("null");
        } else {
            stringBuffer.append(device);
        }
        stringBuffer.append(", ");
        stringBuffer.append("source:");
        Device2 device2 = this.source;
        if (device2 == null) {
            stringBuffer.append("null");
        } else {
            stringBuffer.append(device2);
        }
        stringBuffer.append(", ");
        stringBuffer.append("sourceServicesHash:");
        String str = this.sourceServicesHash;
        if (str == null) {
            stringBuffer.append("null");
        } else {
            stringBuffer.append(str);
        }
        stringBuffer.append(", ");
        stringBuffer.append("connectionInfoVersion:");
        stringBuffer.append(this.connectionInfoVersion);
        stringBuffer.append(")");
        return stringBuffer.toString();
    }

    @Override
    public final void write(TProtocol tProtocol) throws TException {
        ThriftHelper.writeStructBegin("ConnectionInfo", tProtocol);
        // Null object fields are left out of the output, and read treats a missing field the same
        // as one that was never sent.
        if (this.destination != null) {
            tProtocol.writeFieldBegin(DESTINATION_FIELD);
            this.destination.write(tProtocol);
            tProtocol.writeFieldEnd();
        }
        if (this.source != null) {
            tProtocol.writeFieldBegin(SOURCE_FIELD);
            this.source.write(tProtocol);
            tProtocol.writeFieldEnd();
        }
        if (this.sourceServicesHash != null) {
            tProtocol.writeFieldBegin(SOURCE_SERVICES_HASH_FIELD);
            tProtocol.writeString(this.sourceServicesHash);
            tProtocol.writeFieldEnd();
        }
        // The version is written without checking issetBitfield, so after a round trip through
        // read its flag always comes back set.
        tProtocol.writeFieldBegin(CONNECTION_INFO_VERSION_FIELD);
        tProtocol.writeI32(this.connectionInfoVersion);
        tProtocol.writeFieldEnd();
        tProtocol.writeFieldStop();
        tProtocol.writeStructEnd();
    }
}
