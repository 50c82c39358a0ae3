// Stand-in for the Google Mobile Ads SDK (not served by any registry): loads nothing real, calls the app's listeners as the SDK would.
package com.google.android.gms.ads;

public final class ResponseInfo {
    private final String adapterClassName;

    public ResponseInfo(String adapterClassName) {
        this.adapterClassName = adapterClassName;
    }

    public String getMediationAdapterClassName() { return adapterClassName; }
}
