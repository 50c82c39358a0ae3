/*
 * Declares the success return value of a device-services call as a struct in field 0. The class
 * has no read or write of its own.
 */
package app.device;

import java.io.Serializable;

import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TType;

public final class DeviceServicesResult implements Serializable {
    public static final TField successField;
    public AppInfo2 success;

    static {
        successField = new TField("success", TType.STRUCT, (short) 0);
    }
}
