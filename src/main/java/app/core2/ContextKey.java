/*
 * Pairs an Android Context with a string key as fixed fields; instances is one static map shared
 * by every caller.
 */
package app.core2;

import android.content.Context;

import java.util.HashMap;

public final class ContextKey {
    public static final HashMap instances = new HashMap();
    public final Context context;
    public final String key;

    public ContextKey(Context context, String key) {
        this.context = context;
        this.key = key;
    }

}
