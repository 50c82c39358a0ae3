/*
 * Reports each Roku request result to the owning RemoteCommander's current listener on the Android
 * main thread, treating an error as failure and a non-null value as success.
 */
package remote;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Observer that forwards the result of a Roku request to the commander's listener.
 */
public final class ResponseObserver implements Observer<Object> {
    public final RemoteCommander mCommander;

    public ResponseObserver(RemoteCommander commander) {
        this.mCommander = commander;
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onError(Throwable throwable) {
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
    }

    @Override
    public final void onNext(Object o) {
        // The cast requires every emitted item to be a ResponseResult or null; any other type
        // throws ClassCastException.
        ResponseResult value = (ResponseResult) o;
        if (value != null && mCommander.listener != null) {
            // An error takes precedence over a value, and a result with both fields null reports
            // nothing.
            if (value.error != null) {
                mCommander.listener.onRequestFailed(value);
            } else if (value.value != null) {
                mCommander.listener.onRequestSucceeded();
            }
        }
    }
}
