/*
 * Holds the views of one video-format row, namely the thumbnail, quality, name and format, each
 * found by id once when the holder is created. Binding can then fill them without searching the
 * layout again, and an id missing from the layout leaves that field null.
 */
package ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvarex.screenmirroring2.miracast.casttv.R;

public final class YoutubeViewHolder extends RecyclerView.ViewHolder {
    public final ImageView thumbnailView;
    public final TextView qualityView;
    public final TextView nameView;
    public final TextView formatView;

    public YoutubeViewHolder(View itemView) {
        super(itemView);
        this.thumbnailView = (ImageView) itemView.findViewById(R.id.imv_itemYoutubeThumbnail);
        this.qualityView = (TextView) itemView.findViewById(R.id.tv_itemYoutubeQuality);
        this.nameView  = (TextView) itemView.findViewById(R.id.tv_itemYoutubeName);
        this.formatView = (TextView) itemView.findViewById(R.id.tv_itemYoutubeFormat);
    }
}
