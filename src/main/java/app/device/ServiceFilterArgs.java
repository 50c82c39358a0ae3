/*
 * Carries the single filter argument, a DescriptionFilter in field 1, and reads it from a
 * TProtocol. read replaces filter only when field 1 arrives typed as a struct, so input without it
 * leaves the constructor's value in place.
 */
package app.device;

import java.io.Serializable;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;

public final class ServiceFilterArgs implements Serializable {
    public static final TField filterField = new TField("filter", (byte) 12, (short) 1);
    public DescriptionFilter filter;

    public ServiceFilterArgs(DescriptionFilter descriptionFilter) {
        this.filter = descriptionFilter;
    }

    public final void read(TProtocol tProtocol) throws TException {
        TProtocol tProtocol2 = tProtocol;
        tProtocol.readStructBegin();
        while (true) {
            TField readFieldBegin = tProtocol.readFieldBegin();
            byte b = readFieldBegin.type;
            if (b != 0) {
                // Any other field id, or field 1 with a non-struct type, is skipped so parsing
                // continues to the stop field.
                if (readFieldBegin.id != 1) {
                    TProtocolUtil.skip(tProtocol2, b);
                } else if (b == 12) {
                    DescriptionFilter descriptionFilter = new DescriptionFilter();
                    this.filter = descriptionFilter;
                    descriptionFilter.read(tProtocol);
                } else {
                    TProtocolUtil.skip(tProtocol2, b);
                }
                tProtocol.readFieldEnd();
            } else {
                tProtocol.readStructEnd();
                return;
            }
        }
    }
}
