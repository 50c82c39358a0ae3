// Stand-in for IAB Open Measurement's ad session (not in the build): the ad view it measures.
package nodes;

import android.view.View;

import java.lang.ref.WeakReference;

import nodestate.NodeState;

public final class ViewNode {
    public final WeakReference<View> viewRef;
    /** The session's id, which the hierarchy tasks match against their tag sets. */
    public String tag;
    public final NodeState state = new NodeState();

    public ViewNode(View view) {
        this.viewRef = new WeakReference<>(view);
    }
}
