// Stand-in for Firebase Remote Config's FirebaseRemoteConfigSettings (not served by a registry).
package com.google.firebase.remoteconfig;

import remoteconfig.RemoteConfigSettingsBuilder;

public class FirebaseRemoteConfigSettings {
    public final long fetchTimeoutInSeconds;
    public final long minimumFetchIntervalInSeconds;

    public FirebaseRemoteConfigSettings(RemoteConfigSettingsBuilder builder) {
        this.fetchTimeoutInSeconds = builder.fetchTimeoutInSeconds;
        this.minimumFetchIntervalInSeconds = builder.minimumFetchIntervalInSeconds;
    }
}
