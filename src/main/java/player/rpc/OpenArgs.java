/*
 * Defines five shared Thrift field descriptors with ids 1 to 5: source, metadataJson and info are
 * strings (type 11), while autoPlay and playInBg are booleans (type 2).
 */
package player.rpc;

import java.io.Serializable;

import org.apache.thrift.protocol.TField;

public final class OpenArgs implements Serializable {
	public static final TField sourceField = new TField("source", (byte)11, (short)1);
	public static final TField metadataJsonField = new TField("metadataJson", (byte)11, (short)2);
	public static final TField autoPlayField = new TField("autoPlay", (byte)2, (short)3);
	public static final TField playInBgField = new TField("playInBg", (byte)2, (short)4);
	public static final TField infoField = new TField("info", (byte)11, (short)5);
}
