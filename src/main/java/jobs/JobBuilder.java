/*
 * A lazy, synchronized singleton that builds one RemoteSession on the first call and returns that
 * same holder on every later call.
 */
package jobs;

import android.content.Context;

import remote.RemoteSession;

/**
 * Holds the one Samsung remote session of the app.
 */
public final class JobBuilder {
    private static JobBuilder instance;
    public final RemoteSession session;

    private JobBuilder(Context context) {
        // The session gets the application context, so the singleton holds no reference to an
        // activity.
        this.session = new RemoteSession(context.getApplicationContext());
    }

    public static synchronized JobBuilder getInstance(Context context) {
        if (instance == null) {
            instance = new JobBuilder(context);
        }
        return instance;
    }
}
