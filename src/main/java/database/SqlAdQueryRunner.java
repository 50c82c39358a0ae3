package database;

/** Runs work while holding this runner's lock, so work handed to it never overlaps. */
public final class SqlAdQueryRunner {
    public final void runLocked(Object work) {
        synchronized (this) {
            if (work instanceof Runnable) {
                ((Runnable) work).run();
            }
        }
    }
}
