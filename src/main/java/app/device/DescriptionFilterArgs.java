/*
 * Wraps one DescriptionFilter as field 1 of an argument struct and fills it from a Thrift
 * protocol. Only reading is defined.
 */
package app.device;

import java.io.Serializable;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;

public final class DescriptionFilterArgs implements Serializable {
    public static final TField FILTER_FIELD_DESC;
    public DescriptionFilter filter;

    static {
        FILTER_FIELD_DESC = new TField("filter", TType.STRUCT, (short) 1);
    }

    /**
     * filter may be null here, because read assigns it when field 1 arrives.
     */
    public DescriptionFilterArgs(DescriptionFilter filter) {
        this.filter = filter;
    }

    public void read(TProtocol iprot) throws TException {
        TField field;
        iprot.readStructBegin();

        while (true) {
            field = iprot.readFieldBegin();
            if (field.type == 0) {
                iprot.readStructEnd();
                return;
            }

            switch (field.id) {
            case 1:
                if (field.type == TType.STRUCT) {
                    // A new filter is created for each incoming field, so the one given to the
                    // constructor is replaced rather than filled in.
                    this.filter = new DescriptionFilter();
                    this.filter.read(iprot);
                } else {
                    TProtocolUtil.skip(iprot, field.type);
                }
                break;
            default:
                // Other ids, and field 1 with a non-struct type, are skipped so the stream stays
                // in step.
                TProtocolUtil.skip(iprot, field.type);
            }

            iprot.readFieldEnd();
        }
    }
}
