/*
 * Describes a device by class, manufacturer, model and OS version strings plus an optional
 * capabilities Dictionary, and converts it to and from Thrift protocols. Fields 1 to 6 are strings
 * (type 11) and field 7 is a nested struct (type 12); read, write and the static descriptors must
 * keep these ids and types in step. Equality, hashing and ordering all walk the seven fields in
 * declaration order and treat null as its own state, so two objects are equal only when the same
 * fields are set and each set pair matches.
 */
package app.device;

import java.io.Serializable;

import org.apache.commons.lang3.builder.HashCodeBuilder;
import util.ThriftStruct;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import util.ThriftHelper;

public final class ExtendedInfo implements ThriftStruct, Serializable {

    public String deviceClassMajor;
    public String deviceClassMinor;
    public String manufacturer;
    public String model;
    /**
     * The wire names for osMajor and osMinor are OSMajor and OSMinor, as set in the static block
     * and printed by toString.
     */
    public String osMajor;
    public String osMinor;
    /**
     * This is the only field that is not a string; write omits it and toString hides it when it is
     * null.
     */
    public Dictionary capabilities;
    public static final TField deviceClassMajorField;
    public static final TField deviceClassMinorField;
    public static final TField manufacturerField;
    public static final TField modelField;
    public static final TField osMajorField;
    public static final TField osMinorField;
    public static final TField capabilitiesField;

    public ExtendedInfo() {
    }

    /**
     * Fixes the device class to Computer and Android and leaves capabilities null, so write emits
     * fields 1 to 6 only. Null arguments are stored as given and are later left out of the written
     * struct.
     */
    public ExtendedInfo(String mnfr, String mdl, String osm, String osmi) {
        deviceClassMajor = "Computer";
        deviceClassMinor = "Android";
        manufacturer = mnfr;
        model = mdl;
        osMajor = osm;
        osMinor = osmi;
    }

    /**
     * The strings are shared because String is immutable; only capabilities gets a new object,
     * built by Dictionary's copy constructor. Fields that are null in other stay null.
     */
    public ExtendedInfo(ExtendedInfo other) {
        if (other.deviceClassMajor != null) {
            deviceClassMajor = other.deviceClassMajor;
        }
        if (other.deviceClassMinor != null) {
            deviceClassMinor = other.deviceClassMinor;
        }
        if (other.manufacturer != null) {
            manufacturer = other.manufacturer;
        }
        if (other.model != null) {
            model = other.model;
        }
        if (other.osMajor != null) {
            osMajor = other.osMajor;
        }
        if (other.osMinor != null) {
            osMinor = other.osMinor;
        }
        if (other.capabilities != null) {
            capabilities = new Dictionary(other.capabilities);
        }
    }

    /**
     * Returns false for null; otherwise each field must be null on both sides, or set on both
     * sides and equal. Example: both deviceClassMajor Computer and both deviceClassMinor equal,
     * then manufacturer set here but null in other returns false at the third check, before model
     * is looked at.
     */
    public boolean deepEquals(ExtendedInfo other) {
        if (other == null)
            return false;
        boolean flag = deviceClassMajor != null;
        boolean flag1 = other.deviceClassMajor != null;
        if (flag || flag1) {
            if (!flag || !flag1)
                return false;
            if (!deviceClassMajor.equals(other.deviceClassMajor))
                return false;
        }
        flag = deviceClassMinor != null;
        flag1 = other.deviceClassMinor != null;
        if (flag || flag1) {
            if (!flag || !flag1)
                return false;
            if (!deviceClassMinor.equals(other.deviceClassMinor))
                return false;
        }
        flag = manufacturer != null;
        flag1 = other.manufacturer != null;
        if (flag || flag1) {
            if (!flag || !flag1)
                return false;
            if (!manufacturer.equals(other.manufacturer))
                return false;
        }
        flag = model != null;
        flag1 = other.model != null;
        if (flag || flag1) {
            if (!flag || !flag1)
                return false;
            if (!model.equals(other.model))
                return false;
        }
        flag = osMajor != null;
        flag1 = other.osMajor != null;
        if (flag || flag1) {
            if (!flag || !flag1)
                return false;
            if (!osMajor.equals(other.osMajor))
                return false;
        }
        flag = osMinor != null;
        flag1 = other.osMinor != null;
        if (flag || flag1) {
            if (!flag || !flag1)
                return false;
            if (!osMinor.equals(other.osMinor))
                return false;
        }
        flag = capabilities != null;
        flag1 = other.capabilities != null;
        if (flag || flag1) {
            if (!flag || !flag1)
                return false;
            // capabilities is compared with Dictionary's deepEquals rather than equals.
            if (!capabilities.deepEquals(other.capabilities))
                return false;
        }
        return true;
    }

