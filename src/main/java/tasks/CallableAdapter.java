package tasks;

import java.util.concurrent.Callable;

/** Runs a Runnable as a Callable that returns null. */
public final class CallableAdapter implements Callable<Object> {
    public final Runnable runnable;

    public CallableAdapter(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public Object call() {
        runnable.run();
        return null;
    }
}
