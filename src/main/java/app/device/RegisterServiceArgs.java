/*
 * Carries the arguments of a service registration: a Description and a list of transport name
 * strings. read loops until STOP and sets description from field 1 (a struct) and
 * internalTransports from field 2 (a list of strings). Each field is set only when its wire type
 * matches. Other or mistyped fields are skipped, and fields that do not arrive keep the values
 * given to the constructor.
 */
package app.device;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;

public final class RegisterServiceArgs implements Serializable {
    public static final TField descriptionField;
    public static final TField transportsField;
    public Description description;
    public List internalTransports;

    static {
        descriptionField = new TField("description", TType.STRUCT, (short) 1);
        // The wire name of field 2 is "internalTransportsSupported", while the Java field is
        // internalTransports. Code that matches by name must use the wire name.
        transportsField = new TField("internalTransportsSupported", TType.LIST, (short) 2);
    }

    public RegisterServiceArgs(Description description, List transports) {
        this.description = description;
        this.internalTransports = transports;
    }

    public final void read(TProtocol thriftInProtocol) throws TException {
        thriftInProtocol.readStructBegin();
        while (true) {
            TField field = thriftInProtocol.readFieldBegin();
            if (field.type == (byte) 0) {
                thriftInProtocol.readStructEnd();
                return;
            }
            TList _list;
            int _i;
            switch (field.id) {
                case 1:
                    if (field.type != (byte) 12) {
                        TProtocolUtil.skip(thriftInProtocol, field.type);
                        break;
                    }
                    this.description = new Description();
                    this.description.read(thriftInProtocol);
                    break;
                case 2:
                    // Field 2 must be a LIST (15). With any other type it is skipped and
                    // internalTransports is not replaced.
                    if (field.type != (byte) 15) {
                        TProtocolUtil.skip(thriftInProtocol, field.type);
                        break;
                    }
                    _list = thriftInProtocol.readListBegin();
                    // Capacity comes from the header count, and a count of 0 yields an empty list
                    // rather than null.
                    this.internalTransports = new ArrayList(_list.size);
                    _i = 0;
                    while (_i < _list.size) {
                        // Every element is read as a string, for as many times as the header count
                        // states. With a count of 2, the loop runs for _i = 0 and _i = 1 and then
                        // stops.
                        this.internalTransports.add(thriftInProtocol.readString());
                        _i++;
                    }
                    thriftInProtocol.readListEnd();
                    break;
                default:
                    TProtocolUtil.skip(thriftInProtocol, field.type);
                    break;
            }
            thriftInProtocol.readFieldEnd();
        }
    }
}