    /**
     * Compares class names first if the classes differ, then each field's presence flag followed
     * by its value, in declaration order, stopping at the first nonzero result. A null field sorts
     * before a set one because false orders before true. Example: deviceClassMajor equal,
     * this.deviceClassMinor null and other's set gives a negative result and ignores manufacturer
     * onward. A null obj throws NullPointerException from getClass.
     */
    public int compareTo(Object obj) {
        if (!ExtendedInfo.class.equals(obj.getClass()))
            return ExtendedInfo.class.getName().compareTo(obj
                    .getClass().getName());
        int i = 0;
        // The cast does not change obj's declared type, so each access below casts again.
        obj = (ExtendedInfo) obj;
        if ((i = TBaseHelper.compareTo(deviceClassMajor != null, ((ExtendedInfo) (obj)).deviceClassMajor != null)) != 0)
            return i;
        // Both presence flags have already matched, so other's value is non-null here too.
        if (deviceClassMajor != null && (i = TBaseHelper.compareTo(deviceClassMajor, ((ExtendedInfo) (obj)).deviceClassMajor)) != 0)
            return i;
        if ((i = TBaseHelper.compareTo(deviceClassMinor != null, ((ExtendedInfo) (obj)).deviceClassMinor != null)) != 0)
            return i;
        if (deviceClassMinor != null && (i = TBaseHelper.compareTo(deviceClassMinor, ((ExtendedInfo) (obj)).deviceClassMinor)) != 0)
            return i;
        if ((i = TBaseHelper.compareTo(manufacturer != null, ((ExtendedInfo) (obj)).manufacturer != null)) != 0)
            return i;
        if (manufacturer != null && (i = TBaseHelper.compareTo(manufacturer, ((ExtendedInfo) (obj)).manufacturer)) != 0)
            return i;
        if ((i = TBaseHelper.compareTo(model != null, ((ExtendedInfo) (obj)).model != null)) != 0)
            return i;
        if (model != null && (i = TBaseHelper.compareTo(model, ((ExtendedInfo) (obj)).model)) != 0)
            return i;
        if ((i = TBaseHelper.compareTo(osMajor != null, ((ExtendedInfo) (obj)).osMajor != null)) != 0)
            return i;
        if (osMajor != null && (i = TBaseHelper.compareTo(osMajor, ((ExtendedInfo) (obj)).osMajor)) != 0)
            return i;
        if ((i = TBaseHelper.compareTo(osMinor != null, ((ExtendedInfo) (obj)).osMinor != null)) != 0)
            return i;
        if (osMinor != null && (i = TBaseHelper.compareTo(osMinor, ((ExtendedInfo) (obj)).osMinor)) != 0)
            return i;
        if ((i = TBaseHelper.compareTo(capabilities != null, ((ExtendedInfo) (obj)).capabilities != null)) != 0)
            return i;
        // capabilities is ordered by Dictionary.compareTo; reaching the else means every field
        // tied, which gives 0.
        if (capabilities != null && (i = capabilities.compareTo(((ExtendedInfo) (obj)).capabilities)) != 0) {
            return i;
        } else {
            return 0;
        }
    }

    /**
     * Any ExtendedInfo goes to deepEquals; null and other types give false.
     */
    public boolean equals(Object obj) {
        if (obj == null)
            return false;
        if (obj instanceof ExtendedInfo)
            return deepEquals((ExtendedInfo) obj);
        else
            return false;
    }

