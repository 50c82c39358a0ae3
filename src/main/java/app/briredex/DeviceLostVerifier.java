/*
 * Holds the delay queue of pending lost confirmations, the base delay used for new ones, and the
 * executor and dispatcher that process them.
 */
package app.briredex;

import java.util.Iterator;
import java.util.concurrent.DelayQueue;
import java.util.concurrent.TimeUnit;

import app.glide.TaskExecutor;

/**
 * Verifies a device is really lost after a duration once this is declared as lost.
 */
public final class DeviceLostVerifier {

    public static final long JOIN_TIMEOUT = TimeUnit.SECONDS.toMillis(2);
    public static final long SHUTDOWN_TIMEOUT = TimeUnit.SECONDS.toMillis(5);
    public static final long DEFAULT_DELAY = TimeUnit.MINUTES.toMillis(1);

    public final androidx.fragment.app.ExplorerManager context;

    public final long delayMillis;
    public final DelayQueue pending;

    public final TaskExecutor executor;

    public DeviceLostDispatcher dispatcher;

    public DeviceLostVerifier(androidx.fragment.app.ExplorerManager context) {
        super();
        this.context = context;
        this.delayMillis = DEFAULT_DELAY;
        this.pending = new DelayQueue<>();
        this.executor = new TaskExecutor("DeviceLostVerifier");
    }

    /**
     * Removes every pending task whose uuid and channel both match and leaves all others queued;
     * for example, deleting (u1, cloud) keeps u1's tasks on other channels. The method locks this
     * verifier, the same lock callers hold when adding tasks, so removal and insertion do not
     * interleave.
     */
    public synchronized void deleteDevice(String uuid, String channel) {
        Iterator iterator = this.pending.iterator();
        boolean same_channel;

        while (iterator.hasNext()) {
            ConfirmTask task = (ConfirmTask) iterator.next();
            same_channel = task.uuid.equals(uuid) && task.channel.equals(channel);

            if (same_channel) {
                iterator.remove();
            }
        }
    }
}
