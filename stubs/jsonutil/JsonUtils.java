// Stand-in for IAB Open Measurement's JSON helpers (not in the build): equality of two payloads.
package jsonutil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Iterator;

public final class JsonUtils {
    private JsonUtils() {
    }

    /** True when both are null, or both hold the same keys with equal values, in any key order. */
    public static boolean isEqual(JSONObject a, JSONObject b) {
        if (a == null || b == null) {
            return a == b;
        }
        if (a.length() != b.length()) {
            return false;
        }
        for (Iterator<String> keys = a.keys(); keys.hasNext(); ) {
            String key = keys.next();
            if (!b.has(key) || !valuesEqual(a.opt(key), b.opt(key))) {
                return false;
            }
        }
        return true;
    }

    private static boolean valuesEqual(Object x, Object y) {
        if (x instanceof JSONObject && y instanceof JSONObject) {
            return isEqual((JSONObject) x, (JSONObject) y);
        }
        if (x instanceof JSONArray && y instanceof JSONArray) {
            JSONArray ax = (JSONArray) x;
            JSONArray ay = (JSONArray) y;
            if (ax.length() != ay.length()) {
                return false;
            }
            for (int i = 0; i < ax.length(); i++) {
                if (!valuesEqual(ax.opt(i), ay.opt(i))) {
                    return false;
                }
            }
            return true;
        }
        return x == null ? y == null : x.equals(y);
    }
}