    /**
     * Appends a presence flag and then, if the field is set, its value, field by field in the same
     * order as deepEquals, so which fields are null affects the hash as well as their values.
     */
    public int hashCode() {
        HashCodeBuilder hashcodebuilder = new HashCodeBuilder();
        boolean flag = deviceClassMajor != null;
        hashcodebuilder.append(flag);
        if (flag)
            hashcodebuilder.append(deviceClassMajor);
        flag = deviceClassMinor != null;
        hashcodebuilder.append(flag);
        if (flag)
            hashcodebuilder.append(deviceClassMinor);
        flag = manufacturer != null;
        hashcodebuilder.append(flag);
        if (flag)
            hashcodebuilder.append(manufacturer);
        flag = model != null;
        hashcodebuilder.append(flag);
        if (flag)
            hashcodebuilder.append(model);
        flag = osMajor != null;
        hashcodebuilder.append(flag);
        if (flag)
            hashcodebuilder.append(osMajor);
        flag = osMinor != null;
        hashcodebuilder.append(flag);
        if (flag)
            hashcodebuilder.append(osMinor);
        flag = capabilities != null;
        hashcodebuilder.append(flag);
        if (flag)
            hashcodebuilder.append(capabilities);
        return hashcodebuilder.toHashCode();
    }

    /**
     * Loops until the stop marker (type 0) and stores each known id only when its type matches: 11
     * for ids 1 to 6, 12 for id 7. Mismatched types and unknown ids are passed to
     * TProtocolUtil.skip, which keeps the stream position correct. Fields missing from the input
     * keep their previous values; they are not reset to null.
     */
    public void read(TProtocol tprotocol) throws TException {
        tprotocol.readStructBegin();
        do {
            TField tfield = tprotocol.readFieldBegin();
            if (tfield.type == 0)
                break;
            switch (tfield.id) {
                case 1: // '\001'
                    if (tfield.type == 11)
                        deviceClassMajor = tprotocol.readString();
                    else
                        TProtocolUtil.skip(tprotocol, tfield.type);
                    break;

                case 2: // '\002'
                    if (tfield.type == 11)
                        deviceClassMinor = tprotocol.readString();
                    else
                        TProtocolUtil.skip(tprotocol, tfield.type);
                    break;

                case 3: // '\003'
                    if (tfield.type == 11)
                        manufacturer = tprotocol.readString();
                    else
                        TProtocolUtil.skip(tprotocol, tfield.type);
                    break;

                case 4: // '\004'
                    if (tfield.type == 11)
                        model = tprotocol.readString();
                    else
                        TProtocolUtil.skip(tprotocol, tfield.type);
                    break;

                case 5: // '\005'
                    if (tfield.type == 11)
                        osMajor = tprotocol.readString();
                    else
                        TProtocolUtil.skip(tprotocol, tfield.type);
                    break;

                case 6: // '\006'
                    if (tfield.type == 11)
                        osMinor = tprotocol.readString();
                    else
                        TProtocolUtil.skip(tprotocol, tfield.type);
                    break;

                case 7: // '\007'
                    if (tfield.type == 12) {
                        // A new Dictionary is made for each occurrence, so a repeated id 7
                        // replaces the earlier value.
                        capabilities = new Dictionary();
                        capabilities.read(tprotocol);
                    } else {
                        TProtocolUtil.skip(tprotocol, tfield.type);
                    }
                    break;

                default:
                    TProtocolUtil.skip(tprotocol, tfield.type);
                    break;
            }
            // Called after every handled or skipped field, before the next readFieldBegin.
            tprotocol.readFieldEnd();
        } while (true);
        tprotocol.readStructEnd();
    }

