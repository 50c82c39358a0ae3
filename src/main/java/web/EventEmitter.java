package web;

import android.webkit.WebView;

/** Runs a script in a page; the script itself raises the page's event. */
public final class EventEmitter {
    public static void evaluate(WebView webView, String script) {
        webView.evaluateJavascript(script, null);
    }
}
