package remote;

import com.connectsdk.utils.RokuRequestTypes;
import com.wellevio.core.JakuRequest;

import app.castlist.ResponseHandler;
import zj.EventHolder;

/**
 * Sends Roku remote commands.
 */
public final class RemoteCommander {
    public final JakuRequest request;
    public r9.FrameBase listener;

    public RemoteCommander(JakuRequest request, ResponseHandler listener) {
        this.request = request;
        this.listener = listener;
    }

    public final void send(RokuRequestTypes types) {
        final EventHolder event = new EventHolder(this, types, 17);
        new hh.c_2(event).p(lh.e_2.b).h(zg.c_2.a()).m(new ResponseObserver(this));
    }
}
