/*
 * Declares the success return value of a search as a UserInfo struct in field 0. The class has no
 * read or write of its own.
 */
package app.device;

import java.io.Serializable;

import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TType;

public final class SearchResult implements Serializable {
    public static final TField successField;
    public UserInfo success;

    static {
        successField = new TField("success", TType.STRUCT, (short) 0);
    }
}
