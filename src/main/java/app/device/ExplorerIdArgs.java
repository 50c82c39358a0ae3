/*
 * Argument holder for a call carrying one explorer id, written by ExplorerClient.discoveryComplete
 * as string field 1.
 */
package app.device;

import java.io.Serializable;

import org.apache.thrift.protocol.TField;

public final class ExplorerIdArgs implements Serializable {
    public static final TField EXPLORER_ID_FIELD = new TField("explorerId", (byte) 11, (short) 1);
    public String explorerId;

    public ExplorerIdArgs(String explorerId) {
        this.explorerId = explorerId;
    }
}
