package app.remote;

import android.view.View;

import remote.RemoteKey;
import work.model.RemoteDelayHelper;

import java.util.HashMap;

public final class RemoteMacroListener implements View.OnClickListener {
    public final RemoteControlFragment fragment;
    public final int key;

    public RemoteMacroListener(RemoteControlFragment fragment, int key) {
        this.key = key;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        int key = this.key;
        RemoteControlFragment fragment = this.fragment;
        switch (key) {
            case 0:
                HashMap key9Lookup = RemoteKey.lookup;
                fragment.sendText("KEYCODE_9");
                break;
            case 1: // KEYCODE_PROG_RED
                HashMap redLookup = RemoteKey.lookup;
                fragment.sendText("KEYCODE_PROG_RED");
                break;
            case 2: // KEYCODE_PROG_GREEN
                HashMap greenLookup = RemoteKey.lookup;
                fragment.sendText("KEYCODE_PROG_GREEN");
                break;
            case 3: // KEYCODE_PROG_YELLOW
                HashMap yellowLookup = RemoteKey.lookup;
                fragment.sendText("KEYCODE_PROG_YELLOW");
                break;
            case 4: // KEYCODE_PROG_BLUE
                HashMap blueLookup = RemoteKey.lookup;
                fragment.sendText("KEYCODE_PROG_BLUE");
                break;
            case 5: // KEYCODE_VOLUME_UP
                HashMap volUpLookup = RemoteKey.lookup;
                fragment.sendText("KEYCODE_VOLUME_UP");
                break;
            case 6: // KEYCODE_VOLUME_DOWN
                HashMap volDownLookup = RemoteKey.lookup;
                fragment.sendText("KEYCODE_VOLUME_DOWN");
                break;
            case 7:
                RemoteDelayHelper.vibrate(fragment.requireContext(), 100);
                fragment.binding.remoteSamsung.mainPanel.setVisibility(View.GONE);
                fragment.binding.remoteSamsung.secondPanel.setVisibility(View.GONE);
                fragment.binding.remoteSamsung.thirdPanel.setVisibility(View.VISIBLE);
                break;
            case 8: // KEY_MENU
                HashMap menuLookup = RemoteKey.lookup;
                fragment.sendText("KEY_MENU");
                break;
            case 9: // KEYCODE_VOLUME_MUTE
                HashMap muteLookup = RemoteKey.lookup;
                fragment.sendText("KEYCODE_VOLUME_MUTE");
                break;
            case 10: // KEY_CH_LIST
                HashMap chListLookup = RemoteKey.lookup;
                fragment.sendText("KEY_CH_LIST");
                break;
            case 11: // KEY_APP_LIST
                HashMap appListLookup = RemoteKey.lookup;
                fragment.sendText("KEY_APP_LIST");
                break;
            case 12: // KEY_SOURCE
                HashMap sourceLookup = RemoteKey.lookup;
                fragment.sendText("KEY_SOURCE");
                break;
            case 13: // KEYCODE_MEDIA_RECORD
                HashMap recordLookup = RemoteKey.lookup;
                fragment.sendText("KEYCODE_MEDIA_RECORD");
                break;
            case 14: // KEYCODE_CHANNEL_UP
                HashMap chUpLookup = RemoteKey.lookup;
                fragment.sendText("KEYCODE_CHANNEL_UP");
                break;
            case 15: // KEYCODE_CHANNEL_DOWN
                HashMap chDownLookup = RemoteKey.lookup;
                fragment.sendText("KEYCODE_CHANNEL_DOWN");
                break;
            case 16: // KEYCODE_HOME
                HashMap homeLookup = RemoteKey.lookup;
                fragment.sendText("KEYCODE_HOME");
                break;
            case 17: // KEYCODE_POWER
                HashMap powerLookup = RemoteKey.lookup;
                fragment.sendText("KEYCODE_POWER");
                break;
            case 18: // VTOOLS
                HashMap vToolsLookup = RemoteKey.lookup;
                fragment.sendText("VTOOLS");
                break;
            case 19: // KEYCODE_INFO
                HashMap infoLookup = RemoteKey.lookup;
                fragment.sendText("KEYCODE_INFO");
                break;
            case 20: // KEYCODE_ESCAPE
                HashMap escLookup = RemoteKey.lookup;
                fragment.sendText("KEYCODE_ESCAPE");
                break;
            case 21: // KEYCODE_BACK
                HashMap backLookup = RemoteKey.lookup;
                fragment.sendText("KEYCODE_BACK");
                break;
            case 22: // KEYCODE_DPAD_LEFT
                HashMap leftLookup = RemoteKey.lookup;
                fragment.sendText("KEYCODE_DPAD_LEFT");
                break;
            case 23:
                RemoteDelayHelper.vibrate(fragment.requireContext(), 100);
                fragment.binding.remoteSony.pageOne.setVisibility(View.VISIBLE);
                fragment.binding.remoteSony.pageTwo.setVisibility(View.GONE);
                fragment.binding.remoteSony.pageThree.setVisibility(View.GONE);
                break;
            case 24:
                fragment.openApp("");
                break;
            case 25:
                fragment.openApp("");
                break;
            case 26:
                fragment.openApp("");
                break;
            case 27:
                fragment.openApp("");
                break;
            case 28:
                fragment.openApp("");
                break;
            default:
                fragment.openApp("");
                break;
        }
    }
}
