/*
 * Wraps one blocking request in a single-item observable: subscribing casts source to a
 * RemoteCommander, sends its request on the subscribing thread and emits a ResponseResult. A
 * failed send therefore reaches subscribers as an ordinary item followed by completion, never as
 * an error signal.
 */
package zj;

import com.connectsdk.utils.RokuRequestTypes;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import remote.RemoteCommander;
import remote.ResponseResult;

/**
 * Runs a RemoteCommander's request when subscribed (kind 17) and emits its outcome once, as a
 * ResponseResult holding either the response or the exception.
 */
public final class EventHolder implements ObservableOnSubscribe<Object> {
    public final Object source;
    public final Object type;
    public final int kind;

    public EventHolder(Object source, Object type, int kind) {
        this.source = source;
        this.type = type;
        this.kind = kind;
    }

    @Override
    public void subscribe(ObservableEmitter<Object> emitter) {
        RemoteCommander commander = (RemoteCommander) this.source;
        ResponseResult result;
        try {
            switch ((RokuRequestTypes) this.type) {
                case keypress:
                default:
                    result = new ResponseResult(commander.request.send());
                    break;
            }
        } catch (Exception e) {
            // A null type throws in the switch inside the try, so it too ends as a failed result
            // here.
            result = new ResponseResult(e);
        }
        emitter.onNext(result);
        emitter.onComplete();
    }
}
