package analytics;

import android.os.Bundle;
import android.util.Log;

/**
 * Logs a named analytics event with optional parameters. getInstance returns the logger set with
 * setInstance, or one that writes the event to the log.
 */
public interface EventLogger {
    void logEvent(Bundle params, String name);

    static EventLogger getInstance() {
        return Holder.instance;
    }

    static void setInstance(EventLogger logger) {
        Holder.instance = logger;
    }

    final class Holder {
        static EventLogger instance = (params, name) -> Log.d("EventLogger", name + " " + params);

        private Holder() {
        }
    }
}
