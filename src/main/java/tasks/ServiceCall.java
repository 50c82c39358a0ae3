package tasks;

import androidx.loader.content.DriveQueryTask;

import java.util.concurrent.Callable;

import service.JobBuilder;

/**
 * The Drive helper's calls by kind. Kind 5: the listing of the Drive root (its children that are
 * not in the trash), as DriveQueryTask kind 4 gives it.
 */
public final class ServiceCall implements Callable {
    public final JobBuilder service;
    public final int kind;

    public ServiceCall(JobBuilder service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public Object call() throws Exception {
        return new DriveQueryTask(4, service, "('root' in parents and trashed = false)").call();
    }
}
