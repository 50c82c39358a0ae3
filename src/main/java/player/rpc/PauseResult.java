/*
 * Wraps a single public PlayerException field, error, and holds no other state.
 */
package player.rpc;

import java.io.Serializable;

import org.apache.thrift.protocol.TField;

public final class PauseResult implements Serializable {
	public PlayerException error;

	static {
		new TField("ue", (byte)12, (short)1);
	}
}
