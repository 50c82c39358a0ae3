/*
 * Pairs a MediaInfo2 success value with a PlayerException error as two public reference fields.
 */
package player.rpc;

import java.io.Serializable;

import org.apache.thrift.protocol.TField;

public final class MediaInfoResult implements Serializable {
	public PlayerException error;
	public MediaInfo2 success;

	static {
		new TField("success", (byte)12, (short)0);
		new TField("ue", (byte)12, (short)1);
	}
}
