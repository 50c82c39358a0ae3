package adutil;

/** Whether the ad config is the develop variant. */
public final class DebugFlags {
    public static boolean isVariantDev = false;

    private DebugFlags() {
    }
}
