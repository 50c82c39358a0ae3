// Stand-in for androidx.webkit.WebViewFeature (androidx.webkit is not served): the feature check
// the app calls. No WebView support-library provider is loaded in this build, so no feature is
// reported as supported.
package androidx.webkit;

public class WebViewFeature {
    private WebViewFeature() {
    }

    public static boolean isFeatureSupported(String feature) {
        return false;
    }
}
