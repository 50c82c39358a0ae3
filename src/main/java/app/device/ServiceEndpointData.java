/*
 * Bundles a device, one service description and a list of channel id strings into a Thrift struct
 * that can be read, written, ordered, compared for equality and hashed. read and write share the
 * field ids 1 to 3, and write emits a member only when it is non-null, so a member written as null
 * is simply absent on the wire and the reading instance keeps its old value. Ordering, equality
 * and hashing all check whether each member is present before looking at its value.
 */
package app.device;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import util.ThriftHelper;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import util.ThriftStruct;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;

public final class ServiceEndpointData  implements ThriftStruct, java.io.Serializable    {
  public Device2 device;
  public Description serviceDescription;
  /**
   * Raw list; read fills it with Strings and write casts each element to String, so an element of
   * any other type makes write throw ClassCastException.
   */
  public List channelIds;
  public static final TField DEVICE_FIELD = new TField("device", (byte)12, (short)1);
  public static final TField SERVICE_DESCRIPTION_FIELD = new TField("serviceDescription", (byte)12, (short)2);
  public static final TField CHANNEL_IDS_FIELD = new TField("channelIds", (byte)15, (short)3);
  
  public ServiceEndpointData(
                            Device2 device,
                            Description serviceDescription,
                            List channelIds) {
    this.device = device;
    this.serviceDescription = serviceDescription;
    this.channelIds = channelIds;
  }
  
  /**
   * Dispatches on field id; a known id arriving with a different wire type, or any unknown id, is
   * skipped instead of failing. Members whose fields never appear keep their current values.
   */
  public void read(TProtocol oprot)
    throws TException
  {
    oprot.readStructBegin();
    while (true) {
      
      TField field = oprot.readFieldBegin();
      // Type 0 is Thrift's stop marker and the only exit from this loop.
      if (field.type == 0) { break;
      }
      
      switch (field.id) {
      case 1: 
        if (field.type == 12) {
          this.device = new Device2();
          this.device.read(oprot);
        } else {
          TProtocolUtil.skip(oprot, field.type);
        }
        break;
      case 2: 
        if (field.type == 12) {
          this.serviceDescription = new Description();
          this.serviceDescription.read(oprot);
        } else {
          TProtocolUtil.skip(oprot, field.type);
        }
        break;
      case 3: 
        if (field.type == 15) {
          TList _list = oprot.readListBegin();
          // A fresh list sized to the announced count replaces any earlier one; a count of 0 gives
          // an empty list, not null.
          this.channelIds = new ArrayList(_list.size);
          for (int _i = 0; _i < _list.size; _i++) {
            String _elem = oprot.readString();
            this.channelIds.add(_elem);
          }
          oprot.readListEnd();
        } else {
          TProtocolUtil.skip(oprot, field.type);
        }
        break;
      default: 
        TProtocolUtil.skip(oprot, field.type);
      }
      oprot.readFieldEnd();
    }
    oprot.readStructEnd();
  }
  
