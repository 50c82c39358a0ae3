/*
 * Decodes the same layout as FilterRegistration: field 1 is a map from strings to strings and
 * field 2 is a nested DeviceCallback. Decoding is the only operation.
 */
package app.device;

import java.io.Serializable;
import java.util.HashMap;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;

public final class FilterRequest implements Serializable {
    private static final TField FILTER_FIELD_DESC = new TField("filter", (byte) 13, (short) 1);
    private static final TField CALLBACK_FIELD_DESC = new TField("callback", (byte) 12, (short) 2);
    public DeviceCallback callback;
    public HashMap filter;

    public void read(TProtocol iprot) throws TException {
        TField field;
        iprot.readStructBegin();

        while (true) {
            field = iprot.readFieldBegin();
            if (field.type == 0) {
                iprot.readStructEnd();
                return;
            }

            TMap map;
            int i;
            String key;
            String value;
            switch (field.id) {
            case 1:
                if (field.type == TType.MAP) {
                    map = iprot.readMapBegin();
                    // A negative size ends the read with TProtocolException. Otherwise the loop
                    // reads exactly size key and value pairs.
                    if (map.size < 0) {
                        throw new TProtocolException(TProtocolException.NEGATIVE_SIZE, "Negative map size: " + map.size);
                    }
                    // A new map is built for each filter field, so an earlier map is dropped
                    // rather than extended.
                    this.filter = new HashMap();

                    for (i = 0; i < map.size; ++i) {
                        key = iprot.readString();
                        value = iprot.readString();
                        // A repeated key overwrites its earlier value, so the map can end up
                        // smaller than the declared size.
                        this.filter.put(key, value);
                    }

                    iprot.readMapEnd();
                } else {
                    TProtocolUtil.skip(iprot, field.type);
                }
                break;
            case 2:
                if (field.type == TType.STRUCT) {
                    // A fresh callback reads its struct from the same protocol, replacing any
                    // earlier one.
                    this.callback = new DeviceCallback();
                    this.callback.read(iprot);
                } else {
                    TProtocolUtil.skip(iprot, field.type);
                }
                break;
            default:
                TProtocolUtil.skip(iprot, field.type);
            }

            iprot.readFieldEnd();
        }
    }
}
