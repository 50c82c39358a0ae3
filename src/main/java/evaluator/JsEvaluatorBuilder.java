package evaluator;

import android.content.Context;
import android.webkit.ValueCallback;

import java.util.concurrent.atomic.AtomicReference;

import app.tasks2.TaskRunnable;
import jscallback.JsEvaluatorCallback;
import web.JsWebViewHolder;

/**
 * Runs scripts in a hidden WebView (holder, made on first use). The page's result comes back
 * through onReceiveValue and is delivered to the current callback (task kind 13).
 */
public final class JsEvaluatorBuilder implements ValueCallback<String> {
    public final Context context;
    public final AtomicReference<JsEvaluatorCallback> callback = new AtomicReference<>();
    public JsWebViewHolder holder;

    public JsEvaluatorBuilder(Context context) {
        this.context = context;
    }

    @Override
    public void onReceiveValue(String value) {
        JsEvaluatorCallback current = callback.get();
        if (current != null) {
            new TaskRunnable(this, value, current, 13).run();
        }
    }
}
