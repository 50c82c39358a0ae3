/*
 * Sends log calls to logcat by level; warn and error also go to one shared LogSink, but only once
 * initialize() has set it, so earlier calls reach logcat alone. The metric methods all end in a
 * single debug line under the Metrics tag, and warning, recordMetric and count just forward to
 * another method.
 */
package logging;

import android.util.Log;

import app.core.WhisperLogger;
import app.glide.LogSink;
import app.glide.TimerEvent;

/**
 * Static log facade of the discovery and RPC stack. Messages go to logcat; errors and warnings
 * also reach the sink that initialize() installs.
 */
public final class Logger2 {
    /**
     * Null until initialize() runs; every forwarding method checks it first instead of failing.
     */
    public static LogSink sink;

    private Logger2() {
    }

    /**
     * Synchronized with a null check, so repeated or concurrent calls create at most one
     * WhisperLogger and the first sink stays.
     */
    public static synchronized void initialize() {
        if (sink == null) {
            sink = new WhisperLogger();
        }
    }

    public static void debug(String tag, String message, Throwable t) {
        Log.d(tag, message, t);
    }

    public static void info(String tag, String message, Throwable t) {
        Log.i(tag, message, t);
    }

    public static void log(String tag, String message, Throwable t) {
        Log.v(tag, message, t);
    }

    public static void warn(String tag, String message, Throwable t) {
        Log.w(tag, message, t);
        if (sink != null) {
            sink.logWarnThrowable(tag, message, t);
        }
    }

    public static void warning(String tag, String message, Throwable t) {
        warn(tag, message, t);
    }

    public static void error(String tag, String message, Throwable t) {
        Log.e(tag, message, t);
        if (sink != null) {
            sink.logThrowable(tag, message, t);
        }
    }

    public static void metric(String name, TimerEvent event, double value) {
        // With name "load" and value 2.5 this logs the event's string form followed by "
        // load=2.5".
        Log.d("Metrics", event + " " + name + "=" + value);
    }

    public static void recordMetric(String name, TimerEvent event, double value) {
        metric(name, event, value);
    }

    public static void count(String name, TimerEvent event, double value) {
        metric(name, event, value);
    }

    public static void flush() {
        // Without a sink, flushing does nothing.
        if (sink != null) {
            sink.flush();
        }
    }
}
