// Stand-in for Firebase Remote Config's FirebaseRemoteConfigSettings.Builder (not served by a registry).
package remoteconfig;

import configstore.ConfigFetcher;

public class RemoteConfigSettingsBuilder {
    public long fetchTimeoutInSeconds = 60L;
    public long minimumFetchIntervalInSeconds = ConfigFetcher.DEFAULT_MINIMUM_FETCH_INTERVAL;

    public RemoteConfigSettingsBuilder setMinimumFetchIntervalInSeconds(long seconds) {
        this.minimumFetchIntervalInSeconds = seconds;
        return this;
    }
}
