package ads;

import android.os.Bundle;

/**
 * Helpers of the ad revenue reports: a one-entry event bundle and the name of an ad kind
 * (1 and 5 interstitial, 2 banner, 3 native, as the revenue listeners pass them).
 */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    public static Bundle createBundle(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    public static String getAdTypeName(int adType) {
        switch (adType) {
            case 1:
            case 5:
                return "interstitial";
            case 2:
                return "banner";
            case 3:
                return "native";
            default:
                return "unknown";
        }
    }
}
