package app.remote;

import android.os.AsyncTask;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import thread.MainThreadHandler;

public final class LoaderExecutors {
    public static final ThreadPoolExecutor poolExecutor;
    public static final ExecutorService serialExecutor;
    public static final Executor defaultExecutor = AsyncTask.SERIAL_EXECUTOR;
    public static volatile MainThreadHandler sharedHandler;
    public final AtomicBoolean started = new AtomicBoolean();
    public final AtomicBoolean cancelled = new AtomicBoolean();
    public final Callable<Object> loaderCallbacks = () -> {
        started.set(true);
        return null;
    };
    public final FutureTask<Object> loadTask = new FutureTask<>(loaderCallbacks);

    static {
        ThreadFactory threadFactory = Executors.defaultThreadFactory();
        LinkedBlockingQueue<Runnable> linkedBlockingQueue = new LinkedBlockingQueue<>(10);
        poolExecutor = new ThreadPoolExecutor(5, 128, 1L, TimeUnit.SECONDS, linkedBlockingQueue, threadFactory, new ThreadPoolExecutor.DiscardOldestPolicy());
        MainThreadHandler handler = new MainThreadHandler();
        serialExecutor = Executors.newFixedThreadPool(2, threadFactory);
        sharedHandler = handler;
    }
}
