package cleanup;

import java.io.Closeable;
import java.io.IOException;

/** Holds one resource and releases it on clean(); a failure to close is ignored. */
public final class ResourceCleaner {
    public Closeable resource;

    public static void clean(ResourceCleaner cleaner) {
        Closeable resource = cleaner.resource;
        cleaner.resource = null;
        if (resource != null) {
            try {
                resource.close();
            } catch (IOException ignored) {
            }
        }
    }
}
