/*
 * Wraps the listener argument of a callback registration call, with its Thrift descriptor as
 * struct field 1.
 */
package app.device;

import java.io.Serializable;

import org.apache.thrift.protocol.TField;

public final class RegisterCallbackArgs implements Serializable {
	public DeviceCallback listener;

	public RegisterCallbackArgs(DeviceCallback listener) {
		this.listener = listener;
	}

	public static final TField LISTENER_FIELD = new TField("listener", (byte) 12, (short) 1);
}
