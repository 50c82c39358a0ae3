/*
 * Pairs a Device2 with a Description of the callback service, plus optional channel id and
 * connection info strings, and moves them to and from Thrift protocols. read and write mirror each
 * other using the field ids and type codes fixed in the static block: write leaves out null
 * fields, and read skips unknown or mistyped ones. deepEquals, hashCode and compareTo all walk the
 * four fields in the same order, treating a null field as a distinct state rather than an error.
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

public final class DeviceCallback implements ThriftStruct, Serializable {
    public Device2 device;
    public Description callbackService;
    /**
     * Fields 3 and 4 are optional strings: write leaves them out when null, and toString prints
     * them only when set.
     */
    public String commChannelId;
    public String connInfo;
    public static final TField deviceField;
    public static final TField callbackServiceField;
    public static final TField commChannelIdField;
    public static final TField connInfoField;

    public DeviceCallback() {
    }

    /**
     * The descriptor comes first but is stored in callbackService; commChannelId and connInfo stay
     * null, so write emits only fields 1 and 2.
     */
    public DeviceCallback(Description descriptor, Device2 deviceInfo) {
        callbackService = descriptor;
        device = deviceInfo;
    }

    /**
     * device and callbackService get new objects through their own copy constructors, while the
     * strings are shared because String is immutable; null fields in other stay null here.
     */
    public DeviceCallback(DeviceCallback other) {
        if (other.device != null)
            device = new Device2(other.device);
        if (other.callbackService != null)
            callbackService = new Description(other.callbackService);
        if (other.commChannelId != null)
            commChannelId = other.commChannelId;
        if (other.connInfo != null)
            connInfo = other.connInfo;
    }

    /**
     * Two null fields count as equal, and a field null on only one side makes the objects unequal.
     * Example: both device null and both callbackService equal, then commChannelId "a" against
     * null returns false at the third check. A null argument gives false instead of throwing.
     */
    public boolean deepEquals(DeviceCallback other) {
        if (other == null)
            return false;
        boolean flag = device != null;
        boolean flag1 = other.device != null;
        if (flag || flag1) {
            if (!flag || !flag1)
                return false;
            if (!device.sameAs(other.device))
                return false;
        }
        flag = callbackService != null;
        flag1 = other.callbackService != null;
        if (flag || flag1) {
            if (!flag || !flag1)
                return false;
            if (!callbackService.deepEquals(other.callbackService))
                return false;
        }
        flag = commChannelId != null;
        flag1 = other.commChannelId != null;
        if (flag || flag1) {
            if (!flag || !flag1)
                return false;
            if (!commChannelId.equals(other.commChannelId))
                return false;
        }
        flag = connInfo != null;
        flag1 = other.connInfo != null;
        if (flag || flag1) {
            if (!flag || !flag1)
                return false;
            if (!connInfo.equals(other.connInfo))
                return false;
        }
        return true;
    }

    /**
     * Orders by class name when the classes differ, then field by field in declaration order,
     * returning the first nonzero result. For each field the presence flags are compared before
     * the values, and false orders before true, so a null field sorts ahead of a set one. Example:
     * this.device null against other.device set gives a negative result without any later field
     * being looked at. A null obj throws NullPointerException from obj.getClass().
     */
    public int compareTo(Object obj) {
        if (!DeviceCallback.class.equals(obj.getClass()))
            return DeviceCallback.class.getName().compareTo(obj
                    .getClass().getName());
        int i = 0;
        // This cast leaves obj declared as Object, which is why each access below casts again.
        obj = (DeviceCallback) obj;
        if ((i = TBaseHelper.compareTo(device != null, ((DeviceCallback) (obj)).device != null)) != 0)
            return i;
        // Reached only after the presence flags matched, so a non-null this.device means the other
        // device is non-null too.
        if (device != null && (i = device.compareTo(((DeviceCallback) (obj)).device)) != 0)
            return i;
        if ((i = TBaseHelper.compareTo(callbackService != null, ((DeviceCallback) (obj)).callbackService != null)) != 0)
            return i;
        if (callbackService != null && (i = callbackService.compareTo(((DeviceCallback) (obj)).callbackService)) != 0)
            return i;
        if ((i = TBaseHelper.compareTo(commChannelId != null, ((DeviceCallback) (obj)).commChannelId != null)) != 0)
            return i;
        if (commChannelId != null && (i = TBaseHelper.compareTo(commChannelId, ((DeviceCallback) (obj)).commChannelId)) != 0)
            return i;
        if ((i = TBaseHelper.compareTo(connInfo != null, ((DeviceCallback) (obj)).connInfo != null)) != 0)
            return i;
        if (connInfo != null && (i = TBaseHelper.compareTo(connInfo, ((DeviceCallback) (obj)).connInfo)) != 0) {
            return i;
        } else {
            return 0;
        }
    }

    /**
     * Any DeviceCallback goes to deepEquals; null and other types give false.
     */
    public boolean equals(Object obj) {
        if (obj == null)
            return false;
        if (obj instanceof DeviceCallback)
            return deepEquals((DeviceCallback) obj);
        else
            return false;
    }

    /**
     * Appends a presence flag before each value, in the same field order as deepEquals, so which
     * fields are null affects the hash as well as the values.
     */
    public int hashCode() {
        HashCodeBuilder hashcodebuilder = new HashCodeBuilder();
        boolean flag = device != null;
        hashcodebuilder.append(flag);
        if (flag)
            hashcodebuilder.append(device);
        flag = callbackService != null;
        hashcodebuilder.append(flag);
        if (flag)
            hashcodebuilder.append(callbackService);
        flag = commChannelId != null;
        hashcodebuilder.append(flag);
        if (flag)
            hashcodebuilder.append(commChannelId);
        flag = connInfo != null;
        hashcodebuilder.append(flag);
        if (flag)
            hashcodebuilder.append(connInfo);
        return hashcodebuilder.toHashCode();
    }

    /**
     * Each known id is accepted only with its expected type: 12 for the two structs and 11 for the
     * strings. A mismatched type or an unknown id is skipped so that the stream position stays
     * correct. Fields absent from the stream are not reset and keep their prior values.
     */
    public void read(TProtocol tprotocol) throws TException {
        tprotocol.readStructBegin();
        do {
            TField tfield = tprotocol.readFieldBegin();
            if (tfield.type == 0)
                break;
            switch (tfield.id) {
                case 1: // '\001'
                    if (tfield.type == 12) {
                        // A new Device2 is made for each occurrence, so a repeated field 1
                        // replaces the earlier one.
                        device = new Device2();
                        device.read(tprotocol);
                    } else {
                        TProtocolUtil.skip(tprotocol, tfield.type);
                    }
                    break;

                case 2: // '\002'
                    if (tfield.type == 12) {
                        callbackService = new Description();
                        callbackService.read(tprotocol);
                    } else {
                        TProtocolUtil.skip(tprotocol, tfield.type);
                    }
                    break;

                case 3: // '\003'
                    if (tfield.type == 11)
                        commChannelId = tprotocol.readString();
                    else
                        TProtocolUtil.skip(tprotocol, tfield.type);
                    break;

                case 4: // '\004'
                    if (tfield.type == 11)
                        connInfo = tprotocol.readString();
                    else
                        TProtocolUtil.skip(tprotocol, tfield.type);
                    break;

                default:
                    TProtocolUtil.skip(tprotocol, tfield.type);
                    break;
            }
            tprotocol.readFieldEnd();
        } while (true);
        tprotocol.readStructEnd();
    }

    /**
     * device and callbackService are always printed, even as null, while the two strings appear
     * only when set; an empty object prints DeviceCallback(device:null, callbackService:null).
     */
    public String toString() {
        StringBuffer stringbuffer = new StringBuffer("DeviceCallback(");
        stringbuffer.append("device:");
        if (device == null)
            stringbuffer.append("null");
        else
            stringbuffer.append(device);
        stringbuffer.append(", ");
        stringbuffer.append("callbackService:");
        if (callbackService == null)
            stringbuffer.append("null");
        else
            stringbuffer.append(callbackService);
        if (commChannelId != null) {
            stringbuffer.append(", ");
            stringbuffer.append("commChannelId:");
            if (commChannelId == null)
                stringbuffer.append("null");
            else
                stringbuffer.append(commChannelId);
        }
        if (connInfo != null) {
            stringbuffer.append(", ");
            stringbuffer.append("connInfo:");
            if (connInfo == null)
                stringbuffer.append("null");
            else
                stringbuffer.append(connInfo);
        }
        stringbuffer.append(")");
        return stringbuffer.toString();
    }

    /**
     * Writes only the non-null fields, in id order 1 to 4, each between its descriptor and
     * writeFieldEnd. The closing writeFieldStop is what ends the loop in read. The struct header
     * is opened through ThriftHelper.beginStruct.
     */
    public void write(TProtocol tprotocol) throws TException {
        ThriftHelper.beginStruct("DeviceCallback", tprotocol);
        if (device != null) {
            tprotocol.writeFieldBegin(deviceField);
            device.write(tprotocol);
            tprotocol.writeFieldEnd();
        }
        if (callbackService != null) {
            tprotocol.writeFieldBegin(callbackServiceField);
            callbackService.write(tprotocol);
            tprotocol.writeFieldEnd();
        }
        if (commChannelId != null && commChannelId != null) {
            tprotocol.writeFieldBegin(commChannelIdField);
            tprotocol.writeString(commChannelId);
            tprotocol.writeFieldEnd();
        }
        if (connInfo != null && connInfo != null) {
            tprotocol.writeFieldBegin(connInfoField);
            tprotocol.writeString(connInfo);
            tprotocol.writeFieldEnd();
        }
        tprotocol.writeFieldStop();
        tprotocol.writeStructEnd();
    }

    static {
        // These ids and type codes must agree with the case labels and type checks in read, or
        // written fields would be skipped when read back.
        deviceField = new TField("device", (byte) 12, (short) 1);
        callbackServiceField = new TField("callbackService", (byte) 12, (short) 2);
        commChannelIdField = new TField("commChannelId", (byte) 11, (short) 3);
        connInfoField = new TField("connInfo", (byte) 11, (short) 4);
    }
}
