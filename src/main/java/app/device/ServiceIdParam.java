/*
 * Holder for one sid string, declared as string field 1, with no read or write method of its own.
 */
package app.device;

import java.io.Serializable;

import org.apache.thrift.protocol.TField;

public final class ServiceIdParam implements Serializable {
    public static final TField SID_FIELD = new TField("sid", (byte) 11, (short) 1);
    public String sid;

    public ServiceIdParam(String sid) {
        this.sid = sid;
    }
}
