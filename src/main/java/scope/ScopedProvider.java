package scope;

import inject.InstanceProvider;

/** A provider of one instance within its scope. */
public interface ScopedProvider extends InstanceProvider {
}
