/*
 * Callback contract for log output at error and warning levels, taking either an Exception or a
 * Throwable, plus reset and flush hooks.
 */
package app.glide;

public interface LogSink {

    public void logError(String tag, String msg, Exception exception);

    public void logWarnThrowable(String tag, String msg, Throwable throwable);

    public void logWarning(String tag, String msg, Exception exception);

    public void logThrowable(String tag, String msg, Throwable throwable);

    public void reset();

    public void flush();
}
