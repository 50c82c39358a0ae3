/*
 * Publishes one shared Thrift field descriptor named cb, with id 1 and struct type 12.
 */
package player.rpc;

import java.io.Serializable;

import org.apache.thrift.protocol.TField;

public final class CallbackArgs implements Serializable {
	public static final TField cbField = new TField("cb", (byte)12, (short)1);
}
