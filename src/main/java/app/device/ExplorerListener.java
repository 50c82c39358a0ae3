/*
 * Callbacks for explorer events, which ExplorerClient implements by forwarding each event as a
 * Thrift call. Only discoveryComplete declares no checked exception.
 */
package app.device;

import org.apache.thrift.TException;

public interface ExplorerListener {
    void discoveryComplete(String explorerId);

    void searchComplete(String explorerId) throws TException;

    void serviceAdded(Device2 device, Description description, String explorerId) throws TException;

    void serviceRemoved(Device2 device, Description description, String explorerId) throws TException;
}
