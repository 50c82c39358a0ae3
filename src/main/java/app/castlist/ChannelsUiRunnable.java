package app.castlist;

import app.dispatch.TaskAdapter;

import com.belvarex.screenmirroring2.miracast.casttv.models.ModelChannelsSamsungModel;

/**
 * Runs on the UI thread once the TV's channel list has been read. Kind 1: host is the TaskAdapter
 * whose target is the ChannelsFragment, and value is the parsed list (null when the JSON did not
 * parse), which the fragment then shows.
 */
public final class ChannelsUiRunnable implements Runnable {
    public final int kind;
    public final Object host;
    public final Object value;

    public ChannelsUiRunnable(int kind, Object host, Object value) {
        this.kind = kind;
        this.host = host;
        this.value = value;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 1:
                ((ChannelsFragment) ((TaskAdapter) this.host).target).showChannels((ModelChannelsSamsungModel) this.value);
                return;
            default:
                return;
        }
    }
}
