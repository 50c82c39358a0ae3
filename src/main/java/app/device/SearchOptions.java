/*
 * Holds search settings (a discoverable-only flag, a timeout and a list of explorer ids) and
 * decodes them from a Thrift struct with ids 1, 2 and 3. Whether the two primitive fields were
 * given is tracked in isSet, because their default values cannot be told apart from values
 * actually sent.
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

public final class SearchOptions implements Serializable {
    public static final TField IS_DISCOVERABLE_FIELD = new TField("isDiscoverable", (byte) 2, (short) 1);
    public static final TField TIMEOUT_FIELD = new TField("timeout", (byte) 8, (short) 2);
    public static final TField EXPLORER_IDS_FIELD = new TField("explorerIds", (byte) 15, (short) 3);
    /**
     * Index 0 tracks discoverableOnly and index 1 tracks timeout. explorerIds needs no entry
     * because null already marks it absent.
     */
    public final boolean[] isSet = new boolean[2];
    public boolean discoverableOnly;
    public List explorerIds;
    public int timeout;

    public SearchOptions() {
    }

    /**
     * Parameters come in a different order from the wire ids: timeout (id 2), explorerIds (id 3),
     * then discoverableOnly (id 1).
     */
    public SearchOptions(int timeout, List explorerIds, boolean discoverableOnly) {
        this.discoverableOnly = discoverableOnly;
        this.isSet[0] = true;
        this.timeout = timeout;
        this.isSet[1] = true;
        this.explorerIds = explorerIds;
    }

    /**
     * Each field id is matched against its expected type code: BOOL 2, I32 8 or LIST 15. A
     * mismatch or an unknown id is skipped, so a timeout sent as a string leaves both timeout and
     * isSet[1] unchanged.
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
                    if (id != 3) {
                        TProtocolUtil.skip(iprot, type);
                    } else if (type == 15) {
                        TList typeAsList = iprot.readListBegin();
                        // Sized from the list header and replacing any earlier list, so an empty
                        // header yields an empty list rather than null.
                        this.explorerIds = new ArrayList(typeAsList.size);
                        for (int i = 0; i < typeAsList.size; i++) {
                            this.explorerIds.add(iprot.readString());
                        }
                        iprot.readListEnd();
                    } else {
                        TProtocolUtil.skip(iprot, type);
                    }
                } else if (type == 8) {
                    // Taken as a signed 32-bit int with no range check, so a negative value is
                    // stored as sent.
                    this.timeout = iprot.readI32();
                    this.isSet[1] = true;
                } else {
                    TProtocolUtil.skip(iprot, type);
                }
            } else if (type == 2) {
                this.discoverableOnly = iprot.readBool();
                this.isSet[0] = true;
            } else {
                TProtocolUtil.skip(iprot, type);
            }
            iprot.readFieldEnd();
        }
    }
}
