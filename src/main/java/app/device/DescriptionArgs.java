/*
 * Wraps a single Description argument and reads it back from a Thrift protocol. read loops until
 * the STOP field. It replaces description only when field 1 holds a struct and skips any other
 * field id or type, so foreign fields are consumed rather than misread.
 */
package app.device;

import java.io.Serializable;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;

public final class DescriptionArgs implements Serializable {
    public static final TField descriptionField;
    public Description description;

    static {
        descriptionField = new TField("description", TType.STRUCT, (short) 1);
    }

    public DescriptionArgs(Description description) {
        this.description = description;
    }

    public final void read(TProtocol thriftInProtocol) throws TException {
        thriftInProtocol.readStructBegin();
        while (true) {
            TField field = thriftInProtocol.readFieldBegin();
            // Field type 0 is Thrift's STOP marker. Returning here ends the struct read that
            // readStructBegin opened.
            if (field.type == (byte) 0) {
                thriftInProtocol.readStructEnd();
                return;
            }
            switch (field.id) {
                case 1:
                    // Field 1 must be a STRUCT (12). Any other type is skipped without touching
                    // description, so a stream that lacks a valid field 1 leaves the constructor's
                    // value in place.
                    if (field.type != (byte) 12) {
                        TProtocolUtil.skip(thriftInProtocol, field.type);
                        break;
                    }
                    this.description = new Description();
                    this.description.read(thriftInProtocol);
                    break;
                default:
                    TProtocolUtil.skip(thriftInProtocol, field.type);
                    break;
            }
            thriftInProtocol.readFieldEnd();
        }
    }
}
