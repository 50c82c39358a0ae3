/*
 * Represents a device as a Thrift struct of nine fields that read() fills from a TProtocol and
 * write() emits under the struct name Device. String, struct and map fields mark absence with
 * null. The two int fields use issetBits instead: index 0 for deviceType and index 1 for
 * extProtocolVersion, set by the setters and by read(). equals() delegates to sameAs(), and
 * hashCode() and compareTo() walk the same fields in the same order. A change to one field
 * therefore has to be mirrored across all of them, the copy constructor, read(), write() and
 * toString().
 */
package app.device;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import util.ThriftHelper;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import util.ThriftStruct;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;

public final class Device2 implements ThriftStruct, Serializable {
    public String accountHint;
    public ExtendedInfo exInfo;
    public int extProtocolVersion;
    public String familyHint;
    public String friendlyName;
    public String uuid;
    /**
     * Presence flags for the int fields: [0] for deviceType, [1] for extProtocolVersion. Both
     * start false unless copied or read.
     */
    public final boolean[] issetBits;
    public static final TField friendlyNameField = new TField("friendlyName", (byte) 11, (short) 1);
    public static final TField uuidField = new TField("uuid", (byte) 11, (short) 2);
    public static final TField deviceTypeField = new TField("deviceType", (byte) 8, (short) 3);
    public static final TField exInfoField = new TField("exInfo", (byte) 12, (short) 4);
    public static final TField routesField = new TField("routes", (byte) 13, (short) 5);
    public static final TField accountHintField = new TField("accountHint", (byte) 11, (short) 6);
    public static final TField familyHintField = new TField("familyHint", (byte) 11, (short) 7);
    public static final TField cdsIdField = new TField("cdsId", (byte) 11, (short) 8);
    public static final TField extProtocolVersionField = new TField("extProtocolVersion", (byte) 8, (short) 9);
    /**
     * Maps a string key to a RouteInfo. It stays null until read(), putRoute() or the copy
     * constructor creates it.
     */
    public Map routes;
    /**
     * Compared, hashed and written whether or not issetBits[0] is set, so an unset deviceType
     * behaves as 0.
     */
    public int deviceType;
    public String cdsId;

    /**
     * Leaves every field null or zero and both presence flags false.
     */
    public Device2() {
        this.issetBits = new boolean[2];
    }

    /**
     * Builds a copy. Strings are shared because they are immutable, while exInfo and each
     * RouteInfo value go through their own copy constructors into new objects inside a fresh
     * HashMap.
     */
    public Device2(Device2 device2) {
        this.issetBits = new boolean[2];
        if (device2.issetBits != null) {
            // Copies both presence flags, so deviceType and extProtocolVersion keep their set or
            // unset state in the copy.
            System.arraycopy(device2.issetBits, 0, this.issetBits, 0, device2.issetBits.length);
        }
        if (device2.friendlyName != null) {
            this.friendlyName = device2.friendlyName;
        }
        if (device2.uuid != null) {
            this.uuid = device2.uuid;
        }
        // Copied unconditionally; whether it counts as set comes from the flags copied above.
        this.deviceType = device2.deviceType;
        if (device2.exInfo != null) {
            this.exInfo = new ExtendedInfo(device2.exInfo);
        }
        if (device2.routes != null) {
            HashMap hashMap = new HashMap();
            for (Map.Entry entry : (Set<Map.Entry>) device2.routes.entrySet()) {
                String str = (String) entry.getKey();
                RouteInfo routeInfo = (RouteInfo) entry.getValue();
                hashMap.put(str, new RouteInfo(routeInfo));
            }
            this.routes = hashMap;
        }
        if (device2.accountHint != null) {
            this.accountHint = device2.accountHint;
        }
        if (device2.familyHint != null) {
            this.familyHint = device2.familyHint;
        }
        if (device2.cdsId != null) {
            this.cdsId = device2.cdsId;
        }
        this.extProtocolVersion = device2.extProtocolVersion;
    }

