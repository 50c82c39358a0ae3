package app.remote;

import android.content.Context;

import com.bumptech.glide.c_2;
import com.connectsdk.TVConnectController;
import com.connectsdk.service.capability.KeyControl;
import input.RepeatingKeyAction;
import work.model.RemoteDelayHelper;

public final class RemoteKeyActions extends RepeatingKeyAction {
    public final RemoteControlFragment remote;

    public RemoteKeyActions(RemoteControlFragment remoteControlFragment, Context context) {
        super(context);
        this.remote = remoteControlFragment;
    }

    @Override // input.RepeatingKeyAction
    public final void pressDown() {
        RemoteControlFragment remote = this.remote;
        try {
            RemoteDelayHelper.vibrate(remote.requireContext(), 100);
            if (TVConnectController.getInstance().isConnected() && c_2.isLgTv(TVConnectController.getInstance().getConnectableDevice())) {
                TVConnectController.getInstance().getConnectableDevice().getCapability(KeyControl.class).down(null);
            } else {
                remote.openSearchScreen();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // input.RepeatingKeyAction
    public final void pressLeft() {
        RemoteControlFragment remote = this.remote;
        try {
            RemoteDelayHelper.vibrate(remote.requireContext(), 100);
            if (TVConnectController.getInstance().isConnected() && c_2.isLgTv(TVConnectController.getInstance().getConnectableDevice())) {
                TVConnectController.getInstance().getConnectableDevice().getCapability(KeyControl.class).left(null);
            } else {
                remote.openSearchScreen();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // input.RepeatingKeyAction
    public final void pressSelect() {
        RemoteControlFragment remote = this.remote;
        try {
            RemoteDelayHelper.vibrate(remote.requireContext(), 100);
            if (TVConnectController.getInstance().isConnected() && c_2.isLgTv(TVConnectController.getInstance().getConnectableDevice())) {
                TVConnectController.getInstance().getConnectableDevice().getCapability(KeyControl.class).sendKeyCode(KeyControl.mNumKeyCode.ENTER, null);
            } else {
                remote.openSearchScreen();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // input.RepeatingKeyAction
    public final void pressRight() {
        RemoteControlFragment remote = this.remote;
        try {
            RemoteDelayHelper.vibrate(remote.requireContext(), 100);
            if (TVConnectController.getInstance().isConnected() && c_2.isLgTv(TVConnectController.getInstance().getConnectableDevice())) {
                TVConnectController.getInstance().getConnectableDevice().getCapability(KeyControl.class).right(null);
            } else {
                remote.openSearchScreen();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // input.RepeatingKeyAction
    public final void pressUp() {
        RemoteControlFragment remote = this.remote;
        try {
            RemoteDelayHelper.vibrate(remote.requireContext(), 100);
            if (TVConnectController.getInstance().isConnected() && c_2.isLgTv(TVConnectController.getInstance().getConnectableDevice())) {
                TVConnectController.getInstance().getConnectableDevice().getCapability(KeyControl.class).up(null);
            } else {
                remote.openSearchScreen();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
