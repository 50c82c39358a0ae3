package com.facebook.appevents;

import android.util.Log;

import io.reactivex.rxjava3.functions.BiConsumer;

/**
 * Result callback of the Roku keypress requests (c): a failed request is logged, a sent one needs
 * nothing more.
 */
public final class o_2 implements BiConsumer<Object, Throwable> {
    public static final o_2 c = new o_2();

    @Override
    public void accept(Object result, Throwable error) {
        if (error != null) {
            Log.d("RokuKeypress", "request failed", error);
        }
    }
}