    /**
     * Compares field by field and returns false at the first mismatch. For each nullable field,
     * both null is a match, exactly one null is a mismatch, and otherwise equals decides
     * (deepEquals for exInfo). A null argument returns false.
     */
    public final boolean sameAs(Device2 device2) {
        Object obj = 1;
        Object obj2 = null;
        if (device2 == null) {
            return false;
        }
        Object obj3;
        Object obj4;
        // obj3 and obj4 only mark presence on this side and on the other side; non-null means the
        // field is set.
        if (this.friendlyName != null) {
            obj3 = 1;
        } else {
            obj3 = null;
        }
        if (device2.friendlyName != null) {
            obj4 = 1;
        } else {
            obj4 = null;
        }
        if (obj3 != null || obj4 != null) {
            if ((obj3 == null || obj4 == null) || !this.friendlyName.equals(device2.friendlyName)) {
                return false;
            }
        }
        if (this.uuid != null) {
            obj3 = 1;
        } else {
            obj3 = null;
        }
        if (device2.uuid != null) {
            obj4 = 1;
        } else {
            obj4 = null;
        }
        if (obj3 != null || obj4 != null) {
            if ((obj3 == null || obj4 == null) || !this.uuid.equals(device2.uuid)) {
                return false;
            }
        }
        // deviceType is compared by value without looking at issetBits[0]. A mismatch falls to the
        // else branch, which clears obj and returns false.
        if (this.deviceType == device2.deviceType) {
            if (this.exInfo != null) {
                obj3 = 1;
            } else {
                obj3 = null;
            }
            if (device2.exInfo != null) {
                obj4 = 1;
            } else {
                obj4 = null;
            }
            if (obj3 != null || obj4 != null) {
                if ((obj3 == null || obj4 == null) || !this.exInfo.deepEquals(device2.exInfo)) {
                    return false;
                }
            }
            if (this.routes != null) {
                obj3 = 1;
            } else {
                obj3 = null;
            }
            if (device2.routes != null) {
                obj4 = 1;
            } else {
                obj4 = null;
            }
            if (obj3 != null || obj4 != null) {
                // Map equality needs the same key set and equal RouteInfo values under each key.
                if ((obj3 == null || obj4 == null) || !this.routes.equals(device2.routes)) {
                    return false;
                }
            }
            if (this.accountHint != null) {
                obj3 = 1;
            } else {
                obj3 = null;
            }
            if (device2.accountHint != null) {
                obj4 = 1;
            } else {
                obj4 = null;
            }
            if (obj3 != null || obj4 != null) {
                if ((obj3 == null || obj4 == null) || !this.accountHint.equals(device2.accountHint)) {
                    return false;
                }
            }
            if (this.familyHint != null) {
                obj3 = 1;
            } else {
                obj3 = null;
            }
            if (device2.familyHint != null) {
                obj4 = 1;
            } else {
                obj4 = null;
            }
            if (obj3 != null || obj4 != null) {
                if ((obj3 == null || obj4 == null) || !this.familyHint.equals(device2.familyHint)) {
                    return false;
                }
            }
            if (this.cdsId != null) {
                obj3 = 1;
            } else {
                obj3 = null;
            }
            if (device2.cdsId != null) {
                obj4 = 1;
            } else {
                obj4 = null;
            }
            if (obj3 != null || obj4 != null) {
                if ((obj3 == null || obj4 == null) || !this.cdsId.equals(device2.cdsId)) {
                    return false;
                }
            }
            // extProtocolVersion counts only when set. Both unset is a match whatever ints are
            // stored, so 3 and 5 with no flags compare equal. One set and one unset is a mismatch.
            Object obj5;
            if (this.issetBits[1]) {
                obj5 = 1;
            } else {
                obj5 = null;
            }
            if (device2.issetBits[1]) {
                obj2 = 1;
            }
            if (obj5 == null && obj2 == null) {
                return true;
            }
            return (obj5 != null && obj2 != null) && this.extProtocolVersion == device2.extProtocolVersion;
        } else {
            obj = null;
        }
        return obj != null ? true : false;
    }

    /**
     * Returns 0 instead of failing when no route map exists yet.
     */
    public final int routeCount() {
        return this.routes == null ? 0 : this.routes.size();
    }

