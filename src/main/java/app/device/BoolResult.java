/*
 * Holds one boolean success value, with its Thrift field descriptor (id 0, bool type) and a
 * one-slot presence flag.
 */
package app.device;

import java.io.Serializable;

import org.apache.thrift.protocol.TField;

public final class BoolResult implements Serializable {
    public static final TField successField = new TField("success", (byte) 2, (short) 0);
    public final boolean[] issetBits = new boolean[1];
    public boolean success;
}
