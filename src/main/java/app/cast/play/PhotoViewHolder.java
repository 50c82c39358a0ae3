/*
 * Caches the RoundedImageView of one item_image cell and links back to its PhotoAdapter, so
 * ItemClickListener can reach the adapter's host.
 */
package app.cast.play;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.belvarex.screenmirroring2.miracast.casttv.R;

public final class PhotoViewHolder extends RecyclerView.ViewHolder {
    public final RoundedImageView imageView;
    public final PhotoAdapter adapter;

    public PhotoViewHolder(PhotoAdapter photoAdapter, View view) {
        super(view);
        this.adapter = photoAdapter;
        // R.id.imv must be a RoundedImageView in item_image, or this cast fails.
        this.imageView = (RoundedImageView) view.findViewById(R.id.imv);
    }
}