    /**
     * Takes the value before the key. It creates the HashMap on first use, and an existing key has
     * its RouteInfo replaced.
     */
    public final void putRoute(RouteInfo routeInfo, String key) {
        if (this.routes == null) {
            this.routes = new HashMap();
        }
        this.routes.put(key, routeInfo);
    }

    /**
     * Orders by friendlyName, uuid, deviceType, exInfo, routes, accountHint, familyHint, cdsId and
     * then extProtocolVersion, returning at the first difference. For each field, presence is
     * compared first, with absent before present, then values. Another class is ordered by class
     * name, and obj must be non-null since its class is read first.
     */
    @Override
    public final int compareTo(Object obj) {
        if (Device2.class.equals(obj.getClass())) {
            int compareTo = TBaseHelper.compareTo(this.friendlyName != null, ((Device2) obj).friendlyName != null);
            if (compareTo != 0) {
                return compareTo;
            }
            if (this.friendlyName != null) {
                compareTo = TBaseHelper.compareTo(this.friendlyName, ((Device2) obj).friendlyName);
                if (compareTo != 0) {
                    return compareTo;
                }
            }
            compareTo = TBaseHelper.compareTo(this.uuid != null, ((Device2) obj).uuid != null);
            if (compareTo != 0) {
                return compareTo;
            }
            if (this.uuid != null) {
                compareTo = TBaseHelper.compareTo(this.uuid, ((Device2) obj).uuid);
                if (compareTo != 0) {
                    return compareTo;
                }
            }
            // Here deviceType presence comes from issetBits[0]. Its value is compared only when
            // both sides have that flag set.
            compareTo = TBaseHelper.compareTo(this.issetBits[0], ((Device2) obj).issetBits[0]);
            if (compareTo != 0) {
                return compareTo;
            }
            if (this.issetBits[0]) {
                compareTo = TBaseHelper.compareTo(this.deviceType, ((Device2) obj).deviceType);
                if (compareTo != 0) {
                    return compareTo;
                }
            }
            compareTo = TBaseHelper.compareTo(this.exInfo != null, ((Device2) obj).exInfo != null);
            if (compareTo != 0) {
                return compareTo;
            }
            if (this.exInfo != null) {
                // Uses ExtendedInfo's own ordering once both sides are known to be non-null.
                compareTo = this.exInfo.compareTo(((Device2) obj).exInfo);
                if (compareTo != 0) {
                    return compareTo;
                }
            }
            compareTo = TBaseHelper.compareTo(this.routes != null, ((Device2) obj).routes != null);
            if (compareTo != 0) {
                return compareTo;
            }
            if (this.routes != null) {
                compareTo = TBaseHelper.compareTo(this.routes, ((Device2) obj).routes);
                if (compareTo != 0) {
                    return compareTo;
                }
            }
            compareTo = TBaseHelper.compareTo(this.accountHint != null, ((Device2) obj).accountHint != null);
            if (compareTo != 0) {
                return compareTo;
            }
            if (this.accountHint != null) {
                compareTo = TBaseHelper.compareTo(this.accountHint, ((Device2) obj).accountHint);
                if (compareTo != 0) {
                    return compareTo;
                }
            }
            compareTo = TBaseHelper.compareTo(this.familyHint != null, ((Device2) obj).familyHint != null);
            if (compareTo != 0) {
                return compareTo;
            }
            if (this.familyHint != null) {
                compareTo = TBaseHelper.compareTo(this.familyHint, ((Device2) obj).familyHint);
                if (compareTo != 0) {
                    return compareTo;
                }
            }
            compareTo = TBaseHelper.compareTo(this.cdsId != null, ((Device2) obj).cdsId != null);
            if (compareTo != 0) {
                return compareTo;
            }
            if (this.cdsId != null) {
                compareTo = TBaseHelper.compareTo(this.cdsId, ((Device2) obj).cdsId);
                if (compareTo != 0) {
                    return compareTo;
                }
            }
            compareTo = TBaseHelper.compareTo(this.issetBits[1], ((Device2) obj).issetBits[1]);
            if (compareTo != 0) {
                return compareTo;
            }
            if (this.issetBits[1]) {
                compareTo = TBaseHelper.compareTo(this.extProtocolVersion, ((Device2) obj).extProtocolVersion);
                if (compareTo != 0) {
                    return compareTo;
                }
            }
            return 0;
        }
        return Device2.class.getName().compareTo(obj.getClass().getName());
    }

