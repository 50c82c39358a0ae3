/*
 * Wraps a list of Description structs as a Thrift struct with one list field (id 1), which read()
 * and write() move through a TProtocol. A null list means the field is absent. write() leaves it
 * out, and equals(), hashCode() and compareTo() treat presence as part of the value before they
 * compare list contents.
 */
package app.device;

import java.io.Serializable;
import java.util.ArrayList;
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

public final class DescriptionList implements ThriftStruct, Serializable {
    public List services;
    public static final TField servicesField = new TField("services", (byte) 15, (short) 1);

    /**
     * Stores the given list as it is, without copying it; null makes the field absent.
     */
    public DescriptionList(List list) {
        this.services = list;
    }

    @Override
    public final int compareTo(Object obj) {
        // For the same class, an absent list sorts before a present one, because false is less
        // than true, and then the lists are compared. Another class is ordered by class name. obj
        // must be non-null, since its class is read first.
        if (DescriptionList.class.equals(obj.getClass())) {
            int compareTo = TBaseHelper.compareTo(this.services != null, ((DescriptionList) obj).services != null);
            if (compareTo != 0) {
                return compareTo;
            }
            if (this.services != null) {
                compareTo = TBaseHelper.compareTo(this.services, ((DescriptionList) obj).services);
                if (compareTo != 0) {
                    return compareTo;
                }
            }
            return 0;
        }
        return DescriptionList.class.getName().compareTo(obj.getClass().getName());
    }

    @Override
    public final boolean equals(Object obj) {
        Object obj2 = null;
        if (obj == null) {
            return false;
        }
        if (obj instanceof DescriptionList) {
            Object obj3;
            Object obj4;
            DescriptionList descriptionList = (DescriptionList) obj;
            // obj3 and obj4 only mark whether each side has a list: both null is equal, exactly
            // one null is unequal, and both present compares the lists with List.equals.
            if (this.services != null) {
                obj3 = 1;
            } else {
                obj3 = null;
            }
            if (descriptionList.services != null) {
                obj4 = 1;
            } else {
                obj4 = null;
            }
            if (obj3 != null || obj4 != null) {
                if (!(obj3 == null || obj4 == null)) {
                    obj2 = 1;
                }
                return obj2 == null ? false : this.services.equals(descriptionList.services);
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        boolean present;
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder();
        if (this.services != null) {
            present = true;
        } else {
            present = false;
        }
        // The presence flag goes in first, so a null list and a present list hash differently,
        // which matches equals().
        hashCodeBuilder.append(present);
        if (present) {
            hashCodeBuilder.append(this.services);
        }
        return hashCodeBuilder.toHashCode();
    }

    @Override
    public final void read(TProtocol tProtocol) throws TException {
        tProtocol.readStructBegin();
        while (true) {
            TField readFieldBegin = tProtocol.readFieldBegin();
            // Type 0 is the stop marker that ends the struct. A field with the wrong type or an
            // unknown id is skipped, so later fields stay aligned in the stream.
            if (readFieldBegin.type != (byte) 0) {
                switch (readFieldBegin.id) {
                    case (short) 1:
                        if (readFieldBegin.type != (byte) 15) {
                            TProtocolUtil.skip(tProtocol, readFieldBegin.type);
                            break;
                        }
                        TList readListBegin = tProtocol.readListBegin();
                        // A new list replaces any earlier one; a declared size of 0 gives an empty
                        // list, not null.
                        this.services = new ArrayList();
                        for (int i = 0; i < readListBegin.size; i++) {
                            Description description = new Description();
                            // Each element reads its own nested struct from the same protocol, so
                            // elements are consumed in stream order.
                            description.read(tProtocol);
                            this.services.add(description);
                        }
                        tProtocol.readListEnd();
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

    @Override
    public final String toString() {
        StringBuffer stringBuffer = new StringBuffer("DescriptionList(");
        stringBuffer.append("services:");
        if (this.services == null) {
            stringBuffer.append("null");
        } else {
            stringBuffer.append(this.services);
        }
        stringBuffer.append(")");
        return stringBuffer.toString();
    }

    @Override
    public final void write(TProtocol tProtocol) throws TException {
        ThriftHelper.writeStructBegin("DescriptionList", tProtocol);
        // A null list is left out entirely, so a reader keeps whatever services value it already
        // had.
        if (this.services != null) {
            tProtocol.writeFieldBegin(servicesField);
            // The header declares struct elements (12) and the current size. Every element must be
            // a Description, or the cast in the loop throws.
            tProtocol.writeListBegin(new TList((byte) 12, this.services.size()));
            for (Description write : (List<Description>) this.services) {
                write.write(tProtocol);
            }
            tProtocol.writeListEnd();
            tProtocol.writeFieldEnd();
        }
        // The stop marker is what lets read() leave its loop.
        tProtocol.writeFieldStop();
        tProtocol.writeStructEnd();
    }
}
