/*
 * Result holder whose only field, success, carries an AppInfo2 as struct field 0.
 */
package app.device;

import java.io.Serializable;

import org.apache.thrift.protocol.TField;

public final class AppInfoResult implements Serializable {
    public static final TField SUCCESS_FIELD = new TField("success", (byte) 12, (short) 0);
    public AppInfo2 success;
}
