/*
 * Declares descriptors for field 1, seekMode, as an i32 (type 8) and field 2,
 * positionMilliseconds, as an i64 (type 10).
 */
package player.rpc;

import java.io.Serializable;

import org.apache.thrift.protocol.TField;

public final class SeekArgs implements Serializable {
	public static final TField seekModeField = new TField("seekMode", (byte)8, (short)1);
	public static final TField positionField = new TField("positionMilliseconds", (byte)10, (short)2);
}
