/*
 * Holds a song row's name and artist views, both TextViewITG, found once when the holder is made;
 * the casts throw ClassCastException if the layout has another view type there.
 */
package ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belvarex.screenmirroring2.miracast.casttv.R;
import com.belvarex.screenmirroring2.miracast.casttv.ui.view.TextViewITG;

public final class SongViewHolder extends RecyclerView.ViewHolder {
    public final TextViewITG songNameView;
    public final TextViewITG artistView;

    public SongViewHolder(View itemView) {
        super(itemView);
        this.songNameView = (TextViewITG) itemView.findViewById(R.id.tv_song_name);
        this.artistView = (TextViewITG) itemView.findViewById(R.id.tv_artist);
    }
}
