package service;

import com.google.api.services.drive.Drive;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The Drive helper of DriverFileActivity: one Drive client, and the single thread its calls run on
 * (Tasks.call(executor, ...)), never the main thread.
 */
public final class JobBuilder {
    public final Executor executor = Executors.newSingleThreadExecutor();
    public final Drive drive;

    public JobBuilder(Drive drive) {
        this.drive = drive;
    }
}
