package app.remote;

import android.view.View;

import com.connectsdk.TVConnectController;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.capability.KeyControl;
import com.wellevio.core.KeypressKeyValues;
import remote.RemoteKey;
import work.model.RemoteDelayHelper;

import java.util.HashMap;

public final class RemoteKeypadListener implements View.OnClickListener {
    public final RemoteControlFragment fragment;
    public final int key;

    public RemoteKeypadListener(RemoteControlFragment fragment, int key) {
        this.key = key;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        int key = this.key;
        RemoteControlFragment fragment = this.fragment;
        switch (key) {
            case 0:
                fragment.binding.remoteRoku.mainPanel.setVisibility(View.GONE);
                fragment.binding.remoteRoku.secondPanel.setVisibility(View.VISIBLE);
                fragment.binding.remoteRoku.thirdPanel.setVisibility(View.GONE);
                break;
            case 1:
                fragment.sendKeypress(KeypressKeyValues.SEARCH);
                break;
            case 2: // ENTER
                fragment.sendKeypress(KeypressKeyValues.ENTER);
                break;
            case 3: // DPAD_UP
                fragment.sendKeypress(KeypressKeyValues.UP);
                break;
            case 4: // DPAD_DOWN
                fragment.sendKeypress(KeypressKeyValues.DOWN);
                break;
            case 5: // DPAD_LEFT
                fragment.sendKeypress(KeypressKeyValues.LEFT);
                break;
            case 6: // DPAD_RIGHT
                fragment.sendKeypress(KeypressKeyValues.RIGHT);
                break;
            case 7:
                fragment.binding.remoteRoku.mainPanel.setVisibility(View.GONE);
                fragment.binding.remoteRoku.secondPanel.setVisibility(View.GONE);
                fragment.binding.remoteRoku.thirdPanel.setVisibility(View.VISIBLE);
                break;
            case 8: // INFO
                fragment.sendKeypress(KeypressKeyValues.INFO);
                break;
            case 9:
                fragment.sendKeypress(KeypressKeyValues.SELECT);
                break;
            case 10:
                fragment.sendKeypress(KeypressKeyValues.BACK);
                break;
            case 11: // KEYCODE_BACK
                fragment.sendKeypress(KeypressKeyValues.BACK);
                break;
            case 12: // KEYCODE_HOME
                fragment.sendKeypress(KeypressKeyValues.HOME);
                break;
            case 13: // KEYCODE_POWER
                try {
                    TVConnectController tvController = TVConnectController.getInstance();
                    if (tvController.isConnected()) {
                        ConnectableDevice connectableDevice = tvController.getConnectableDevice();
                        KeyControl keyControl = connectableDevice.getCapability(KeyControl.class);
                        keyControl.power(null);
                    } else {
                        fragment.openSearchScreen();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 14: // KEYCODE_CHANNEL_UP
                fragment.sendKeypress(KeypressKeyValues.CHANNELUP);
                break;
            case 15:
                RemoteDelayHelper.vibrate(fragment.requireContext(), 100);
                fragment.binding.remoteSamsung.mainPanel.setVisibility(View.VISIBLE);
                fragment.binding.remoteSamsung.secondPanel.setVisibility(View.GONE);
                fragment.binding.remoteSamsung.thirdPanel.setVisibility(View.GONE);
                break;
            case 16:
                HashMap rightLookup = RemoteKey.lookup;
                fragment.sendText("KEYCODE_DPAD_RIGHT");
                break;
            case 17:
                HashMap upLookup = RemoteKey.lookup;
                fragment.sendText("KEYCODE_DPAD_UP");
                break;
            case 18:
                HashMap downLookup = RemoteKey.lookup;
                fragment.sendText("KEYCODE_DPAD_DOWN");
                break;
            case 19:
                HashMap enterLookup = RemoteKey.lookup;
                fragment.sendText("KEYCODE_ENTER");
                break;
            case 20:
                HashMap key0Lookup = RemoteKey.lookup;
                fragment.sendText("KEYCODE_0");
                break;
            case 21:
                HashMap key1Lookup = RemoteKey.lookup;
                fragment.sendText("KEYCODE_1");
                break;
            case 22:
                HashMap key2Lookup = RemoteKey.lookup;
                fragment.sendText("KEYCODE_2");
                break;
            case 23:
                HashMap key3Lookup = RemoteKey.lookup;
                fragment.sendText("KEYCODE_3");
                break;
            case 24:
                HashMap key4Lookup = RemoteKey.lookup;
                fragment.sendText("KEYCODE_4");
                break;
            case 25:
                HashMap key5Lookup = RemoteKey.lookup;
                fragment.sendText("KEYCODE_5");
                break;
            case 26:
                RemoteDelayHelper.vibrate(fragment.requireContext(), 100);
                fragment.binding.remoteSamsung.mainPanel.setVisibility(View.GONE);
                fragment.binding.remoteSamsung.secondPanel.setVisibility(View.VISIBLE);
                fragment.binding.remoteSamsung.thirdPanel.setVisibility(View.GONE);
                break;
            case 27:
                HashMap key6Lookup = RemoteKey.lookup;
                fragment.sendText("KEYCODE_6");
                break;
            case 28:
                HashMap key7Lookup = RemoteKey.lookup;
                fragment.sendText("KEYCODE_7");
                break;
            default:
                HashMap key8Lookup = RemoteKey.lookup;
                fragment.sendText("KEYCODE_8");
                break;
        }
    }
}
