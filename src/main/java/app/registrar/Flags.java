/*
 * Holds an enabled switch that can change and a persistent setting fixed at construction.
 */
package app.registrar;

public final class Flags {
    public boolean enabled;
    public final boolean persistent;

    public Flags(final boolean enabled, final boolean persistent) {
        this.enabled = enabled;
        this.persistent = persistent;
    }
}
