/*
 * Holds the seven parts a component is assembled from, each fixed at construction and read through
 * public final fields.
 */
package assembly;

import scope.ScopedProvider;
import support.SupportModule;

/** A component built from its four scoped providers, its config, its settings and its support module. */
public final class Component {
    public final ScopedProvider first;
    public final ScopedProvider second;
    public final ScopedProvider third;
    public final ScopedProvider fourth;
    public final ComponentConfig config;
    public final ComponentSettings settings;
    public final SupportModule supportModule;

    /**
     * Each argument is stored as given, with no null checks, and the four providers keep the order
     * in which they are passed.
     */
    public Component(ScopedProvider first, ScopedProvider second, ScopedProvider third, ScopedProvider fourth,
            ComponentConfig config, ComponentSettings settings, SupportModule supportModule) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.config = config;
        this.settings = settings;
        this.supportModule = supportModule;
    }
}
