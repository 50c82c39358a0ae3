/*
 * Shows either installed TV apps or TV channels in a RecyclerView, chosen once by the viewType
 * passed to the constructor. Each bind gives the row a random swatch colour, sets its name and
 * attaches an ItemClickListener. That listener reads the adapter's host to decide what a tap does.
 * Items are replaced in place through setItems, which refreshes the whole list.
 */
package app.castlist;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.connectsdk.core.AppInfo;
import com.belvarex.screenmirroring2.miracast.casttv.R;
import com.belvarex.screenmirroring2.miracast.casttv.models.ChannelsModel;

import java.util.ArrayList;
import java.util.Random;

public final class ChannelListAdapter extends RecyclerView.Adapter {
    /**
     * Palette for the row swatch. Each bind draws one entry at random, so a row can change colour
     * when it is rebound after scrolling.
     */
    public final String[] colors;
    public final Context context;
    /**
     * Set from outside the adapter. It is cast to ChannelsHost for channel rows and to
     * ActionTarget for app rows; while it is null, taps do nothing.
     */
    public Object host;
    public final ArrayList items;
    // 0: list of AppInfo, otherwise list of ChannelsModel
    public final int viewType;

    /**
     * The list is kept by reference, not copied, so setItems and the caller share the same
     * ArrayList.
     */
    public ChannelListAdapter(Context context, int i, ArrayList items) {
        this.colors = new String[]{"#D10143", "#2196F3", "#2CB4F1", "#D91BFA", "#B40039", "#FFC107", "#FF9800", "#FF5722", "#2FF837", "#14D5ED", "#87EC13"};
        this.viewType = i;
        if (i != 1) {
            this.context = context;
            this.items = items;
        } else {
            this.context = context;
            this.items = items;
        }
    }

    /**
     * Empties the held list, then copies in the new entries, so the adapter's list object never
     * changes. One full notifyDataSetChanged redraws every row.
     */
    public final void setItems(ArrayList list) {
        switch (this.viewType) {
            case 0:
                this.items.clear();
                this.items.addAll(list);
                notifyDataSetChanged();
                return;
            default:
                this.items.clear();
                this.items.addAll(list);
                notifyDataSetChanged();
                return;
        }
    }

    @Override
    public final int getItemCount() {
        switch (this.viewType) {
            case 0:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        switch (this.viewType) {
            case 0:
                AppItemHolder appItemHolder = (AppItemHolder) viewHolder;
                AppInfo appInfo = (AppInfo) this.items.get(i);
                // For example, nextInt(11) returning 1 picks "#2196F3", which parseColor turns
                // into an opaque colour int.
                appItemHolder.iconColor.setBackgroundColor(Color.parseColor(this.colors[new Random().nextInt(this.colors.length)]));
                appInfo.getName();
                appInfo.getId();
                appItemHolder.nameText.setText(appInfo.getName());
                // App rows pass listener mode 1, so the tap goes to the app-launch branch; adapter
                // type 0 maps to listener mode 1.
                appItemHolder.itemView.setOnClickListener(new ItemClickListener(this, i, appInfo, 1));
                return;
            default:
                ChannelItemHolder channelItemHolder = (ChannelItemHolder) viewHolder;
                ChannelsModel channelsModel = (ChannelsModel) this.items.get(i);
                channelItemHolder.iconColor.setBackgroundColor(Color.parseColor(this.colors[new Random().nextInt(this.colors.length)]));
                channelsModel.getName();
                channelsModel.getAppId();
                channelItemHolder.nameText.setText(channelsModel.getName());
                // Channel rows pass mode 0, which selects the listener's channel branch.
                channelItemHolder.itemView.setOnClickListener(new ItemClickListener(this, i, channelsModel, 0));
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The holder type is chosen by the adapter's own viewType, not the view-type argument.
        // Both cases inflate the same row layout.
        switch (this.viewType) {
            case 0:
                return new AppItemHolder(LayoutInflater.from(this.context).inflate(R.layout.item_channel_lg, viewGroup, false));
            default:
                return new ChannelItemHolder(LayoutInflater.from(this.context).inflate(R.layout.item_channel_lg, viewGroup, false));
        }
    }
}
