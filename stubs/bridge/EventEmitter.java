// Stand-in for IAB Open Measurement's bridge into a session's web view (not in the build): calls a
// JavaScript function there with the given arguments.
package bridge;

import android.webkit.WebView;

import org.json.JSONObject;

public final class EventEmitter {
    public static final EventEmitter instance = new EventEmitter();

    public void invoke(WebView target, String function, Object... args) {
        if (target == null || function == null) {
            return;
        }
        StringBuilder script = new StringBuilder(function).append('(');
        for (int i = 0; i < args.length; i++) {
            if (i > 0) {
                script.append(',');
            }
            Object arg = args[i];
            script.append(arg instanceof String ? JSONObject.quote((String) arg) : String.valueOf(arg));
        }
        target.evaluateJavascript(script.append(')').toString(), null);
    }
}
