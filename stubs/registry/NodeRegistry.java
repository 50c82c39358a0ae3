// Stand-in for IAB Open Measurement's registry of live ad sessions (not in the build): the
// tree walker reads the sessions' views from it. No ad SDK registers sessions here.
package registry;

import java.util.ArrayList;
import java.util.Collection;

import nodes.ViewNode;

public final class NodeRegistry {
    public static NodeRegistry instance = new NodeRegistry();

    /** The live sessions, as ViewNode. */
    public final Collection<ViewNode> nodes = new ArrayList<>();
}
