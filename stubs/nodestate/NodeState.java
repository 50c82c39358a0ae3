// Stand-in for IAB Open Measurement's per-session publisher state (not in the build): the web view
// that receives the session's messages, its id, and when and how it was last updated.
package nodestate;

import android.webkit.WebView;

import java.lang.ref.WeakReference;

public final class NodeState {
    public long updateTime;
    public int status;
    public String key;
    public WeakReference<WebView> targetRef = new WeakReference<>(null);

    public WebView getTarget() {
        return targetRef.get();
    }
}
