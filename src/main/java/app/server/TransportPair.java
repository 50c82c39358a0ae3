/*
 * Mutable holder for two connection handles, both null until set.
 */
package app.server;

import work.model.ConnectionHandle;

public final class TransportPair {
    public ConnectionHandle first;
    public ConnectionHandle second;
}
