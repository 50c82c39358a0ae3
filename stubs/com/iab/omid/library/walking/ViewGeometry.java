// Stand-in for the Open Measurement SDK's JSON helpers (not served by any registry): a view's rectangle as JSON.
package com.iab.omid.library.walking;

import org.json.JSONException;
import org.json.JSONObject;

public final class ViewGeometry {
    private ViewGeometry() {
    }

    public static JSONObject rect(int x, int y, int width, int height) {
        JSONObject state = new JSONObject();
        try {
            state.put("x", x);
            state.put("y", y);
            state.put("width", width);
            state.put("height", height);
        } catch (JSONException e) {
            // put() only fails on non-finite doubles, never on ints
        }
        return state;
    }
}
