// Stand-in for the Open Measurement SDK's view-tree walking (not served by any registry): reads one view's
// geometry and hands its children to a visitor.
package com.iab.omid.library.walking;

import android.view.View;

import org.json.JSONObject;

public interface NodeProcessor {
    JSONObject getState(View view);

    void iterateChildren(View view, JSONObject state, ChildVisitor visitor, boolean sortByZ, boolean forward);
}
