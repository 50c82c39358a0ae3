/*
 * Holds a boolean success value and one presence slot, both false at first. No serialization
 * methods are defined.
 */
package app.device;

import java.io.Serializable;

import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TType;

public final class SuccessResult implements Serializable {
    private static final TField SUCCESS_FIELD_DESC;
    public final boolean[] isSet;
    public boolean success;

    static {
        SUCCESS_FIELD_DESC = new TField("success", TType.BOOL, (short) 0);
    }

    public SuccessResult() {
        this.isSet = new boolean[1];
    }
}
