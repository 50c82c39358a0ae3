package com.facebook.appevents;

/**
 * Small checks shared by the app (merged into this package by the shrinker). Instances serve as
 * the application's event flag holder.
 */
public class AppChecks {

    /** True for null or an empty string. */
    public static boolean isNullOrEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /** Null-safe equality: two nulls are equal. */
    public static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /** Throws IllegalArgumentException when the condition does not hold. */
    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /** Does nothing; a call only requires that the holder is not null. */
    public final void noOp() {
    }
}