  /**
   * Emits the non-null members in id order 1, 2, 3, then the stop marker that read's loop waits
   * for.
   */
  public void write(TProtocol oprot)
    throws TException
  {
    ThriftHelper.writeStructBegin("ServiceEndpointData", oprot);
    if (this.device != null) {
      oprot.writeFieldBegin(DEVICE_FIELD);
      this.device.write(oprot);
      oprot.writeFieldEnd();
    }
    if (this.serviceDescription != null) {
      oprot.writeFieldBegin(SERVICE_DESCRIPTION_FIELD);
      this.serviceDescription.write(oprot);
      oprot.writeFieldEnd();
    }
    if (this.channelIds != null) {
      oprot.writeFieldBegin(CHANNEL_IDS_FIELD);
      // The header announces string type 11 and the current size, which must equal the number of
      // strings written after it, so the list must not change during this loop.
      oprot.writeListBegin(new TList((byte)11, this.channelIds.size()));
      
      for (Iterator _iter0 = this.channelIds.iterator(); _iter0.hasNext();) {
        String _iter1 = (String)_iter0.next();
        oprot.writeString(_iter1);
      }
      
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }
  
  /**
   * Nested members print through their own toString, and a null member prints as the word null
   * instead of being left out.
   */
  public String toString() {
    StringBuffer ret = new StringBuffer("ServiceEndpointData(");
    ret.append("device:");
    if (this.device == null) ret.append("null"); else {
      ret.append(this.device);
    }
    ret.append(", ");
    ret.append("serviceDescription:");
    if (this.serviceDescription == null) ret.append("null"); else {
      ret.append(this.serviceDescription);
    }
    ret.append(", ");
    ret.append("channelIds:");
    if (this.channelIds == null) ret.append("null"); else {
      ret.append(this.channelIds);
    }
    ret.append(")");
    return ret.toString();
  }
  
  /**
   * Objects of different classes are ordered by class name; otherwise members are compared in the
   * order device, serviceDescription, channelIds. For each member an absent value sorts before a
   * present one, since TBaseHelper puts false before true, so a null device sorts ahead of any
   * non-null device whatever the other members hold. o must not be null, because getClass is
   * called on it.
   */
  public final int compareTo(Object o) {
    if (!getClass().equals(o.getClass())) {
      return getClass().getName().compareTo(o.getClass().getName());
    }
    ServiceEndpointData other = (ServiceEndpointData)o;
    int lastComparison = TBaseHelper.compareTo(this.device != null, other.device != null);
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (this.device != null) {
      lastComparison = this.device.compareTo(other.device);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = TBaseHelper.compareTo(this.serviceDescription != null, other.serviceDescription != null);
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (this.serviceDescription != null) {
      lastComparison = this.serviceDescription.compareTo(other.serviceDescription);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = TBaseHelper.compareTo(this.channelIds != null, other.channelIds != null);
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (this.channelIds != null) {
      // TBaseHelper compares the two lists by size first and then element by element.
      lastComparison = TBaseHelper.compareTo(this.channelIds, other.channelIds);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }
  
  /**
   * A member matches when both sides are null, or both are present and equal: device through
   * sameAs, serviceDescription through deepEquals, channelIds through the list's own equals, which
   * checks elements in order. A null on only one side makes the objects unequal.
   */
  public final boolean equals(Object that) {
    if (that == null) {
      return false;
    }
    if (!(that instanceof ServiceEndpointData)) {
      return false;
    }
    ServiceEndpointData other = (ServiceEndpointData)that;
    boolean this_present_device = this.device != null;
    boolean that_present_device = other.device != null;
    if ((this_present_device) || (that_present_device)) {
      if ((!this_present_device) || (!that_present_device)) {
        return false;
      }
      if (!this.device.sameAs(other.device)) {
        return false;
      }
    }
    boolean this_present_serviceDescription = this.serviceDescription != null;
    boolean that_present_serviceDescription = other.serviceDescription != null;
    if ((this_present_serviceDescription) || (that_present_serviceDescription)) {
      if ((!this_present_serviceDescription) || (!that_present_serviceDescription)) {
        return false;
      }
      if (!this.serviceDescription.deepEquals(other.serviceDescription)) {
        return false;
      }
    }
    boolean this_present_channelIds = this.channelIds != null;
    boolean that_present_channelIds = other.channelIds != null;
    if ((this_present_channelIds) || (that_present_channelIds)) {
      if ((!this_present_channelIds) || (!that_present_channelIds)) {
        return false;
      }
      if (!this.channelIds.equals(other.channelIds)) {
        return false;
      }
    }
    return true;
  }
  
  /**
   * For each member, appends a presence flag and then the member itself when present, in the same
   * order as compareTo.
   */
  public int hashCode() {
    HashCodeBuilder hcb = new HashCodeBuilder();
    
    boolean present_device = this.device != null;
    hcb.append(present_device);
    if (present_device)
      hcb.append(this.device);
    boolean present_serviceDescription = this.serviceDescription != null;
    hcb.append(present_serviceDescription);
    if (present_serviceDescription)
      hcb.append(this.serviceDescription);
    boolean present_channelIds = this.channelIds != null;
    hcb.append(present_channelIds);
    if (present_channelIds)
      hcb.append(this.channelIds);
    return hcb.toHashCode();
  }
}
