// Stand-in for IAB Open Measurement's ad session (not in the build): the ad view it measures.
package nodes;

import android.view.View;

import java.lang.ref.WeakReference;

public final class ViewNode {
    public final WeakReference<View> viewRef;

    public ViewNode(View view) {
        this.viewRef = new WeakReference<>(view);
    }
}
