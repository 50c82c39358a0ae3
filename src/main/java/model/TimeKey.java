/*
 * Pairs a key with a time; the long constructor fixes key to "KEY_TIME_WEB", and the String one
 * leaves time at 0.
 */
package model;

public final class TimeKey {
    public long time;
    public final String key;

    public TimeKey(long time) {
        this.key = "KEY_TIME_WEB";
        this.time = time;
    }

    public TimeKey(String str) {
        this.key = str;
    }
}