    /**
     * Marks deviceType present. Of the comparison, hashing and output methods, only compareTo()
     * reads this flag.
     */
    public final void setDeviceType(int i) {
        this.deviceType = i;
        this.issetBits[0] = true;
    }

    /**
     * Marks extProtocolVersion present. This makes write() and toString() include it, and lets
     * sameAs() and hashCode() take its value into account.
     */
    public final void setExtProtocolVersion(int i) {
        this.extProtocolVersion = i;
        this.issetBits[1] = true;
    }

    /**
     * Any Device2 goes to sameAs(); null and other types are unequal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof Device2) {
            return sameAs((Device2) obj);
        }
        return false;
    }

    /**
     * Hashes in the same field order as sameAs(), appending a presence flag before each value, so
     * objects that sameAs() treats as equal get equal hashes.
     */
    @Override
    public final int hashCode() {
        boolean present;
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder();
        if (this.friendlyName != null) {
            present = true;
        } else {
            present = false;
        }
        hashCodeBuilder.append(present);
        if (present) {
            hashCodeBuilder.append(this.friendlyName);
        }
        if (this.uuid != null) {
            present = true;
        } else {
            present = false;
        }
        hashCodeBuilder.append(present);
        if (present) {
            hashCodeBuilder.append(this.uuid);
        }
        // Always marks deviceType present, matching sameAs(), which compares it regardless of
        // issetBits[0].
        hashCodeBuilder.append(true);
        hashCodeBuilder.append(this.deviceType);
        if (this.exInfo != null) {
            present = true;
        } else {
            present = false;
        }
        hashCodeBuilder.append(present);
        if (present) {
            hashCodeBuilder.append(this.exInfo);
        }
        if (this.routes != null) {
            present = true;
        } else {
            present = false;
        }
        hashCodeBuilder.append(present);
        if (present) {
            hashCodeBuilder.append(this.routes);
        }
        if (this.accountHint != null) {
            present = true;
        } else {
            present = false;
        }
        hashCodeBuilder.append(present);
        if (present) {
            hashCodeBuilder.append(this.accountHint);
        }
        if (this.familyHint != null) {
            present = true;
        } else {
            present = false;
        }
        hashCodeBuilder.append(present);
        if (present) {
            hashCodeBuilder.append(this.familyHint);
        }
        if (this.cdsId != null) {
            present = true;
        } else {
            present = false;
        }
        hashCodeBuilder.append(present);
        if (present) {
            hashCodeBuilder.append(this.cdsId);
        }
        // The value is hashed only when flag 1 is set, because sameAs() ignores unset values.
        present = this.issetBits[1];
        hashCodeBuilder.append(present);
        if (present) {
            hashCodeBuilder.append(this.extProtocolVersion);
        }
        return hashCodeBuilder.toHashCode();
    }

