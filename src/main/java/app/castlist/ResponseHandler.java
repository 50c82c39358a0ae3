package app.castlist;

import android.util.Log;

import remote.ResponseResult;

/**
 * Hears the outcome of a RemoteCommander request. Kind 1 (voice input characters) only logs a
 * failed character; a delivered one needs nothing more.
 */
public final class ResponseHandler {
    public final int kind;

    public ResponseHandler(int kind) {
        this.kind = kind;
    }

    public final void onRequestFailed(ResponseResult result) {
        Log.d("ResponseHandler", "request failed: " + result.error);
    }

    public final void onRequestSucceeded() {
    }
}
