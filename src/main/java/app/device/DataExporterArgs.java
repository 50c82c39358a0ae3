/*
 * Wraps one Description as the dataExporter argument and decodes it from Thrift. read takes fields
 * until STOP and builds dataExporter only from field 1 when that field is a struct. Every other
 * field, or field 1 with another type, is skipped, so decoding carries on past data it does not
 * know.
 */
package app.device;

import java.io.Serializable;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;

public final class DataExporterArgs implements Serializable {
    public static final TField dataExporterField;
    public Description dataExporter;

    static {
        dataExporterField = new TField("dataExporter", TType.STRUCT, (short) 1);
    }

    public DataExporterArgs(Description dataExporter) {
        this.dataExporter = dataExporter;
    }

    public final void read(TProtocol thriftInProtocol) throws TException {
        thriftInProtocol.readStructBegin();
        while (true) {
            TField field = thriftInProtocol.readFieldBegin();
            // A field type of 0 is Thrift's STOP marker. Reaching it ends the struct, and no
            // readFieldEnd follows.
            if (field.type == (byte) 0) {
                thriftInProtocol.readStructEnd();
                return;
            }
            switch (field.id) {
                case 1:
                    // Only a STRUCT (12) is accepted for field 1. Any other type is skipped, and
                    // the value already held, possibly from the constructor, stays in place.
                    if (field.type != (byte) 12) {
                        TProtocolUtil.skip(thriftInProtocol, field.type);
                        break;
                    }
                    this.dataExporter = new Description();
                    this.dataExporter.read(thriftInProtocol);
                    break;
                default:
                    TProtocolUtil.skip(thriftInProtocol, field.type);
                    break;
            }
            thriftInProtocol.readFieldEnd();
        }
    }
}
