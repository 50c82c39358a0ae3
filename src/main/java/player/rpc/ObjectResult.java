/*
 * Pairs a PlayerStatus success value with a PlayerException error as two public reference fields.
 */
package player.rpc;

import java.io.Serializable;

import org.apache.thrift.protocol.TField;

public final class ObjectResult implements Serializable {
	public PlayerStatus success;
	public PlayerException error;

	static {
		new TField("success", (byte)12, (short)0);
		new TField("ue", (byte)12, (short)1);
	}
}
