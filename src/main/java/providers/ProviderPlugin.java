package providers;

import app.core.Platform;

/**
 * The plug-in that serves provider-only services; without one registered, such services are not
 * offered.
 */
public interface ProviderPlugin extends Platform {
}