    /**
     * Reads fields until the stop marker (type 0). Each known id is accepted only with its
     * expected wire type (11 string, 8 i32, 12 struct, 13 map). Mismatched types and unknown ids
     * are skipped so the stream stays aligned. Fields missing from the stream keep whatever value
     * this object already held.
     */
    @Override
    public final void read(TProtocol tProtocol) throws TException {
        tProtocol.readStructBegin();
        while (true) {
            TField readFieldBegin = tProtocol.readFieldBegin();
            if (readFieldBegin.type != (byte) 0) {
                switch (readFieldBegin.id) {
                    case (short) 1:
                        if (readFieldBegin.type != (byte) 11) {
                            TProtocolUtil.skip(tProtocol, readFieldBegin.type);
                            break;
                        } else {
                            this.friendlyName = tProtocol.readString();
                            break;
                        }
                    case (short) 2:
                        if (readFieldBegin.type != (byte) 11) {
                            TProtocolUtil.skip(tProtocol, readFieldBegin.type);
                            break;
                        } else {
                            this.uuid = tProtocol.readString();
                            break;
                        }
                    case (short) 3:
                        if (readFieldBegin.type != (byte) 8) {
                            TProtocolUtil.skip(tProtocol, readFieldBegin.type);
                            break;
                        }
                        // Setting the flag records that deviceType came from the stream, so
                        // compareTo() will then order by its value.
                        this.deviceType = tProtocol.readI32();
                        this.issetBits[0] = true;
                        break;
                    case (short) 4:
                        if (readFieldBegin.type != (byte) 12) {
                            TProtocolUtil.skip(tProtocol, readFieldBegin.type);
                            break;
                        } else {
                            // A fresh ExtendedInfo replaces any earlier one and reads its own
                            // nested struct.
                            this.exInfo = new ExtendedInfo();
                            this.exInfo.read(tProtocol);
                            break;
                        }
                    case (short) 5:
                        if (readFieldBegin.type != (byte) 13) {
                            TProtocolUtil.skip(tProtocol, readFieldBegin.type);
                            break;
                        }
                        // Replaces any existing routes map. Each entry is a string key followed by
                        // a RouteInfo struct, and a repeated key keeps the later value.
                        TMap readMapBegin = tProtocol.readMapBegin();
                        this.routes = new HashMap();
                        for (int i3 = 0; i3 < readMapBegin.size; i3++) {
                            String readString = tProtocol.readString();
                            RouteInfo routeInfo = new RouteInfo();
                            routeInfo.read(tProtocol);
                            this.routes.put(readString, routeInfo);
                        }
                        tProtocol.readMapEnd();
                        break;
                    case (short) 6:
                        if (readFieldBegin.type != (byte) 11) {
                            TProtocolUtil.skip(tProtocol, readFieldBegin.type);
                            break;
                        } else {
                            this.accountHint = tProtocol.readString();
                            break;
                        }
                    case (short) 7:
                        if (readFieldBegin.type != (byte) 11) {
                            TProtocolUtil.skip(tProtocol, readFieldBegin.type);
                            break;
                        } else {
                            this.familyHint = tProtocol.readString();
                            break;
                        }
                    case (short) 8:
                        if (readFieldBegin.type != (byte) 11) {
                            TProtocolUtil.skip(tProtocol, readFieldBegin.type);
                            break;
                        } else {
                            this.cdsId = tProtocol.readString();
                            break;
                        }
                    case (short) 9:
                        if (readFieldBegin.type != (byte) 8) {
                            TProtocolUtil.skip(tProtocol, readFieldBegin.type);
                            break;
                        }
                        this.extProtocolVersion = tProtocol.readI32();
                        // Without this flag, the value just read would be ignored by sameAs(),
                        // hashCode() and write().
                        this.issetBits[1] = true;
                        break;
                    default:
                        TProtocolUtil.skip(tProtocol, readFieldBegin.type);
                        break;
                }
                tProtocol.readFieldEnd();
            } else {
                tProtocol.readStructEnd();
                return;
            }
        }
    }

