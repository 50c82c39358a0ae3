package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import logging.Logger2;

/** Receives the system clock and time zone changes while the platform runs. */
public final class TimeChangeReceiver extends BroadcastReceiver {
    public final int kind;

    public TimeChangeReceiver(int kind) {
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger2.info("TimeChangeListener", "onReceive intent : " + intent.getAction(), null);
    }
}
