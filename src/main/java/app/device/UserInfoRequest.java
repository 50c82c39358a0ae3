/*
 * Holds one boolean telling whether user info should be returned, as Thrift field 1 with wire name
 * "returnUserinfo". __isset_vector records whether that boolean was actually provided.
 */
package app.device;

import java.io.Serializable;

import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TType;

public final class UserInfoRequest implements Serializable {
    public static final TField returnUserInfoField;
    public final boolean[] __isset_vector;
    public boolean returnUserInfo;

    static {
        returnUserInfoField = new TField("returnUserinfo", TType.BOOL, (short) 1);
    }

    public UserInfoRequest() {
        this.__isset_vector = new boolean[1];
    }

    public UserInfoRequest(boolean returnUserInfo) {
        this.__isset_vector = new boolean[1];
        this.returnUserInfo = returnUserInfo;
        // Supplying the value through this constructor marks it set even when it is false, unlike
        // the no-argument constructor.
        this.__isset_vector[0] = true;
    }
}