    /**
     * The six strings are always printed, as null when unset, while capabilities appears only when
     * set. Example: new ExtendedInfo("Maker", "M1", "4", "2") prints
     * ExtendedInfo(deviceClassMajor:Computer, deviceClassMinor:Android, manufacturer:Maker,
     * model:M1, OSMajor:4, OSMinor:2).
     */
    public String toString() {
        StringBuffer stringbuffer = new StringBuffer("ExtendedInfo(");
        stringbuffer.append("deviceClassMajor:");
        if (deviceClassMajor == null)
            stringbuffer.append("null");
        else
            stringbuffer.append(deviceClassMajor);
        stringbuffer.append(", ");
        stringbuffer.append("deviceClassMinor:");
        if (deviceClassMinor == null)
            stringbuffer.append("null");
        else
            stringbuffer.append(deviceClassMinor);
        stringbuffer.append(", ");
        stringbuffer.append("manufacturer:");
        if (manufacturer == null)
            stringbuffer.append("null");
        else
            stringbuffer.append(manufacturer);
        stringbuffer.append(", ");
        stringbuffer.append("model:");
        if (model == null)
            stringbuffer.append("null");
        else
            stringbuffer.append(model);
        stringbuffer.append(", ");
        // The label uses the wire name OSMajor, not the Java field name.
        stringbuffer.append("OSMajor:");
        if (osMajor == null)
            stringbuffer.append("null");
        else
            stringbuffer.append(osMajor);
        stringbuffer.append(", ");
        stringbuffer.append("OSMinor:");
        if (osMinor == null)
            stringbuffer.append("null");
        else
            stringbuffer.append(osMinor);
        if (capabilities != null) {
            stringbuffer.append(", ");
            stringbuffer.append("capabilities:");
            if (capabilities == null)
                stringbuffer.append("null");
            else
                stringbuffer.append(capabilities);
        }
        stringbuffer.append(")");
        return stringbuffer.toString();
    }

    /**
     * Writes each non-null field in id order 1 to 7 between its descriptor and writeFieldEnd, then
     * the stop marker and the struct end; the stop marker is what ends the loop in read. Null
     * fields are left out entirely, so a reader treats them as absent. The struct header comes
     * from ThriftHelper.beginStruct.
     */
    public void write(TProtocol tprotocol) throws TException {
        ThriftHelper.beginStruct("ExtendedInfo", tprotocol);
        if (deviceClassMajor != null) {
            tprotocol.writeFieldBegin(deviceClassMajorField);
            tprotocol.writeString(deviceClassMajor);
            tprotocol.writeFieldEnd();
        }
        if (deviceClassMinor != null) {
            tprotocol.writeFieldBegin(deviceClassMinorField);
            tprotocol.writeString(deviceClassMinor);
            tprotocol.writeFieldEnd();
        }
        if (manufacturer != null) {
            tprotocol.writeFieldBegin(manufacturerField);
            tprotocol.writeString(manufacturer);
            tprotocol.writeFieldEnd();
        }
        if (model != null) {
            tprotocol.writeFieldBegin(modelField);
            tprotocol.writeString(model);
            tprotocol.writeFieldEnd();
        }
        if (osMajor != null) {
            tprotocol.writeFieldBegin(osMajorField);
            tprotocol.writeString(osMajor);
            tprotocol.writeFieldEnd();
        }
        if (osMinor != null) {
            tprotocol.writeFieldBegin(osMinorField);
            tprotocol.writeString(osMinor);
            tprotocol.writeFieldEnd();
        }
        // capabilities is written as a nested struct by Dictionary.write.
        if (capabilities != null && capabilities != null) {
            tprotocol.writeFieldBegin(capabilitiesField);
            capabilities.write(tprotocol);
            tprotocol.writeFieldEnd();
        }
        tprotocol.writeFieldStop();
        tprotocol.writeStructEnd();
    }

    static {
        // Each id and type code must match the corresponding case and type check in read; changing
        // only one side makes read skip that field.
        deviceClassMajorField = new TField("deviceClassMajor", (byte) 11, (short) 1);
        deviceClassMinorField = new TField("deviceClassMinor", (byte) 11, (short) 2);
        manufacturerField = new TField("manufacturer", (byte) 11, (short) 3);
        modelField = new TField("model", (byte) 11, (short) 4);
        // These wire names differ in case from the Java fields osMajor and osMinor.
        osMajorField = new TField("OSMajor", (byte) 11, (short) 5);
        osMinorField = new TField("OSMinor", (byte) 11, (short) 6);
        capabilitiesField = new TField("capabilities", (byte) 12, (short) 7);
    }
}
