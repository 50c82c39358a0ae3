/*
 * Lists IPTV entries in one of two layouts, picked once by viewType: 0 shows ChannelInfo rows, and
 * any other value shows saved links as NameDatePair rows. The items list must hold the type that
 * matches viewType, because binding casts each entry. Row clicks go to ClickDispatcher for
 * channels and to RowClickListener with the pair for links.
 */
package ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.belvarex.screenmirroring2.miracast.casttv.R;

import java.util.ArrayList;

import backnav.ClickDispatcher;
import base.BaseActivity;
import model.ChannelInfo;
import model.NameDatePair;

public final class IptvAdapter extends RecyclerView.Adapter {
    public final int viewType;
    public final Context context;
    public ArrayList items = new ArrayList();


    /**
     * Both branches store the same list and activity; the activity serves as the Context for
     * inflating and for Glide.
     */
    public IptvAdapter(BaseActivity baseActivity, int i, ArrayList arrayList) {
        this.viewType = i;
        switch (this.viewType) {
            case 0:
                this.items = arrayList;
                this.context = baseActivity;
                return;
            default:
                this.items = arrayList;
                this.context = baseActivity;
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
    public final void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int i1) {
        switch (this.viewType) {
            case 0:
                final IptvViewHolder channelHolder = (IptvViewHolder) baseViewHolder;
                final ChannelInfo channel = (ChannelInfo) this.items.get(i1);
                // For a channel, the entry's name goes into the date view and the name view is
                // cleared.
                channelHolder.dateView.setText(channel.name);
                channelHolder.nameView.setText(null);
                ((RequestBuilder) Glide.with(this.context).load((String) null).placeholder(R.drawable.ic_iptv_default)).into(channelHolder.thumbView);
                channelHolder.itemView.setOnClickListener(new ClickDispatcher(this, 9));
                break;
            default:
                final IptvLinkViewHolder holder = (IptvLinkViewHolder) baseViewHolder;
                final NameDatePair pair = (NameDatePair) this.items.get(i1);
                holder.dateView.setText(pair.date);
                holder.nameView.setText(pair.name);
                holder.itemView.setOnClickListener(new androidx.appcompat.widget.RowClickListener(6, this, pair));
        }
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (this.viewType) {
            case 0:
                return new IptvViewHolder(LayoutInflater.from(this.context).inflate(R.layout.layout_list_iptv, viewGroup, false));
            default:
                Context context = this.context;
                // viewType picks the layout here, so it must agree with the cast done in
                // onBindViewHolder.
                return new IptvLinkViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_item_iptv_link, viewGroup, false));
        }
    }
}
