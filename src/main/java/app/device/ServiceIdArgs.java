/*
 * Argument holder with a single service id string, described as field sid at id 1.
 */
package app.device;

import java.io.Serializable;

import org.apache.thrift.protocol.TField;

public final class ServiceIdArgs implements Serializable {
    public static final TField SID_FIELD = new TField("sid", (byte) 11, (short) 1);
    public String sid;

    public ServiceIdArgs(String sid) {
        this.sid = sid;
    }
}
