/*
 * Receives Adjust's attribution-change and failed-session callbacks and writes each to the debug
 * log under the tag GamAdjust.
 */
package adjust;

import android.util.Log;

import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustSessionFailure;
import com.adjust.sdk.OnAttributionChangedListener;
import com.adjust.sdk.OnSessionTrackingFailedListener;

/** Logs Adjust attribution changes and failed sessions. */
public final class AdjustListener implements OnAttributionChangedListener, OnSessionTrackingFailedListener {

    @Override
    public void onAttributionChanged(AdjustAttribution attribution) {
        // Logs only; the attribution is not stored.
        Log.d("GamAdjust", "Attribution callback called!");
        Log.d("GamAdjust", "Attribution: " + attribution);
    }

    @Override
    public void onFinishedSessionTrackingFailed(AdjustSessionFailure failure) {
        Log.d("GamAdjust", "Session failure callback called!");
        Log.d("GamAdjust", "Session failure data: " + failure);
    }
}
