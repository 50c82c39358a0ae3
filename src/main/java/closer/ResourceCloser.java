package closer;

/** Holds one stream and closes it on close(); a failure to close is ignored. */
public final class ResourceCloser {
    public AutoCloseable resource;

    public static void close(ResourceCloser closer) {
        AutoCloseable resource = closer.resource;
        closer.resource = null;
        if (resource != null) {
            try {
                resource.close();
            } catch (Exception ignored) {
            }
        }
    }
}
