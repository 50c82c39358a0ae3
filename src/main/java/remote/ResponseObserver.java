package remote;

/**
 * Observer that forwards the result of a Roku request to the commander's listener.
 */
public final class ResponseObserver implements yg.b_2 {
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
    public final void b(ah.b_2 disposable) {
    }

    @Override
    public final void c(Object o) {
        ResponseResult value = (ResponseResult) o;
        if (value != null && mCommander.listener != null) {
            if (value.error != null) {
                mCommander.listener.onRequestFailed(value);
            } else if (value.value != null) {
                mCommander.listener.onRequestSucceeded();
            }
        }
    }
}
