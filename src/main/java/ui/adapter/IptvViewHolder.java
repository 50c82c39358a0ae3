/*
 * Holds a channel row's thumbnail, name and date views, each found by id once per holder. The name
 * view is marked selected, which a marquee-styled TextView needs before it scrolls; IptvAdapter
 * fills the date view with the channel name.
 */
package ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvarex.screenmirroring2.miracast.casttv.R;

public final class IptvViewHolder extends RecyclerView.ViewHolder {


    public final ImageView thumbView;
    public final TextView dateView;
    public final TextView nameView;
    public IptvViewHolder(View itemView) {
        super(itemView);
        this.nameView = (TextView) itemView.findViewById(R.id.tv_name_iptv);
        this.nameView.setSelected(true);
        this.dateView = (TextView) itemView.findViewById(R.id.tv_date);
        this.thumbView = (ImageView) itemView.findViewById(R.id.img_thumb_video);
    }
}
