/*
 * Immutable, serializable holder of three strings, set once in the constructor and read through
 * public final fields.
 */
package app.mirror.model;

import java.io.Serializable;

public final class ConnectionInfo implements Serializable {
    public final String first;
    public final String second;
    public final String third;

    public ConnectionInfo(String first, String second, String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
