package com.facebook.appevents;

import android.util.Log;

import io.reactivex.rxjava3.functions.BiConsumer;

/**
 * Result callback of the Roku keypress requests (INSTANCE): a failed request is logged, a sent one needs
 * nothing more.
 */
public final class KeypressResultLogger implements BiConsumer<Object, Throwable> {
    public static final KeypressResultLogger INSTANCE = new KeypressResultLogger();

    @Override
    public void accept(Object result, Throwable error) {
        if (error != null) {
            Log.d("RokuKeypress", "request failed", error);
        }
    }
}
