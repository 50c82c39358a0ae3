package app.remote;

import android.util.Log;

import com.connectsdk.TVConnectController;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.command.ServiceCommandError;

public final class PlayStateToggleListener implements MediaControl.PlayStateListener {
    @Override
    public final void onError(ServiceCommandError serviceCommandError) {
        Log.d("TAG", "onError: ");
    }

    @Override
    public final void onSuccess(Object obj) {
        MediaControl.PlayStateStatus playStateStatus = (MediaControl.PlayStateStatus) obj;
        try {
            if (playStateStatus == MediaControl.PlayStateStatus.Playing) {
                TVConnectController.getInstance().getConnectableDevice().getCapability(MediaControl.class).pause(null);
            }
            if (playStateStatus == MediaControl.PlayStateStatus.Paused) {
                TVConnectController.getInstance().getConnectableDevice().getCapability(MediaControl.class).play(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
