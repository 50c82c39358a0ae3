/*
 * Holds the single image view of an online photo row, looked up once when the holder is created.
 */
package ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvarex.screenmirroring2.miracast.casttv.R;

public final class OnlinePhotoViewHolder extends RecyclerView.ViewHolder {
    public final ImageView photoView;

    public OnlinePhotoViewHolder(View itemView) {
        super(itemView);
        this.photoView = (ImageView) itemView.findViewById(R.id.img_photo_online);
    }
}
