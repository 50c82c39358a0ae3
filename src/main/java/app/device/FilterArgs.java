/*
 * Carries a service endpoint list for a filter call, with Thrift descriptors for a filter map (id
 * 1) and the list (id 2).
 */
package app.device;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import org.apache.thrift.protocol.TField;

public final class FilterArgs implements Serializable {
    public static final TField filterField = new TField("filter", (byte) 13, (short) 1);
    public static final TField serviceEndpointListField = new TField("serviceEndpointList", (byte) 15, (short) 2);
    public final List serviceEndpointList;

    // The filter map is accepted but not stored.
    public FilterArgs(HashMap map, List list) {
        this.serviceEndpointList = list;
    }
}
