/*
 * Captures a server and two time values so that, when run later on any thread, it passes them
 * unchanged to WPServer.onServerStopped.
 */
package app.server;

public final class DelayedCallRunnable implements Runnable {
    public final long endTime;
    public final WPServer server;
    public final long startTime;

    public DelayedCallRunnable(WPServer server, long startTime, long endTime) {
        this.server = server;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public final void run() {
        this.server.onServerStopped(this.startTime, this.endTime);
    }
}
