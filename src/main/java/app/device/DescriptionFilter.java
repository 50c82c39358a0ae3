/*
 * Carries a filter made of an optional sid, an optional nested Device2 and an optional unavailable
 * flag, and moves it across a Thrift protocol. sid and device count as present when non-null, and
 * unavailable counts as present when its single isSet slot is true. Equality, hashing, ordering,
 * read, write and toString all use that same rule, so absent fields are left out of output and
 * compare as absent. The nested device handles itself through Device2's read, write, compareTo and
 * sameAs.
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

/**
 * The class can be extended, but its methods are final, so a subclass cannot change how filters
 * compare or serialize.
 */
public class DescriptionFilter implements ThriftStruct, Serializable {
    public static final TField SID_FIELD_DESC;
    public static final TField DEVICE_FIELD_DESC;
    public static final TField UNAVAILABLE_FIELD_DESC;
    /**
     * Null means absent. equals compares devices with sameAs, while hashCode goes through the
     * device's hashCode.
     */
    public Device2 device;
    // Presence flag for unavailable
    public final boolean[] isSet;
    public String sid;
    public boolean unavailable;

    static {
        SID_FIELD_DESC = new TField("sid", (byte) 11, (short) 1);
        DEVICE_FIELD_DESC = new TField("device", (byte) 12, (short) 2);
        UNAVAILABLE_FIELD_DESC = new TField("unavailable", TType.BOOL, (short) 3);
    }

    /**
     * unavailable starts unset, and sid and device start null.
     */
    public DescriptionFilter() {
        this.isSet = new boolean[1];
    }

    /**
     * Leaves unavailable unset, so write omits it and equals only matches a filter that also lacks
     * it.
     */
    public DescriptionFilter(Device2 device, String sid) {
        this();
        this.sid = sid;
        this.device = device;
    }

    /**
     * Filters of different runtime classes are ordered by class name, so a subclass instance never
     * compares as 0 against a plain DescriptionFilter. Otherwise the fields are compared in the
     * order sid, device, unavailable, with absent sorting before present.
     */
    public final int compareTo(Object __that) {
        if (!this.getClass().equals(__that.getClass())) {
            int lastComparison = this.getClass().getName().compareTo(__that.getClass().getName());
            return lastComparison;
        } else {
            DescriptionFilter typedThat = (DescriptionFilter) __that;
            int lastComparison = TBaseHelper.compareTo(this.sid != null, typedThat.sid != null);
            if (lastComparison != 0) {
                return lastComparison;
            } else {
                if (this.sid != null) {
                    lastComparison = TBaseHelper.compareTo(this.sid, typedThat.sid);
                    if (lastComparison != 0) {
                        return lastComparison;
                    }
                }

                lastComparison = TBaseHelper.compareTo(this.device != null, typedThat.device != null);
                if (lastComparison != 0) {
                    return lastComparison;
                } else {
                    if (this.device != null) {
                        // Both devices are non-null here, because equal presence was checked just
                        // above.
                        lastComparison = this.device.compareTo(typedThat.device);
                        if (lastComparison != 0) {
                            return lastComparison;
                        }
                    }

                    lastComparison = TBaseHelper.compareTo(this.isSet[0], typedThat.isSet[0]);
                    if (lastComparison != 0) {
                        return lastComparison;
                    } else {
                        if (this.isSet[0]) {
                            // When both flags are set, false sorts before true.
                            lastComparison = TBaseHelper.compareTo(this.unavailable, typedThat.unavailable);
                            if (lastComparison != 0) {
                                return lastComparison;
                            }
                        }

                        return 0;
                    }
                }
            }
        }
    }

