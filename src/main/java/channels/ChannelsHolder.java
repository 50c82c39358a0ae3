package channels;

import android.app.Activity;
import android.view.View;

/**
 * A channel list on screen: the activity showing it, its adapter, and the progress view that is
 * hidden once a load has finished (or failed).
 */
public class ChannelsHolder {
    public Activity activity;
    public ChannelsAdapter adapter;
    public View progressView;
}
