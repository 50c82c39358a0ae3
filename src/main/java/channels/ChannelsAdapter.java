package channels;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Base of a channel list adapter: the loaders replace items and then notify the adapter.
 */
public abstract class ChannelsAdapter extends RecyclerView.Adapter {
    public final ArrayList items = new ArrayList();
}
