package app.remote;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.belvarex.screenmirroring2.miracast.casttv.R;
import com.connectsdk.TVConnectController;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.capability.KeyControl;
import com.connectsdk.service.capability.TVControl;
import com.wellevio.core.KeypressKeyValues;
import work.model.RemoteDelayHelper;

import java.util.Locale;

public final class RemoteCommandListener implements View.OnClickListener {
    public final RemoteControlFragment fragment;
    public final int action;

    public RemoteCommandListener(RemoteControlFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        int action = this.action;
        RemoteControlFragment fragment = this.fragment;
        switch (action) {
            case 0:
                RemoteDelayHelper.vibrate(fragment.requireContext(), 100);
                fragment.binding.remoteFireTv.mainPanel.setVisibility(View.VISIBLE);
                fragment.binding.remoteFireTv.secondPanel.setVisibility(View.GONE);
                break;
            case 1:
                fragment.togglePower();
                break;
            case 2: // COMMAND_HOME
                fragment.launchSearch("input keyevent 3");
                break;
            case 3: // COMMAND_MENU
                fragment.launchSearch("input keyevent 82");
                break;
            case 4:
                fragment.launchSearch("input keyevent 89");
                break;
            case 5:
                fragment.launchSearch("input keyevent 85");
                break;
            case 6:
                fragment.launchSearch("input keyevent 21");
                break;
            case 7:
                fragment.launchSearch("input keyevent 22");
                break;
            case 8:
                fragment.launchSearch("input keyevent 19");
                break;
            case 9:
                fragment.launchSearch("input keyevent 20");
                break;
            case 10:
                RemoteDelayHelper.vibrate(fragment.requireContext(), 100);
                fragment.binding.remoteFireTv.mainPanel.setVisibility(View.GONE);
                fragment.binding.remoteFireTv.secondPanel.setVisibility(View.VISIBLE);
                break;
            case 11:
                RemoteDelayHelper.vibrate(fragment.requireContext(), 100);
                break;
            case 12:
                fragment.launchSearch("input keyevent 90");
                break;
            case 13:
                fragment.launchSearch("input keyevent 23");
                break;
            case 14:
                fragment.adjustVolume(false);
                break;
            case 15:
                fragment.adjustVolume(true);
                break;
            case 16: // COMMAND_CH_PLUS
                try {
                    RemoteDelayHelper.vibrate(fragment.requireContext(), 100);
                    TVConnectController tvController = TVConnectController.getInstance();
                    if (tvController.isConnected()) {
                        ConnectableDevice connectableDevice = tvController.getConnectableDevice();
                        TVControl tvControl = connectableDevice.getCapability(TVControl.class);
                        tvControl.channelUp(null);
                    } else {
                        fragment.openSearchScreen();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 17: // COMMAND_CH_MINUS
                try {
                    RemoteDelayHelper.vibrate(fragment.requireContext(), 100);
                    TVConnectController tvController = TVConnectController.getInstance();
                    if (tvController.isConnected()) {
                        ConnectableDevice connectableDevice = tvController.getConnectableDevice();
                        TVControl tvControl = connectableDevice.getCapability(TVControl.class);
                        tvControl.channelDown(null);
                    } else {
                        fragment.openSearchScreen();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 18: // COMMAND_TV_GUIDE
                try {
                    RemoteDelayHelper.vibrate(fragment.requireContext(), 100);
                    TVConnectController tvController = TVConnectController.getInstance();
                    if (tvController.isConnected()) {
                        ConnectableDevice connectableDevice = tvController.getConnectableDevice();
                        KeyControl keyControl = connectableDevice.getCapability(KeyControl.class);
                        keyControl.guideLG(null);
                    } else {
                        fragment.openSearchScreen();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 19:
                fragment.binding.remoteRoku.mainPanel.setVisibility(View.VISIBLE);
                fragment.binding.remoteRoku.secondPanel.setVisibility(View.GONE);
                fragment.binding.remoteRoku.thirdPanel.setVisibility(View.GONE);
                break;
            case 20: // COMMAND_CHANNEL_DOWN
                fragment.sendKeypress(KeypressKeyValues.CHANNELDOWN);
                break;
            case 21:
                fragment.sendKeypress(KeypressKeyValues.HOME);
                break;
            case 22:
                fragment.sendKeypress(KeypressKeyValues.BACK);
                break;
            case 23:
                fragment.sendKeypress(KeypressKeyValues.REV);
                break;
            case 24:
                fragment.sendKeypress(KeypressKeyValues.FWD);
                break;
            case 25:
                fragment.sendKeypress(KeypressKeyValues.PLAY);
                break;
            case 26:
                fragment.sendKeypress(KeypressKeyValues.VOLUME_DOWN);
                break;
            case 27:
                fragment.sendKeypress(KeypressKeyValues.VOLUME_MUTE);
                break;
            case 28:
                fragment.sendKeypress(KeypressKeyValues.VOLUME_UP);
                break;
            default: // COMMAND_VOICE
                if (com.bumptech.glide.c_2.isRokuTv(TVConnectController.getInstance().getConnectableDevice())
                        && TVConnectController.getInstance().isConnected()) {
                    RemoteDelayHelper.vibrate(fragment.requireContext(), 100);
                    Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
                    intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
                    intent.putExtra("android.speech.extra.LANGUAGE", Locale.getDefault().toLanguageTag());
                    intent.putExtra("android.speech.extra.PROMPT", fragment.getString(R.string.app_name));
                    try {
                        fragment.startActivityForResult(intent, 68);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(fragment.requireContext(),
                                fragment.getString(R.string.error),
                                Toast.LENGTH_SHORT).show();
                    }
                } else {
                    fragment.openSearchScreen();
                }
                break;
        }
    }
}
