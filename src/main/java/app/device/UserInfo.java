/*
 * Holds a user id with optional first and last names as a Thrift struct of three string fields
 * that can be read, written, printed, ordered, compared and hashed. There is no explicit
 * constructor, so a new instance has all three fields null until read or a direct assignment sets
 * them. write, toString, compareTo, equals and hashCode all check whether each field is null
 * before using it, and write and toString leave absent names out.
 */
package app.device;

import util.ThriftHelper;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import util.ThriftStruct;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;

public final class UserInfo implements ThriftStruct, java.io.Serializable {
  public String userId;
  public String firstName;
  public String lastName;
  public static final TField USER_ID_FIELD = new TField("userId", (byte)11, (short)1);
  public static final TField FIRST_NAME_FIELD = new TField("firstName", (byte)11, (short)2);
  public static final TField LAST_NAME_FIELD = new TField("lastName", (byte)11, (short)3);
  

  
  /**
   * Loops until the stop marker, taking each known field only when it carries string type 11 and
   * skipping it otherwise; unknown ids are skipped too. If a field appears twice the later value
   * wins, and a field missing from the stream keeps whatever the instance already held.
   */
  public void read(TProtocol oprot)
    throws TException
  {
    oprot.readStructBegin();
    while (true) {
      
      TField field = oprot.readFieldBegin();
      if (field.type == 0) { break;
      }
      
      switch (field.id) {
      case 1: 
        if (field.type == 11) {
          this.userId = oprot.readString();
        } else {
          TProtocolUtil.skip(oprot, field.type);
        }
        break;
      case 2: 
        if (field.type == 11) {
          this.firstName = oprot.readString();
        } else {
          TProtocolUtil.skip(oprot, field.type);
        }
        break;
      case 3: 
        if (field.type == 11) {
          this.lastName = oprot.readString();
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
   * Writes the strings under ids 1, 2 and 3 in that order, each only when non-null; an instance
   * with just userId set produces one field followed by the stop marker.
   */
  public void write(TProtocol oprot)
    throws TException
  {
    ThriftHelper.writeStructBegin("UserInfo", oprot);
    if (this.userId != null) {
      oprot.writeFieldBegin(USER_ID_FIELD);
      oprot.writeString(this.userId);
      oprot.writeFieldEnd();
    }
    if ((this.firstName != null) && (this.firstName != null)) {
      oprot.writeFieldBegin(FIRST_NAME_FIELD);
      oprot.writeString(this.firstName);
      oprot.writeFieldEnd();
    }
    if ((this.lastName != null) && (this.lastName != null)) {
      oprot.writeFieldBegin(LAST_NAME_FIELD);
      oprot.writeString(this.lastName);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }
  
  /**
   * userId is always printed, as null when unset, but a name appears only when set; userId u1 with
   * firstName f1 and no lastName prints UserInfo(userId:u1, firstName:f1).
   */
  public String toString() {
    StringBuffer ret = new StringBuffer("UserInfo(");
    ret.append("userId:");
    if (this.userId == null) ret.append("null"); else {
      ret.append(this.userId);
    }
    if (this.firstName != null) {
      ret.append(", ");
      ret.append("firstName:");
      if (this.firstName == null) ret.append("null"); else {
        ret.append(this.firstName);
      }
    }
    if (this.lastName != null) {
      ret.append(", ");
      ret.append("lastName:");
      if (this.lastName == null) ret.append("null"); else {
        ret.append(this.lastName);
      }
    }
    ret.append(")");
    return ret.toString();
  }
  
  /**
   * Objects of different classes are ordered by class name, and o must not be null. Otherwise
   * fields are compared in the order userId, firstName, lastName. An absent value sorts before a
   * present one, and two present strings use String ordering; for example, userId a with no
   * firstName sorts before userId a with firstName b.
   */
  public final int compareTo(Object o) {
    if (!getClass().equals(o.getClass())) {
      return getClass().getName().compareTo(o.getClass().getName());
    }
    UserInfo other = (UserInfo)o;
    int lastComparison = TBaseHelper.compareTo(this.userId != null, other.userId != null);
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (this.userId != null) {
      lastComparison = 
      
        TBaseHelper.compareTo(this.userId, other.userId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = TBaseHelper.compareTo(this.firstName != null, other.firstName != null);
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (this.firstName != null) {
      lastComparison = 
      
        TBaseHelper.compareTo(this.firstName, other.firstName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = TBaseHelper.compareTo(this.lastName != null, other.lastName != null);
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (this.lastName != null) {
      lastComparison = 
      
        TBaseHelper.compareTo(this.lastName, other.lastName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }
  
  /**
   * Each field must be null on both sides or equal as strings; a one-sided null, such as a null
   * lastName against lastName x, makes the objects unequal.
   */
  public final boolean equals(Object that) {
    if (that == null) {
      return false;
    }
    if (!(that instanceof UserInfo)) {
      return false;
    }
    UserInfo other = (UserInfo)that;
    boolean this_present_userId = this.userId != null;
    boolean that_present_userId = other.userId != null;
    if ((this_present_userId) || (that_present_userId)) {
      if ((!this_present_userId) || (!that_present_userId)) {
        return false;
      }
      if (!this.userId.equals(other.userId)) {
        return false;
      }
    }
    boolean this_present_firstName = this.firstName != null;
    boolean that_present_firstName = other.firstName != null;
    if ((this_present_firstName) || (that_present_firstName)) {
      if ((!this_present_firstName) || (!that_present_firstName)) {
        return false;
      }
      if (!this.firstName.equals(other.firstName)) {
        return false;
      }
    }
    boolean this_present_lastName = this.lastName != null;
    boolean that_present_lastName = other.lastName != null;
    if ((this_present_lastName) || (that_present_lastName)) {
      if ((!this_present_lastName) || (!that_present_lastName)) {
        return false;
      }
      if (!this.lastName.equals(other.lastName)) {
        return false;
      }
    }
    return true;
  }
  
  /**
   * Appends a presence flag and then each present string, field by field, so two objects that
   * equals accepts always produce the same hash.
   */
  public int hashCode() {
    HashCodeBuilder hcb = new HashCodeBuilder();
    
    boolean present_userId = this.userId != null;
    hcb.append(present_userId);
    if (present_userId)
      hcb.append(this.userId);
    boolean present_firstName = this.firstName != null;
    hcb.append(present_firstName);
    if (present_firstName)
      hcb.append(this.firstName);
    boolean present_lastName = this.lastName != null;
    hcb.append(present_lastName);
    if (present_lastName)
      hcb.append(this.lastName);
    return hcb.toHashCode();
  }
}
