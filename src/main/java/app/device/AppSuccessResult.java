/*
 * Result wrapper with one AppInfo2 in success, described as struct field 0 on the wire.
 */
package app.device;

import java.io.Serializable;

import org.apache.thrift.protocol.TField;

public final class AppSuccessResult implements Serializable {
    public static final TField SUCCESS_FIELD = new TField("success", (byte) 12, (short) 0);
    public AppInfo2 success;
}
