package recorder;

import android.os.Binder;

import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.screen_mirroring.data.ScreenRecorder;

/**
 * Binder that ScreenRecorder hands to bound clients, giving them the running service.
 */
public final class RecorderController extends Binder {
    public final ScreenRecorder screenRecorder;

    public RecorderController(ScreenRecorder screenRecorder) {
        this.screenRecorder = screenRecorder;
    }
}
