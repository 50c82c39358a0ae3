/*
 * Holds a saved link row's name and date views. Marking the name view selected is what a
 * marquee-styled TextView needs before it scrolls a long name.
 */
package ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvarex.screenmirroring2.miracast.casttv.R;

public final class IptvLinkViewHolder extends RecyclerView.ViewHolder {
    public final TextView dateView;
    public final TextView nameView;
    public IptvLinkViewHolder(View itemView) {
        super(itemView);
        this.nameView = (TextView) itemView.findViewById(R.id.name_iptv);
        this.nameView.setSelected(true);
        this.dateView = (TextView) itemView.findViewById(R.id.date);
    }
}
