package app.remote;

import android.content.Context;

import com.wellevio.core.KeypressKeyValues;
import input.RepeatingKeyAction;

public final class RepeatingKeyPressHandler extends RepeatingKeyAction {
    public final int mode;
    public final RemoteControlFragment fragment;

    public RepeatingKeyPressHandler(RemoteControlFragment remoteControlFragment, Context context, int mode) {
        super(context);
        this.mode = mode;
        this.fragment = remoteControlFragment;
    }

    @Override // input.RepeatingKeyAction
    public final void pressDown() {
        switch (this.mode) {
            case 0:
                fragment.sendText("KEYCODE_DPAD_DOWN");
                return;
            case 1:
                fragment.launchSearch("input keyevent 20");
                return;
            case 2:
                fragment.openApp("");
                return;
            default:
                fragment.sendKeypress(KeypressKeyValues.DOWN);
                return;
        }
    }

    @Override // input.RepeatingKeyAction
    public final void pressLeft() {
        switch (this.mode) {
            case 0:
                fragment.sendText("KEYCODE_DPAD_LEFT");
                return;
            case 1:
                fragment.launchSearch("input keyevent 21");
                return;
            case 2:
                fragment.openApp("");
                return;
            default:
                fragment.sendKeypress(KeypressKeyValues.LEFT);
                return;
        }
    }

    @Override // input.RepeatingKeyAction
    public final void pressSelect() {
        switch (this.mode) {
            case 0:
                fragment.sendText("KEYCODE_ENTER");
                return;
            case 1:
                fragment.launchSearch("input keyevent 23");
                return;
            case 2:
                fragment.openApp("");
                return;
            default:
                fragment.sendKeypress(KeypressKeyValues.SELECT);
                return;
        }
    }

    @Override // input.RepeatingKeyAction
    public final void pressRight() {
        switch (this.mode) {
            case 0:
                fragment.sendText("KEYCODE_DPAD_RIGHT");
                return;
            case 1:
                fragment.launchSearch("input keyevent 22");
                return;
            case 2:
                fragment.openApp("");
                return;
            default:
                fragment.sendKeypress(KeypressKeyValues.RIGHT);
                return;
        }
    }

    @Override // input.RepeatingKeyAction
    public final void pressUp() {
        switch (this.mode) {
            case 0:
                fragment.sendText("KEYCODE_DPAD_UP");
                return;
            case 1:
                fragment.launchSearch("input keyevent 19");
                return;
            case 2:
                fragment.openApp("");
                return;
            default:
                fragment.sendKeypress(KeypressKeyValues.UP);
                return;
        }
    }
}
