/*
 * Reacts when the system ends the screen projection, acting on kind. With 0, target is a
 * ScreenRecorder and is stopped if it is still recording. With any other kind, target is a
 * ForegroundService, and a streaming-stop event is posted on the default EventBus if it still
 * holds a projection.
 */
package recorder;

import android.media.projection.MediaProjection;

import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.screen_mirroring.data.ScreenRecorder;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.screen_mirroring.service.ForegroundService;

import events.PinUpdateEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Stops the capture when the system ends the projection. Kind 0 serves a ScreenRecorder, any other
 * kind a ForegroundService.
 */
public final class ProjectionCallback extends MediaProjection.Callback {
    public final Object target;
    public final int kind;

    public ProjectionCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onStop() {
        switch (kind) {
            case 0:
                ScreenRecorder recorder = (ScreenRecorder) target;
                // The check keeps stopRecording from running for a capture that is already
                // stopped.
                if (recorder.recording) {
                    recorder.stopRecording();
                }
                return;
            default:
                // A target whose class does not match the kind fails here with ClassCastException.
                if (((ForegroundService) target).mediaProjection != null) {
                    EventBus.getDefault().post(new PinUpdateEvent("MESSAGE_ACTION_STREAMING_STOP"));
                }
        }
    }
}
