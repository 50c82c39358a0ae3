/*
 * Holds one offline video row's thumbnail, name and time views, found once when the holder is
 * made, so binding need not search the layout again.
 */
package ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvarex.screenmirroring2.miracast.casttv.R;

public final class OfflineVideoViewHolder extends RecyclerView.ViewHolder {

    public final ImageView thumbnail;
    public final TextView nameView;
    public final TextView timeView;

    public OfflineVideoViewHolder(View itemView) {
        super(itemView);
        this.thumbnail = (ImageView) itemView.findViewById(R.id.img_video_offline);
        this.nameView  = (TextView) itemView.findViewById(R.id.tv_name);
        this.timeView = (TextView) itemView.findViewById(R.id.tv_time);
    }
}
