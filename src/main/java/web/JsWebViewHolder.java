package web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

/**
 * One holder in several roles, told apart by the constructor that filled it:
 * - (host, kind): the host is kept in provider. Kind 19 is WPServer's connection-settings listener
 *   (kept in the platform's ListenerRegistry and removed again by identity), kind 20 the image
 *   loader builder's default request-options factory, kind 13 the wrapper of a web-message listener.
 * - (context, resultSink): the JavaScript evaluator. helper is a WebView with JavaScript on, and each
 *   script result that the page returns through "evgeniiJsEvaluator.returnResultToJava" is handed
 *   to resultSink, an android.webkit.ValueCallback of String.
 */
public final class JsWebViewHolder {
    public static final String INTERFACE_NAME = "evgeniiJsEvaluator";

    public final Object provider;
    public final int kind;
    public Object helper;

    public JsWebViewHolder(Object provider) {
        this(provider, 0);
    }

    public JsWebViewHolder(Object provider, int kind) {
        this.provider = provider;
        this.kind = kind;
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public JsWebViewHolder(Context context, Object resultSink) {
        this.provider = resultSink;
        this.kind = 7;
        WebView webView = new WebView(context);
        webView.setWillNotDraw(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(this, INTERFACE_NAME);
        this.helper = webView;
    }

    /**
     * Called by the page on a WebView thread with the script's result (or the error text).
     */
    @JavascriptInterface
    public final void returnResultToJava(String value) {
        if (this.provider instanceof ValueCallback) {
            ((ValueCallback) this.provider).onReceiveValue(value);
        }
    }
}
