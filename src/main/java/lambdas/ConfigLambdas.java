package lambdas;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import remoteconfig.RemoteConfigSettingsBuilder;

/**
 * Lambdas of the remote-config setup.
 */
public final class ConfigLambdas {

    /** The Remote Config settings: fetched values may be refreshed once an hour. */
    public static final Function1<RemoteConfigSettingsBuilder, Unit> SETTINGS_BLOCK = builder -> {
        builder.setMinimumFetchIntervalInSeconds(3600L);
        return Unit.INSTANCE;
    };

    private ConfigLambdas() {
    }
}
