/*
 * Fills a filter map of string pairs and a DeviceCallback from a Thrift struct read off a
 * TProtocol. Field 1 is the map and field 2 is the nested callback struct; any other field is
 * skipped.
 */
package app.device;

import java.io.Serializable;
import java.util.HashMap;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;

public final class FilterCallbackArgs implements Serializable {
    public DeviceCallback callback;
    public HashMap filter;

    // Field descriptors are created but not kept.
    static {
        new TField("filter", (byte) 13, (short) 1);
        new TField("callback", (byte) 12, (short) 2);
    }

    /**
     * Loops until the stop marker (type 0). Each known id must arrive with its expected type (13
     * map, 12 struct), and anything else is skipped so the stream stays aligned. Fields absent
     * from the stream keep their earlier values.
     */
    public final void read(TProtocol tProtocol) throws TException {
        tProtocol.readStructBegin();
        while (true) {
            TField readFieldBegin = tProtocol.readFieldBegin();
            if (readFieldBegin.type != (byte) 0) {
                switch (readFieldBegin.id) {
                    case (short) 1:
                        if (readFieldBegin.type != (byte) 13) {
                            TProtocolUtil.skip(tProtocol, readFieldBegin.type);
                            break;
                        }
                        TMap readMapBegin = tProtocol.readMapBegin();
                        // A new map replaces any earlier filter; a declared size of 0 gives an
                        // empty map, not null.
                        this.filter = new HashMap();
                        for (int i = 0; i < readMapBegin.size; i++) {
                            // Each entry is read as a key string then a value string, in that
                            // order. A repeated key keeps the later value.
                            String readString = tProtocol.readString();
                            this.filter.put(readString, tProtocol.readString());
                        }
                        tProtocol.readMapEnd();
                        break;
                    case (short) 2:
                        if (readFieldBegin.type != (byte) 12) {
                            TProtocolUtil.skip(tProtocol, readFieldBegin.type);
                            break;
                        } else {
                            // A fresh DeviceCallback replaces any earlier one and reads its own
                            // nested struct from the same protocol.
                            this.callback = new DeviceCallback();
                            this.callback.read(tProtocol);
                            break;
                        }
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
}
