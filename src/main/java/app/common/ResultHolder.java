package app.common;

/**
 * A result with a pass flag and up to three values. EndpointDiscoveryService.applyFilter sets flag
 * when a device passes and puts the channel lists in first, second and third.
 */
public final class ResultHolder {
    public final int kind;
    public boolean flag;
    public Object first;
    public Object second;
    public Object third;

    public ResultHolder(int kind) {
        this.kind = kind;
    }

    public static boolean isFlagSet(ResultHolder holder) {
        return holder.flag;
    }
}
