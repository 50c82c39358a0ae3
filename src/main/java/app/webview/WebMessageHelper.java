/*
 * Registers a message listener on a WebView through the WebView support library boundary
 * interface, after checking that the feature is available.
 */
package app.webview;

import android.net.Uri;
import android.webkit.WebView;

import com.facebook.ads.internal.dynamicloading.g_2;

import java.util.Set;

import web.JsWebViewHolder;

import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

import webkitsupport.FeatureSupport;
import webkitsupport.WebViewGlue;

public abstract class WebMessageHelper {
    public static final int DEFAULT_FLAGS = 0;

	static {
		Uri.parse("*");
		Uri.parse("");
	}

    public static void addWebMessageListener(
            WebView webview,
            String str,
            Set<String> set,
            MessageListener listener) {
        // Checked first, so no provider is created when the feature is unsupported.
        if (!FeatureSupport.webMessageListener.isSupported()) {
            throw new UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK");
        }
        WebViewProviderBoundaryInterface provider = WebViewGlue.factory.createWebView(webview);
        // The allowed origin set is converted to an array; a null set throws NullPointerException
        // here.
        String[] strArr = (String[]) set.toArray(new String[0]);
        JsWebViewHolder holder = new JsWebViewHolder(listener, 13);
        // The listener reaches the provider wrapped twice, first in a JsWebViewHolder and then in
        // g_2.
        provider.addWebMessageListener(str, strArr, new g_2(holder, 1));
    }
}
