// Stand-in for the Google Mobile Ads SDK (not served by any registry): loads nothing real, calls the app's listeners as the SDK would.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public static final int ERROR_CODE_NO_FILL = 3;
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    public ResponseInfo getResponseInfo() { return null; }
}