    /**
     * Filters are equal when sid and device match in presence and value, and unavailable is either
     * unset on both or set to the same value on both. Unlike compareTo, the instanceof test also
     * admits subclasses.
     */
    public final boolean equals(Object __o) {
        if (__o == null) {
            return false;
        } else if (!(__o instanceof DescriptionFilter)) {
            return false;
        } else {
            DescriptionFilter __that = (DescriptionFilter) __o;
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

            boolean this_present_device = this.device != null;
            boolean that_present_device = __that.device != null;
            if (this_present_device || that_present_device) {
                if (!this_present_device || !that_present_device) {
                    return false;
                }

                // Device equality is decided by Device2.sameAs, not equals.
                if (!this.device.sameAs(__that.device)) {
                    return false;
                }
            }

            boolean this_present_unavailable = this.isSet[0];
            boolean that_present_unavailable = __that.isSet[0];
            // A set false against an unset field is unequal, even though the unset field also
            // holds false.
            if (!this_present_unavailable && !that_present_unavailable) {
                return true;
            } else if (this_present_unavailable && that_present_unavailable) {
                if (this.unavailable != __that.unavailable) {
                    return false;
                } else {
                    return true;
                }
            } else {
                return false;
            }
        }
    }

    /**
     * Each field adds its presence boolean, then its value only when present, in the same way
     * equals decides presence.
     */
    public final int hashCode() {
        HashCodeBuilder builder = new HashCodeBuilder();
        boolean present_sid = this.sid != null;
        builder.append(present_sid);
        if (present_sid) {
            builder.append(this.sid);
        }

        boolean present_device = this.device != null;
        builder.append(present_device);
        if (present_device) {
            builder.append(this.device);
        }

        boolean present_unavailable = this.isSet[0];
        builder.append(present_unavailable);
        if (present_unavailable) {
            builder.append(this.unavailable);
        }

        return builder.toHashCode();
    }

    /**
     * Fields missing from the wire keep their earlier values. A mismatched type or an unknown id
     * is skipped so the stream stays in step.
     */
    public final void read(TProtocol iprot) throws TException {
        TField field;
        iprot.readStructBegin();

        while (true) {
            field = iprot.readFieldBegin();
            if (field.type == 0) {
                iprot.readStructEnd();
                return;
            }

            switch (field.id) {
            case 1:
                if (field.type == TType.STRING) {
                    this.sid = iprot.readString();
                } else {
                    TProtocolUtil.skip(iprot, field.type);
                }
                break;
            case 2:
                if (field.type == TType.STRUCT) {
                    // A new Device2 is built for each device field, replacing any earlier one, and
                    // reads its own struct from the same protocol.
                    this.device = new Device2();
                    this.device.read(iprot);
                } else {
                    TProtocolUtil.skip(iprot, field.type);
                }
                break;
            case 3:
                if (field.type == TType.BOOL) {
                    this.unavailable = iprot.readBool();
                    // Reading the flag marks it present, so a later write sends it back.
                    this.isSet[0] = true;
                } else {
                    TProtocolUtil.skip(iprot, field.type);
                }
                break;
            default:
                TProtocolUtil.skip(iprot, field.type);
            }

            iprot.readFieldEnd();
        }
    }

    /**
     * sid and device print "null" when absent, and the device prints through its own toString.
     * unavailable appears only when set.
     */
    public final String toString() {
        StringBuffer sb = new StringBuffer("DescriptionFilter(");
        sb.append("sid:");
        if (this.sid == null) {
            sb.append("null");
        } else {
            sb.append(this.sid);
        }

        sb.append(", ");
        sb.append("device:");
        if (this.device == null) {
            sb.append("null");
        } else {
            sb.append(this.device);
        }

        if (this.isSet[0]) {
            sb.append(", ");
            sb.append("unavailable:");
            sb.append(this.unavailable);
        }

        sb.append(")");
        return sb.toString();
    }

    /**
     * Writes only the fields that are present, in id order 1 to 3, then the stop field that ends
     * read's loop on the receiving side.
     */
    public final void write(TProtocol oprot) throws TException {
        ThriftHelper.writeStructBegin("DescriptionFilter", oprot);
        if (this.sid != null) {
            oprot.writeFieldBegin(SID_FIELD_DESC);
            oprot.writeString(this.sid);
            oprot.writeFieldEnd();
        }

        if (this.device != null) {
            oprot.writeFieldBegin(DEVICE_FIELD_DESC);
            // The device serializes itself between this field's begin and end markers.
            this.device.write(oprot);
            oprot.writeFieldEnd();
        }

        if (this.isSet[0]) {
            oprot.writeFieldBegin(UNAVAILABLE_FIELD_DESC);
            oprot.writeBool(this.unavailable);
            oprot.writeFieldEnd();
        }

        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
