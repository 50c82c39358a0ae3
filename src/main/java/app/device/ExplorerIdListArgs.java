/*
 * Carries a list of explorer id strings as a Thrift argument and decodes it. read loops until STOP
 * and rebuilds explorerIds only from field 1 sent as a LIST, skipping every other field. Each list
 * element is read with readString.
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

public final class ExplorerIdListArgs implements Serializable {
    public static final TField explorerIdsField;
    public List explorerIds;

    static {
        explorerIdsField = new TField("explorerIds", TType.LIST, (short) 1);
    }

    public ExplorerIdListArgs(List explorerIds) {
        this.explorerIds = explorerIds;
    }

    public final void read(TProtocol thriftInProtocol) throws TException {
        thriftInProtocol.readStructBegin();
        while (true) {
            TField field = thriftInProtocol.readFieldBegin();
            if (field.type == (byte) 0) {
                thriftInProtocol.readStructEnd();
                return;
            }
            switch (field.id) {
                case 1:
                    // Field 1 must be a LIST (15). Any other type is skipped and explorerIds keeps
                    // its prior value.
                    if (field.type != (byte) 15) {
                        TProtocolUtil.skip(thriftInProtocol, field.type);
                        break;
                    }
                    TList _list = thriftInProtocol.readListBegin();
                    // The list is sized from the element count in the list header. A count of 0
                    // gives an empty list rather than null.
                    this.explorerIds = new ArrayList(_list.size);
                    for (int _i = 0; _i < _list.size; _i++) {
                        // One readString call per element: a header count of 3 consumes three
                        // strings. The element type in the header is not checked.
                        this.explorerIds.add(thriftInProtocol.readString());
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
