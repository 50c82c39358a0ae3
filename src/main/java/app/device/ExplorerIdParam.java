/*
 * Argument holder with one explorer id at string field 1, used by ExplorerClient.searchComplete
 * when writing its call.
 */
package app.device;

import java.io.Serializable;

import org.apache.thrift.protocol.TField;

public final class ExplorerIdParam implements Serializable {
    public static final TField EXPLORER_ID_FIELD = new TField("explorerId", (byte) 11, (short) 1);
    public String explorerId;

    public ExplorerIdParam(String explorerId) {
        this.explorerId = explorerId;
    }
}
