package providers;

import app.core.Platform;

import device.auth.AuthDataStorage;

/** The platform service that holds the known-device database; the platform opens and closes it. */
public final class DatabaseProvider implements Platform {
    public final AuthDataStorage helper;

    public DatabaseProvider(AuthDataStorage helper) {
        this.helper = helper;
    }
}
