/*
 * Carries the callback returned by a registration call and writes it to a Thrift protocol as field
 * 0.
 */
package app.device;

import java.io.Serializable;

import util.ThriftHelper;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;

public final class RegisterCallbackResult implements Serializable {
	public DeviceCallback success;

	public final void write(TProtocol oprot) throws TException {
		ThriftHelper.writeStructBegin("registerCallback_result", oprot);
		// When success is null no field is written, so the struct holds only the stop marker.
		if (this.success != null) {
			oprot.writeFieldBegin(SUCCESS_FIELD);
			this.success.write(oprot);
			oprot.writeFieldEnd();
		}
		oprot.writeFieldStop();
		oprot.writeStructEnd();
	}

	public static final TField SUCCESS_FIELD = new TField("success", (byte) 12, (short) 0);
}
