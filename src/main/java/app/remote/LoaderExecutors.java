package app.remote;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import thread.MainThreadHandler;

public final class LoaderExecutors {
    public static final ThreadPoolExecutor poolExecutor;
    public static final ExecutorService serialExecutor;
    public static final androidx.loader.content.j_2 defaultExecutor = new androidx.loader.content.j_2(null);
    public static volatile MainThreadHandler sharedHandler;
    public final AtomicBoolean started = new AtomicBoolean();
    public final AtomicBoolean cancelled = new AtomicBoolean();
    public final androidx.loader.content.g_2 loaderCallbacks = new androidx.loader.content.g_2(this);
    public final androidx.loader.content.h_2 loadTask = new androidx.loader.content.h_2(this, loaderCallbacks, 2);

    static {
        androidx.loader.content.f_2 threadFactory = new androidx.loader.content.f_2(2);
        LinkedBlockingQueue<Runnable> linkedBlockingQueue = new LinkedBlockingQueue<>(10);
        poolExecutor = new ThreadPoolExecutor(5, 128, 1L, TimeUnit.SECONDS, linkedBlockingQueue, threadFactory, new ThreadPoolExecutor.DiscardOldestPolicy());
        MainThreadHandler handler = new MainThreadHandler();
        serialExecutor = Executors.newFixedThreadPool(2, threadFactory);
        sharedHandler = handler;
    }
}
