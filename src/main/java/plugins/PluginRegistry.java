package plugins;

import java.util.ArrayList;
import java.util.List;

/** Class names of the optional plug-ins that app.core.PluginResolver tries to load. */
public final class PluginRegistry {
    public static final List<String> pluginClassNames = new ArrayList<String>();

    private PluginRegistry() {
    }
}
