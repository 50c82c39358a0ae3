/*
 * Receives Adjust's callback for each successfully tracked event and writes two debug lines under
 * the tag "GamAdjust"; target and kind are only stored.
 */
package eventsuccess;

import android.util.Log;

import com.adjust.sdk.AdjustEventSuccess;
import com.adjust.sdk.OnEventTrackingSucceededListener;

/** Logs Adjust events that were tracked. */
public final class EventSucceededCallback implements OnEventTrackingSucceededListener {
    public final Object target;
    public final int kind;

    public EventSucceededCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onFinishedEventTrackingSucceeded(AdjustEventSuccess event) {
        Log.d("GamAdjust", "Event success callback called!");
        // String concatenation calls the event's toString, and a null event prints as "null".
        Log.d("GamAdjust", "Event success data: " + event);
    }
}
