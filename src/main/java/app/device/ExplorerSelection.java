/*
 * Decodes a Thrift struct that pairs a Description (field sd, id 1) with a list of explorer id
 * strings (id 2).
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

public final class ExplorerSelection implements Serializable {
    public static final TField SD_FIELD = new TField("sd", (byte) 12, (short) 1);
    public static final TField EXPLORER_IDS_FIELD = new TField("explorerIds", (byte) 15, (short) 2);
    public Description sd;
    public List explorerIds;

    public ExplorerSelection(Description sd, List explorerIds) {
        this.sd = sd;
        this.explorerIds = explorerIds;
    }

    /**
     * Fields are read until STOP, in whatever order they arrive. An id other than 1 or 2, or a
     * known id with an unexpected type code, is skipped. Fields absent from the stream keep the
     * values set by the constructor.
     */
    public final void read(TProtocol iprot) throws TException {
        iprot.readStructBegin();
        while (true) {
            TField field = iprot.readFieldBegin();
            byte type = field.type;
            if (type == 0) {
                iprot.readStructEnd();
                return;
            }
            short id = field.id;
            if (id != 1) {
                if (id != 2) {
                    TProtocolUtil.skip(iprot, type);
                } else if (type == 15) {
                    TList typeAsList = iprot.readListBegin();
                    // Each list field builds a fresh ArrayList sized from its header, replacing
                    // any earlier list. With 3 in the header, exactly three strings are read.
                    this.explorerIds = new ArrayList(typeAsList.size);
                    for (int i = 0; i < typeAsList.size; i++) {
                        this.explorerIds.add(iprot.readString());
                    }
                    iprot.readListEnd();
                } else {
                    TProtocolUtil.skip(iprot, type);
                }
            } else if (type == 12) {
                // A new Description is created before reading, so a repeated field 1 discards the
                // earlier object rather than merging into it.
                this.sd = new Description();
                this.sd.read(iprot);
            } else {
                TProtocolUtil.skip(iprot, type);
            }
            iprot.readFieldEnd();
        }
    }
}
