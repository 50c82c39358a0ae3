package executors;

import logging.Logger2;

/** Wraps a runnable so that an exception it throws is logged under this holder's name instead of ending the thread. */
public final class ExecutorHolder {
    public final String name;

    public ExecutorHolder(String name) {
        this.name = name;
    }

    public Runnable createTask(final Runnable delegate) {
        return new Runnable() {
            @Override
            public void run() {
                try {
                    delegate.run();
                } catch (RuntimeException e) {
                    Logger2.error(name, "Task failed", e);
                }
            }
        };
    }
}
