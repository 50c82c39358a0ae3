/*
 * Caches the RoundedImageView of one item_image cell and links back to its LocalImageAdapter,
 * which ItemClickListener uses to reach the adapter's host.
 */
package app.cast.play;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.belvarex.screenmirroring2.miracast.casttv.R;

public final class LocalImageViewHolder extends RecyclerView.ViewHolder {
    public final RoundedImageView imageView;
    public final LocalImageAdapter adapter;

    public LocalImageViewHolder(LocalImageAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // The cast requires R.id.imv in item_image to be a RoundedImageView.
        this.imageView = (RoundedImageView) view.findViewById(R.id.imv);
    }
}
