/*
 * Result holder carrying one DeviceCallback as success, struct field 0.
 */
package app.device;

import java.io.Serializable;

import org.apache.thrift.protocol.TField;

public final class GetServiceResult implements Serializable {
    public static final TField SUCCESS_FIELD = new TField("success", (byte) 12, (short) 0);
    public DeviceCallback success;
}
