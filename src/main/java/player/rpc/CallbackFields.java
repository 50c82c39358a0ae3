/*
 * Exposes one shared descriptor for field 1, named cb, of Thrift struct type.
 */
package player.rpc;

import java.io.Serializable;

import org.apache.thrift.protocol.TField;

public final class CallbackFields implements Serializable {
	public static final TField cbField = new TField("cb", (byte)12, (short)1);
}
