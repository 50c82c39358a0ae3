/*
 * Holds one shared descriptor for a map-typed field named filter with id 1.
 */
package app.device;

import java.io.Serializable;

import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TType;

public final class FilterFieldSpec implements Serializable {
    public static final TField FILTER_FIELD_DESC = new TField("filter", TType.MAP, (short) 1);
}