    /**
     * Prints under the name Device. friendlyName, uuid and deviceType always appear, the other
     * fields only when non-null, and extProtocolVersion only when flag 1 is set.
     */
    @Override
    public final String toString() {
        StringBuffer stringBuffer = new StringBuffer("Device(");
        stringBuffer.append("friendlyName:");
        if (this.friendlyName == null) {
            stringBuffer.append("null");
        } else {
            stringBuffer.append(this.friendlyName);
        }
        stringBuffer.append(", ");
        stringBuffer.append("uuid:");
        if (this.uuid == null) {
            stringBuffer.append("null");
        } else {
            stringBuffer.append(this.uuid);
        }
        stringBuffer.append(", ");
        stringBuffer.append("deviceType:");
        stringBuffer.append(this.deviceType);
        if (this.exInfo != null) {
            stringBuffer.append(", ");
            stringBuffer.append("exInfo:");
            if (this.exInfo == null) {
                stringBuffer.append("null");
            } else {
                stringBuffer.append(this.exInfo);
            }
        }
        if (this.routes != null) {
            stringBuffer.append(", ");
            stringBuffer.append("routes:");
            if (this.routes == null) {
                stringBuffer.append("null");
            } else {
                stringBuffer.append(this.routes);
            }
        }
        if (this.accountHint != null) {
            stringBuffer.append(", ");
            stringBuffer.append("accountHint:");
            if (this.accountHint == null) {
                stringBuffer.append("null");
            } else {
                stringBuffer.append(this.accountHint);
            }
        }
        if (this.familyHint != null) {
            stringBuffer.append(", ");
            stringBuffer.append("familyHint:");
            if (this.familyHint == null) {
                stringBuffer.append("null");
            } else {
                stringBuffer.append(this.familyHint);
            }
        }
        if (this.cdsId != null) {
            stringBuffer.append(", ");
            stringBuffer.append("cdsId:");
            if (this.cdsId == null) {
                stringBuffer.append("null");
            } else {
                stringBuffer.append(this.cdsId);
            }
        }
        if (this.issetBits[1]) {
            stringBuffer.append(", ");
            stringBuffer.append("extProtocolVersion:");
            stringBuffer.append(this.extProtocolVersion);
        }
        stringBuffer.append(")");
        return stringBuffer.toString();
    }

    /**
     * Writes under the struct name Device and leaves out null fields. deviceType is always
     * written, even when never set. For example, a new Device2() goes out with deviceType 0, and a
     * reader then stores 0 with issetBits[0] true.
     */
    @Override
    public final void write(TProtocol tProtocol) throws TException {
        ThriftHelper.writeStructBegin("Device", tProtocol);
        if (this.friendlyName != null) {
            tProtocol.writeFieldBegin(friendlyNameField);
            tProtocol.writeString(this.friendlyName);
            tProtocol.writeFieldEnd();
        }
        if (this.uuid != null) {
            tProtocol.writeFieldBegin(uuidField);
            tProtocol.writeString(this.uuid);
            tProtocol.writeFieldEnd();
        }
        tProtocol.writeFieldBegin(deviceTypeField);
        tProtocol.writeI32(this.deviceType);
        tProtocol.writeFieldEnd();
        if (this.exInfo != null && this.exInfo != null) {
            tProtocol.writeFieldBegin(exInfoField);
            this.exInfo.write(tProtocol);
            tProtocol.writeFieldEnd();
        }
        if (this.routes != null && this.routes != null) {
            tProtocol.writeFieldBegin(routesField);
            // The map header declares string keys (11) and struct values (12). Entries must be
            // String to RouteInfo, or the casts below throw.
            tProtocol.writeMapBegin(new TMap((byte) 11, (byte) 12, this.routes.size()));
            for (Map.Entry entry : (Set<Map.Entry>) this.routes.entrySet()) {
                tProtocol.writeString((String) entry.getKey());
                ((RouteInfo) entry.getValue()).write(tProtocol);
            }
            tProtocol.writeMapEnd();
            tProtocol.writeFieldEnd();
        }
        if (this.accountHint != null && this.accountHint != null) {
            tProtocol.writeFieldBegin(accountHintField);
            tProtocol.writeString(this.accountHint);
            tProtocol.writeFieldEnd();
        }
        if (this.familyHint != null && this.familyHint != null) {
            tProtocol.writeFieldBegin(familyHintField);
            tProtocol.writeString(this.familyHint);
            tProtocol.writeFieldEnd();
        }
        if (this.cdsId != null && this.cdsId != null) {
            tProtocol.writeFieldBegin(cdsIdField);
            tProtocol.writeString(this.cdsId);
            tProtocol.writeFieldEnd();
        }
        // Left out when unset, so a reader's own flag stays false.
        if (this.issetBits[1]) {
            tProtocol.writeFieldBegin(extProtocolVersionField);
            tProtocol.writeI32(this.extProtocolVersion);
            tProtocol.writeFieldEnd();
        }
        // The stop marker closes the struct and ends the reader's field loop.
        tProtocol.writeFieldStop();
        tProtocol.writeStructEnd();
    }
}
