package app.core2;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;
import com.google.android.gms.tasks.Task;

import java.util.Date;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * A settings fetcher that DeferredAction 0 runs. Once the stored expiry is reached it waits for
 * the two load tasks of its task source and fetches again; before that it retries later. Once
 * stopped (FlagSetter) it fetches no more and its pending retry is cancelled.
 */
public class CacheOwner {
    /** Keeps the expiry of the last fetch. */
    public static class MetadataStore {
        public ExpiryStamp expiryStamp = new ExpiryStamp(0, new Date(0), 0);

        public ExpiryStamp getExpiryStamp() {
            return expiryStamp;
        }
    }

    public final MetadataStore metadataStore = new MetadataStore();
    public final Clock clock = DefaultClock.getInstance();
    public final Object taskSource;
    public final ScheduledExecutorService executor;
    public final long intervalMillis;
    public boolean stopped;
    public ScheduledFuture<?> pendingRetry;

    public CacheOwner(Object taskSource, ScheduledExecutorService executor, long intervalMillis) {
        this.taskSource = taskSource;
        this.executor = executor;
        this.intervalMillis = intervalMillis;
    }

    public synchronized boolean isReady() {
        return !stopped;
    }

    /** Runs DeferredAction 0 again after one interval. */
    public synchronized void retryLater() {
        if (!stopped)
            pendingRetry = executor.schedule(new DeferredAction(this, 0), intervalMillis, TimeUnit.MILLISECONDS);
    }

    public synchronized void onStopped() {
        if (pendingRetry != null)
            pendingRetry.cancel(false);
    }

    /** A successful fetch moves the expiry one interval on; a failed one retries later. */
    public void onFetchComplete(Task fetchTask) {
        if (fetchTask.isSuccessful()) {
            ExpiryStamp last = metadataStore.getExpiryStamp();
            metadataStore.expiryStamp = new ExpiryStamp(last.version + 1, new Date(clock.currentTimeMillis() + intervalMillis), 0);
        } else {
            retryLater();
        }
    }
}
