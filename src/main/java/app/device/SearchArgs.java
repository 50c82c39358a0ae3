/*
 * Carries the arguments of a search: a Description, a list of explorer id strings and an
 * accountOnly flag. read fills these from fields 1, 2 and 3 until STOP. Each is set only when its
 * wire type matches, and unknown or mistyped fields are skipped. __isset_vector records whether
 * accountOnly was given, since its default false cannot be told apart from an explicit false.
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

public final class SearchArgs implements Serializable {
    public static final TField accountOnlyField;
    public static final TField explorerIdsField;
    public static final TField sdField;
    /**
     * Slot 0 tracks accountOnly, the only primitive field. The reference fields use null to show
     * they are absent.
     */
    public final boolean[] __isset_vector;
    public boolean accountOnly;
    public List explorerIds;
    public Description sd;

    static {
        sdField = new TField("sd", TType.STRUCT, (short) 1);
        explorerIdsField = new TField("explorerIds", TType.LIST, (short) 2);
        accountOnlyField = new TField("accountOnly", TType.BOOL, (short) 3);
    }

    /**
     * The no-argument constructor leaves all fields unset, including the accountOnly flag, so read
     * can fill the instance from a stream.
     */
    public SearchArgs() {
        this.__isset_vector = new boolean[1];
    }

    public SearchArgs(Description sd, List explorerIds, boolean accountOnly) {
        this.__isset_vector = new boolean[1];
        this.sd = sd;
        this.explorerIds = explorerIds;
        this.accountOnly = accountOnly;
        // Passing accountOnly counts as setting it, even when the value is false.
        this.__isset_vector[0] = true;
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
                    this.sd = new Description();
                    this.sd.read(thriftInProtocol);
                    break;
                case 2:
                    // Field 2 must be a LIST (15). Its header count fixes both the capacity and
                    // the number of readString calls, and a count of 0 yields an empty list.
                    if (field.type != (byte) 15) {
                        TProtocolUtil.skip(thriftInProtocol, field.type);
                        break;
                    }
                    _list = thriftInProtocol.readListBegin();
                    this.explorerIds = new ArrayList(_list.size);
                    for (_i = 0; _i < _list.size; _i++) {
                        this.explorerIds.add(thriftInProtocol.readString());
                    }
                    thriftInProtocol.readListEnd();
                    break;
                case 3:
                    // Field 3 must be a BOOL (2). Any other type is skipped, and neither
                    // accountOnly nor its isset flag changes.
                    if (field.type != (byte) 2) {
                        TProtocolUtil.skip(thriftInProtocol, field.type);
                        break;
                    } else {
                        this.accountOnly = thriftInProtocol.readBool();
                        // Marked only after a successful readBool, so a stream without field 3
                        // leaves the flag as the constructor set it.
                        this.__isset_vector[0] = true;
                        break;
                    }
                default:
                    TProtocolUtil.skip(thriftInProtocol, field.type);
                    break;
            }
            thriftInProtocol.readFieldEnd();
        }
    }
}
