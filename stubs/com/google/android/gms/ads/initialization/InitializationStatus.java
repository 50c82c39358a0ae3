// Stand-in for the Google Mobile Ads SDK (not served by any registry): loads nothing real, calls the app's listeners as the SDK would.
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus {
    Map<String, AdapterStatus> getAdapterStatusMap();
}
