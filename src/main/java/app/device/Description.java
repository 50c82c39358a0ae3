/*
 * Holds a record with two identifier strings, accessLevel, security, flags, version, an optional
 * minimum version and optional appData, and moves it to and from a Thrift protocol. read fills
 * fields by id and raises a presence flag for each numeric field it reads, and write sends them
 * back in id order followed by a stop field. Equality, hashing, ordering and toString share one
 * presence rule: a string counts when it is non-null, and minSupportedVersion counts only when its
 * flag is set. deepEquals and hashCode use the four core numbers whatever their flags, while
 * compareTo checks those flags first.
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
import org.apache.thrift.protocol.TType;

public final class Description implements ThriftStruct, Serializable {
    /**
     * Each descriptor's id must match a case label in read, or read skips that field when it comes
     * back.
     */
    public static final TField SID_FIELD_DESC;
    public static final TField FRIENDLY_NAME_FIELD_DESC;
    public static final TField ACCESS_LEVEL_FIELD_DESC;
    public static final TField SECURITY_FIELD_DESC;
    public static final TField FLAGS_FIELD_DESC;
    public static final TField VERSION_FIELD_DESC;
    public static final TField MIN_SUPPORTED_VERSION_FIELD_DESC;
    public static final TField APP_DATA_FIELD_DESC;
    /**
     * Each numeric field has a presence slot in isSet, and only that slot tells an unset field
     * from one set to 0, since both hold the same value.
     */
    public int accessLevel;
    /**
     * Null means absent: write and toString leave it out, and compareTo sorts a null appData
     * before any non-null one.
     */
    public String appData;
    public int flags;
    /**
     * Null means absent, but unlike appData, toString still prints it as "null".
     */
    public String friendlyName;
    /**
     * Counts only while its flag is set. Equality, hashing, toString and write all ignore its
     * value otherwise.
     */
    public short minSupportedVersion;
    public int security;
    /**
     * Null means absent. compareTo sorts a null sid before every non-null sid.
     */
    public String sid;
    public short version;
    // Presence flags: accessLevel, security, flags, version, minSupportedVersion
    public final boolean[] isSet;

    static {
        // Ids run 1, 2, 3, 4, 6, 7, 8, 9, and read's switch uses the same numbers, so changing an
        // id here without changing the matching case makes read drop the field.
        SID_FIELD_DESC = new TField("sid", (byte) 11, (short) 1);
        FRIENDLY_NAME_FIELD_DESC = new TField("friendlyName", TType.STRING, (short) 2);
        ACCESS_LEVEL_FIELD_DESC = new TField("accessLevel", TType.I32, (short) 3);
        SECURITY_FIELD_DESC = new TField("security", TType.I32, (short) 6);
        FLAGS_FIELD_DESC = new TField("flags", TType.I32, (short) 7);
        VERSION_FIELD_DESC = new TField("version", TType.I16, (short) 4);
        MIN_SUPPORTED_VERSION_FIELD_DESC = new TField("minSupportedVersion", TType.I16, (short) 8);
        APP_DATA_FIELD_DESC = new TField("appData", TType.STRING, (short) 9);
    }

    /**
     * Every presence flag starts false, so a default instance reports all numeric fields unset
     * even though each holds 0. minSupportedVersion is also 0 by Java's default.
     */
    public Description() {
        this.isSet = new boolean[5];
        this.accessLevel = 0;
        this.security = 0;
        this.flags = 0;
        this.version = (short) 0;
    }

    /**
     * Marks accessLevel, security, flags and version as set, with security and flags fixed at 0.
     * minSupportedVersion stays unset and friendlyName and appData stay null, so write omits those
     * three.
     */
    public Description(String sid, int accessLevel, short version) {
        this();
        this.sid = sid;
        this.friendlyName = null;
        this.accessLevel = accessLevel;
        this.isSet[0] = true;
        this.security = 0;
        this.isSet[1] = true;
        this.flags = 0;
        this.isSet[2] = true;
        this.version = version;
        this.isSet[3] = true;
    }

    /**
     * Copies the presence flags and every field value. Strings are immutable, so sharing their
     * references keeps the copy independent. A null source throws NullPointerException when its
     * isSet is read.
     */
    public Description(Description __this__src) {
        this.isSet = new boolean[5];
        // The number of slots copied is the source array's length, which is 5 for any instance
        // this class builds.
        System.arraycopy(__this__src.isSet, 0, this.isSet, 0, __this__src.isSet.length);
        if (__this__src.sid != null) {
            this.sid = __this__src.sid;
        }

        if (__this__src.friendlyName != null) {
            this.friendlyName = __this__src.friendlyName;
        }

        this.accessLevel = __this__src.accessLevel;
        this.security = __this__src.security;
        this.flags = __this__src.flags;
        this.version = __this__src.version;
        this.minSupportedVersion = __this__src.minSupportedVersion;
        if (__this__src.appData != null) {
            this.appData = __this__src.appData;
        }

    }

    /**
     * Returns false for null, otherwise checks fields one by one and returns false at the first
     * difference. The order of checks does not change the result, only how early it returns.
     */
    public boolean deepEquals(Description __that) {
        if (__that == null) {
            return false;
        } else {
            // Two null sids match, one null and one non-null differ, and two non-null sids are
            // compared with String.equals. friendlyName and appData follow the same three cases.
            boolean this_present_sid = this.sid != null;
            boolean that_present_sid = __that.sid != null;
            if (this_present_sid || that_present_sid) {
                if (!this_present_sid || !that_present_sid) {
                    return false;
                }

                if (!this.sid.equals(__that.sid)) {
                    return false;
                }
            }

            boolean this_present_friendlyName = this.friendlyName != null;
            boolean that_present_friendlyName = __that.friendlyName != null;
            if (this_present_friendlyName || that_present_friendlyName) {
                if (!this_present_friendlyName || !that_present_friendlyName) {
                    return false;
                }

                if (!this.friendlyName.equals(__that.friendlyName)) {
                    return false;
                }
            }

            // The core numbers are compared by value alone, with no look at their flags. For
            // example, an unset accessLevel of 0 matches a set accessLevel of 0.
            if (this.accessLevel != __that.accessLevel) {
                return false;
            } else if (this.security != __that.security) {
                return false;
            } else if (this.flags != __that.flags) {
                return false;
            } else if (this.version != __that.version) {
                return false;
            } else {
                // minSupportedVersion is compared only when both sides flag it. If exactly one
                // side has it, the objects differ even when both values are 0.
                boolean this_present_minSupportedVersion = this.isSet[4];
                boolean that_present_minSupportedVersion = __that.isSet[4];
                if (!this_present_minSupportedVersion && !that_present_minSupportedVersion) {
                    // Neither side has minSupportedVersion, so appData alone decides the rest.
                    boolean this_present_appData0 = this.appData != null;
                    boolean that_present_appData0 = __that.appData != null;
                    if (this_present_appData0 || that_present_appData0) {
                        if (!this_present_appData0 || !that_present_appData0) {
                            return false;
                        }

                        if (!this.appData.equals(__that.appData)) {
                            return false;
                        }
                    }

                    return true;
                } else if (this_present_minSupportedVersion && that_present_minSupportedVersion) {
                    // Both sides have the field, so the values must match before appData is
                    // checked the same way as in the branch above.
                    if (this.minSupportedVersion != __that.minSupportedVersion) {
                        return false;
                    } else {
                        boolean this_present_appData1 = this.appData != null;
                        boolean that_present_appData1 = __that.appData != null;
                        if (this_present_appData1 || that_present_appData1) {
                            if (!this_present_appData1 || !that_present_appData1) {
                                return false;
                            }

                            if (!this.appData.equals(__that.appData)) {
                                return false;
                            }
                        }

                        return true;
                    }
                } else {
                    // Exactly one side flags minSupportedVersion, which is always unequal.
                    return false;
                }
            }
        }
    }

    /**
     * Different classes are ordered by class name. Otherwise fields are compared in the order sid,
     * friendlyName, accessLevel, security, flags, version, minSupportedVersion, appData, which is
     * not id order. For each field, absent sorts before present, since false compares below true,
     * and present values compare by their natural order. A null argument throws
     * NullPointerException from getClass.
     */
    public int compareTo(Object __that) {
        if (!Description.class.equals(__that.getClass())) {
            int lastComparison = Description.class.getName().compareTo(__that.getClass().getName());
            return lastComparison;
        } else {
            Description typedThat = (Description) __that;
            // Compares presence first: a null sid against a non-null one gives a negative result
            // before any value is looked at.
            int lastComparison = TBaseHelper.compareTo(this.sid != null, typedThat.sid != null);
            if (lastComparison != 0) {
                return lastComparison;
            } else {
                if (this.sid != null) {
                    // Reached only when both sids are non-null, because equal presence was checked
                    // just above.
                    lastComparison = TBaseHelper.compareTo(this.sid, typedThat.sid);
                    if (lastComparison != 0) {
                        return lastComparison;
                    }
                }

                lastComparison = TBaseHelper.compareTo(this.friendlyName != null, typedThat.friendlyName != null);
                if (lastComparison != 0) {
                    return lastComparison;
                } else {
                    if (this.friendlyName != null) {
                        lastComparison = TBaseHelper.compareTo(this.friendlyName, typedThat.friendlyName);
                        if (lastComparison != 0) {
                            return lastComparison;
                        }
                    }

                    // Unlike deepEquals, the core numbers are guarded by their flags here. An
                    // unset accessLevel sorts before a set one whatever either value is, and two
                    // unset values are not compared at all.
                    lastComparison = TBaseHelper.compareTo(this.isSet[0], typedThat.isSet[0]);
                    if (lastComparison != 0) {
                        return lastComparison;
                    } else {
                        if (this.isSet[0]) {
                            lastComparison = TBaseHelper.compareTo(this.accessLevel, typedThat.accessLevel);
                            if (lastComparison != 0) {
                                return lastComparison;
                            }
                        }

                        // security uses slot 1, flags uses slot 2 and version uses slot 3,
                        // following the slot order rather than the field ids.
                        lastComparison = TBaseHelper.compareTo(this.isSet[1], typedThat.isSet[1]);
                        if (lastComparison != 0) {
                            return lastComparison;
                        } else {
                            if (this.isSet[1]) {
                                lastComparison = TBaseHelper.compareTo(this.security, typedThat.security);
                                if (lastComparison != 0) {
                                    return lastComparison;
                                }
                            }

                            lastComparison = TBaseHelper.compareTo(this.isSet[2], typedThat.isSet[2]);
                            if (lastComparison != 0) {
                                return lastComparison;
                            } else {
                                if (this.isSet[2]) {
                                    lastComparison = TBaseHelper.compareTo(this.flags, typedThat.flags);
                                    if (lastComparison != 0) {
                                        return lastComparison;
                                    }
                                }

                                lastComparison = TBaseHelper.compareTo(this.isSet[3], typedThat.isSet[3]);
                                if (lastComparison != 0) {
                                    return lastComparison;
                                } else {
                                    if (this.isSet[3]) {
                                        lastComparison = TBaseHelper.compareTo(this.version, typedThat.version);
                                        if (lastComparison != 0) {
                                            return lastComparison;
                                        }
                                    }

                                    // minSupportedVersion follows the same rule as the core
                                    // numbers: presence first, then the value only when both sides
                                    // have it.
                                    lastComparison = TBaseHelper.compareTo(this.isSet[4], typedThat.isSet[4]);
                                    if (lastComparison != 0) {
                                        return lastComparison;
                                    } else {
                                        if (this.isSet[4]) {
                                            lastComparison = TBaseHelper.compareTo(this.minSupportedVersion, typedThat.minSupportedVersion);
                                            if (lastComparison != 0) {
                                                return lastComparison;
                                            }
                                        }

                                        lastComparison = TBaseHelper.compareTo(this.appData != null, typedThat.appData != null);
                                        if (lastComparison != 0) {
                                            return lastComparison;
                                        } else {
                                            if (this.appData != null) {
                                                lastComparison = TBaseHelper.compareTo(this.appData, typedThat.appData);
                                                if (lastComparison != 0) {
                                                    return lastComparison;
                                                }
                                            }

                                            // Zero means every presence flag matched and every
                                            // present value compared equal.
                                            return 0;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    public boolean equals(Object __o) {
        // Any argument that is not a Description, including null, gives false. Otherwise
        // deepEquals decides.
        return __o == null ? false : (__o instanceof Description ? this.deepEquals((Description) __o) : false);
    }

    @Override
    public int hashCode() {
        // Follows deepEquals so that equal objects get the same hash. Each nullable field adds its
        // presence boolean, then its value only when present.
        HashCodeBuilder builder = new HashCodeBuilder();
        boolean present_sid = this.sid != null;
        builder.append(present_sid);
        if (present_sid) {
            builder.append(this.sid);
        }

        boolean present_friendlyName = this.friendlyName != null;
        builder.append(present_friendlyName);
        if (present_friendlyName) {
            builder.append(this.friendlyName);
        }

        // The four core numbers are always hashed, each after a fixed true, because deepEquals
        // compares them without their flags.
        builder.append(true);
        builder.append(this.accessLevel);
        builder.append(true);
        builder.append(this.security);
        builder.append(true);
        builder.append(this.flags);
        builder.append(true);
        builder.append(this.version);
        // Hashed only when flagged, like deepEquals, so the value of an unset minSupportedVersion
        // never changes the hash.
        boolean present_minSupportedVersion = this.isSet[4];
        builder.append(present_minSupportedVersion);
        if (present_minSupportedVersion) {
            builder.append(this.minSupportedVersion);
        }

        boolean present_appData = this.appData != null;
        builder.append(present_appData);
        if (present_appData) {
            builder.append(this.appData);
        }

        return builder.toHashCode();
    }

    /**
     * Reads fields until the end of the struct, choosing a branch by id and checking the wire
     * type. A type mismatch or an unknown id skips that field's bytes so the next field header is
     * read from the right place. Fields missing from the wire keep their current values, so
     * reading into an instance that was already used can mix old and new data.
     */
    public void read(TProtocol iprot) throws TException {
        TField field;
        iprot.readStructBegin();

        while (true) {
            field = iprot.readFieldBegin();
            // A field of type 0 ends the struct, and readStructEnd must run before returning to
            // keep the protocol's own nesting balanced.
            if (field.type == 0) {
                iprot.readStructEnd();
                return;
            }

            switch (field.id) {
            case 1:
                // String fields set no flag, because their presence is simply a non-null value.
                if (field.type == TType.STRING) {
                    this.sid = iprot.readString();
                } else {
                    TProtocolUtil.skip(iprot, field.type);
                }
                break;
            case 2:
                if (field.type == 11) {
                    this.friendlyName = iprot.readString();
                } else {
                    TProtocolUtil.skip(iprot, field.type);
                }
                break;
            case 3:
                if (field.type == TType.I32) {
                    // Each numeric read records presence as well as the value, so write and
                    // compareTo treat the field as supplied.
                    this.accessLevel = iprot.readI32();
                    this.isSet[0] = true;
                } else {
                    TProtocolUtil.skip(iprot, field.type);
                }
                break;
            case 4:
                if (field.type == TType.I16) {
                    // Cases follow id order, not slot order, so version (id 4) records presence in
                    // slot 3.
                    this.version = iprot.readI16();
                    this.isSet[3] = true;
                } else {
                    TProtocolUtil.skip(iprot, field.type);
                }
                break;
            case 6:
                if (field.type == TType.I32) {
                    this.security = iprot.readI32();
                    this.isSet[1] = true;
                } else {
                    TProtocolUtil.skip(iprot, field.type);
                }
                break;
            case 7:
                if (field.type == TType.I32) {
                    this.flags = iprot.readI32();
                    this.isSet[2] = true;
                } else {
                    TProtocolUtil.skip(iprot, field.type);
                }
                break;
            case 8:
                if (field.type == TType.I16) {
                    this.minSupportedVersion = iprot.readI16();
                    this.isSet[4] = true;
                } else {
                    TProtocolUtil.skip(iprot, field.type);
                }
                break;
            case 9:
                if (field.type == TType.STRING) {
                    this.appData = iprot.readString();
                } else {
                    TProtocolUtil.skip(iprot, field.type);
                }
                break;
            default:
                // Any id not listed, such as 5 or anything above 9, is skipped whole, including
                // any nested struct it holds.
                TProtocolUtil.skip(iprot, field.type);
            }

            // readFieldEnd runs after every field, whether it was read or skipped.
            iprot.readFieldEnd();
        }
    }

    /**
     * Always prints sid, friendlyName and the four core numbers, showing null strings as "null".
     * minSupportedVersion appears only when flagged and appData only when non-null. For example,
     * new Description("a", 1, (short) 2) prints Description(sid:a, friendlyName:null,
     * accessLevel:1, security:0, flags:0, version:2).
     */
    public String toString() {
        StringBuffer sb = new StringBuffer("Description(");
        sb.append("sid:");
        if (this.sid == null) {
            sb.append("null");
        } else {
            sb.append(this.sid);
        }

        sb.append(", ");
        sb.append("friendlyName:");
        if (this.friendlyName == null) {
            sb.append("null");
        } else {
            sb.append(this.friendlyName);
        }

        sb.append(", ");
        sb.append("accessLevel:");
        sb.append(this.accessLevel);
        sb.append(", ");
        sb.append("security:");
        sb.append(this.security);
        sb.append(", ");
        sb.append("flags:");
        sb.append(this.flags);
        sb.append(", ");
        sb.append("version:");
        sb.append(this.version);
        if (this.isSet[4]) {
            sb.append(", ");
            sb.append("minSupportedVersion:");
            sb.append(this.minSupportedVersion);
        }

        if (this.appData != null) {
            sb.append(", ");
            sb.append("appData:");
            if (this.appData == null) {
                sb.append("null");
            } else {
                sb.append(this.appData);
            }
        }

        sb.append(")");
        return sb.toString();
    }

    /**
     * Writes fields in id order and ends with the stop field. sid, friendlyName and appData are
     * written only when non-null, minSupportedVersion only when flagged, and accessLevel, version,
     * security and flags every time.
     */
    public void write(TProtocol oprot) throws TException {
        ThriftHelper.writeStructBegin("Description", oprot);
        if (this.sid != null) {
            oprot.writeFieldBegin(SID_FIELD_DESC);
            oprot.writeString(this.sid);
            oprot.writeFieldEnd();
        }

        if (this.friendlyName != null) {
            oprot.writeFieldBegin(FRIENDLY_NAME_FIELD_DESC);
            oprot.writeString(this.friendlyName);
            oprot.writeFieldEnd();
        }

        // These four fields are written whether set or not, so a reader always receives them, as 0
        // if never assigned, and read then marks all four as present.
        oprot.writeFieldBegin(ACCESS_LEVEL_FIELD_DESC);
        oprot.writeI32(this.accessLevel);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(VERSION_FIELD_DESC);
        oprot.writeI16(this.version);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(SECURITY_FIELD_DESC);
        oprot.writeI32(this.security);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(FLAGS_FIELD_DESC);
        oprot.writeI32(this.flags);
        oprot.writeFieldEnd();
        if (this.isSet[4]) {
            oprot.writeFieldBegin(MIN_SUPPORTED_VERSION_FIELD_DESC);
            oprot.writeI16(this.minSupportedVersion);
            oprot.writeFieldEnd();
        }

        if (this.appData != null && this.appData != null) {
            oprot.writeFieldBegin(APP_DATA_FIELD_DESC);
            oprot.writeString(this.appData);
            oprot.writeFieldEnd();
        }

        // read's loop ends only when it reaches this stop field.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
