/*
 * Holds a boolean success flag and a one-element boolean array; the static block builds a field-0
 * bool descriptor.
 */
package app.device;

import java.io.Serializable;

import org.apache.thrift.protocol.TField;

public final class BooleanResult implements Serializable {

    public final boolean[] successHolder = new boolean[1];

    public boolean success;

    static {
        new TField("success", (byte) 2, (short) 0);
    }
}
