/*
 * Result holder with a single Device2 in success, declared as struct field 0.
 */
package app.device;

import java.io.Serializable;

import org.apache.thrift.protocol.TField;

public final class GetDeviceResult implements Serializable {
    public static final TField SUCCESS_FIELD = new TField("success", (byte) 12, (short) 0);
    public Device2 success;
}
