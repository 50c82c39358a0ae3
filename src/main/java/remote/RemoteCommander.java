/*
 * Dispatches Roku remote commands off the main thread. send wraps each command in an EventHolder
 * source and runs it on RxJava's I/O scheduler. A ResponseObserver then receives the results on
 * the Android main thread.
 */
package remote;

import com.connectsdk.utils.RokuRequestTypes;
import com.wellevio.core.JakuRequest;

import app.castlist.ResponseHandler;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import zj.EventHolder;

/**
 * Sends Roku remote commands.
 */
public final class RemoteCommander {
    public final JakuRequest request;
    /**
     * ResponseObserver reads this only when a result arrives, so changing it affects sends still
     * in flight.
     */
    public ResponseHandler listener;

    public RemoteCommander(JakuRequest request, ResponseHandler listener) {
        this.request = request;
        this.listener = listener;
    }

    public final void send(RokuRequestTypes types) {
        final EventHolder event = new EventHolder(this, types, 17);
        Observable.create(event).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseObserver(this));
    }
}
