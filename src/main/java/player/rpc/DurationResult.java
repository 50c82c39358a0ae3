/*
 * Groups a long success value, a one-element boolean flag array and a PlayerException error as
 * public, mutable fields.
 */
package player.rpc;

import java.io.Serializable;

import org.apache.thrift.protocol.TField;

public final class DurationResult implements Serializable {
	public PlayerException error;
	public final boolean[] issetFlags = new boolean[1];
	public long success;

	static {
		new TField("success", (byte)10, (short)0);
		new TField("ue", (byte)12, (short)1);
	}
}
