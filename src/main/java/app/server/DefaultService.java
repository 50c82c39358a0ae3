/*
 * Base for ServiceApi with empty lifecycle hooks, priority 0 and access level 3 for every request,
 * leaving createProcessor, getContext and getDescription to subclasses.
 */
package app.server;

import app.transport.AccessRequest;

public abstract class DefaultService implements ServiceApi {
    @Override
    public void onStart() {
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public int getAccessLevel(AccessRequest accessRequest) {
        return 3;
    }

    @Override
    public void initialize() {
    }

    @Override
    public void onStop() {
    }
}
