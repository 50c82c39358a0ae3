// Stand-in for the Open Measurement SDK's view-tree walking (not served by any registry): visits one child view.
package com.iab.omid.library.walking;

import android.view.View;

import org.json.JSONObject;

public interface ChildVisitor {
    void visit(View child, NodeProcessor processor, JSONObject parentState, boolean forward);
}
