package androidx.work;

import java.util.HashMap;

/**
 * The app's registry of in-memory server transports (merged into this package by the shrinker):
 * service id -> server transport, guarded by the registry's own monitor.
 */
public final class MemoryTransportRegistry {
    public final int kind;
    public final HashMap transports = new HashMap();

    public MemoryTransportRegistry(int kind) {
        this.kind = kind;
    }
}
