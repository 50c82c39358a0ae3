/*
 * Caches the RoundedImageView of one item_image cell and links back to the DriveImageAdapter that
 * created it, so click handling can reach the adapter's host.
 */
package app.cast.play;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.belvarex.screenmirroring2.miracast.casttv.R;

public final class DriveImageViewHolder extends RecyclerView.ViewHolder {
    public final RoundedImageView imageView;
    public final DriveImageAdapter adapter;

    public DriveImageViewHolder(DriveImageAdapter driveImageAdapter, View view) {
        super(view);
        this.adapter = driveImageAdapter;
        // The item_image layout must give R.id.imv a RoundedImageView, or this cast fails as soon
        // as the holder is built.
        this.imageView = (RoundedImageView) view.findViewById(R.id.imv);
    }
}
