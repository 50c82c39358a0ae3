package app.remote;

import android.view.View;

import com.bumptech.glide.c_2;
import com.connectsdk.TVConnectController;
import com.connectsdk.service.capability.KeyControl;
import com.connectsdk.service.capability.TVControl;
import work.model.RemoteDelayHelper;

public final class RemoteButtonListener implements View.OnClickListener {
    public final int buttonId;
    public final RemoteControlFragment fragment;

    public RemoteButtonListener(RemoteControlFragment remoteControlFragment, int buttonId) {
        this.buttonId = buttonId;
        this.fragment = remoteControlFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.buttonId) {
            case 0:
                try {
                    RemoteDelayHelper.vibrate(fragment.requireContext(), 100);
                    if (TVConnectController.getInstance().isConnected() && c_2.isLgTv(TVConnectController.getInstance().getConnectableDevice())) {
                        TVConnectController.getInstance().getConnectableDevice().getCapability(TVControl.class).channelUp(null);
                        return;
                    } else {
                        fragment.openSearchScreen();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 1:
                try {
                    RemoteDelayHelper.vibrate(fragment.requireContext(), 100);
                    if (TVConnectController.getInstance().isConnected() && c_2.isLgTv(TVConnectController.getInstance().getConnectableDevice())) {
                        TVConnectController.getInstance().getConnectableDevice().getCapability(TVControl.class).channelDown(null);
                        return;
                    } else {
                        fragment.openSearchScreen();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 2:
                try {
                    RemoteDelayHelper.vibrate(fragment.requireContext(), 100);
                    if (TVConnectController.getInstance().isConnected() && c_2.isLgTv(TVConnectController.getInstance().getConnectableDevice())) {
                        TVConnectController.getInstance().getConnectableDevice().getCapability(KeyControl.class).home(null);
                        return;
                    } else {
                        fragment.openSearchScreen();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 3:
                fragment.openSearchScreen();
                return;
            case 4:
                try {
                    RemoteDelayHelper.vibrate(fragment.requireContext(), 100);
                    if (TVConnectController.getInstance().isConnected() && c_2.isLgTv(TVConnectController.getInstance().getConnectableDevice())) {
                        TVConnectController.getInstance().getConnectableDevice().getCapability(KeyControl.class).left(null);
                        return;
                    } else {
                        fragment.openSearchScreen();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 5:
                try {
                    RemoteDelayHelper.vibrate(fragment.requireContext(), 100);
                    if (TVConnectController.getInstance().isConnected() && c_2.isLgTv(TVConnectController.getInstance().getConnectableDevice())) {
                        TVConnectController.getInstance().getConnectableDevice().getCapability(KeyControl.class).right(null);
                        return;
                    } else {
                        fragment.openSearchScreen();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 6:
                try {
                    RemoteDelayHelper.vibrate(fragment.requireContext(), 100);
                    if (TVConnectController.getInstance().isConnected() && c_2.isLgTv(TVConnectController.getInstance().getConnectableDevice())) {
                        TVConnectController.getInstance().getConnectableDevice().getCapability(KeyControl.class).up(null);
                        return;
                    } else {
                        fragment.openSearchScreen();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 7:
                try {
                    RemoteDelayHelper.vibrate(fragment.requireContext(), 100);
                    if (TVConnectController.getInstance().isConnected() && c_2.isLgTv(TVConnectController.getInstance().getConnectableDevice())) {
                        TVConnectController.getInstance().getConnectableDevice().getCapability(KeyControl.class).sendKeyCode(KeyControl.mNumKeyCode.ENTER, null);
                        return;
                    } else {
                        fragment.openSearchScreen();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                try {
                    RemoteDelayHelper.vibrate(fragment.requireContext(), 100);
                    if (TVConnectController.getInstance().isConnected() && c_2.isLgTv(TVConnectController.getInstance().getConnectableDevice())) {
                        TVConnectController.getInstance().getConnectableDevice().getCapability(KeyControl.class).down(null);
                        return;
                    } else {
                        fragment.openSearchScreen();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
