/*
 * Wraps WebView message-listener calls. One overload registers a listener under a name through
 * WebMessageHelper. The other removes that name, but only when the WebView supports web message
 * listeners; if it does not, it throws.
 */
package com.iab.omid.library.applovin.utils;

import android.webkit.WebView;

import java.util.Set;

import app.webview.WebMessageHelper;
import webviewcompat.WebMessageListener;
import webviewinternal.FeatureSupport;
import webviewinternal.ProviderHolder;

public class i_2 {

    /**
     * Passes every argument to WebMessageHelper.addWebMessageListener without checking WebView
     * support first.
     */
    public void a(WebView webView, String str, Set<String> set, WebMessageListener webMessageListener) {
        WebMessageHelper.addWebMessageListener(webView, str, set, webMessageListener);
    }

    public void a(WebView webView, String str) {
        // Reading the static field makes sure WebMessageHelper is initialised first.
        int state = WebMessageHelper.loadState;
        if (!FeatureSupport.WEB_MESSAGE_LISTENER.isSupportedByWebView()) {
            throw new UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK");
        }
        // The framework WebView is wrapped by the provider factory, and the listener registered
        // under str is removed from that wrapper.
        ProviderHolder.factory.createWebView(webView).removeWebMessageListener(str);
    }
}
