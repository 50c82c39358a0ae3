/*
 * Encodes the result of a service registration as a Thrift struct. The returned Description goes
 * into field 0, the id that holds the success value.
 */
package app.device;

import java.io.Serializable;

import util.ThriftHelper;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TType;

public final class RegisterServiceResult implements Serializable {
    public static final TField successField;
    public Description success;

    static {
        successField = new TField("success", TType.STRUCT, (short) 0);
    }

    public final void write(TProtocol thriftOutProtocol) throws TException {
        ThriftHelper.beginStruct("registerService_result", thriftOutProtocol);
        // success is written only when it is non-null. A null success produces a field section
        // that holds only the STOP marker.
        if (this.success != null) {
            thriftOutProtocol.writeFieldBegin(successField);
            this.success.write(thriftOutProtocol);
            thriftOutProtocol.writeFieldEnd();
        }
        thriftOutProtocol.writeFieldStop();
        thriftOutProtocol.writeStructEnd();
    }
}
