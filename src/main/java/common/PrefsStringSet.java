package common;

import android.content.SharedPreferences;

import java.util.ArrayDeque;

/** A queue of strings kept in SharedPreferences under queueName, each followed by separator. */
public final class PrefsStringSet {
    public final ArrayDeque<String> queue = new ArrayDeque<>();
    public SharedPreferences preferences;
    public String queueName;
    public String separator;
}
