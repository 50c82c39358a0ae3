package connection;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.mirror.ui.MirrorStatusFragment;
import recorder.RecorderController;
import ui.MirrorUi;

/**
 * Service connection of the mirroring tabs. Kind 3 binds CastPermissionFragment to
 * ForegroundService, which needs nothing from the binder; kind 4 binds MirrorStatusFragment to
 * ScreenRecorder and attaches the fragment to it.
 */
public final class ConnectionCallback implements ServiceConnection {
    public final Object owner;
    public final int kind;

    public ConnectionCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        if (kind == 4 && service instanceof RecorderController) {
            MirrorStatusFragment fragment = (MirrorStatusFragment) owner;
            fragment.recorderController = (RecorderController) service;
            fragment.recorderController.screenRecorder.mirrorUi = new MirrorUi(fragment);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        if (kind == 4) {
            ((MirrorStatusFragment) owner).recorderController = null;
        }
    }
}
