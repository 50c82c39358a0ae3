/*
 * Binds Google Drive items into thumbnail cells for the strip in a CastMediaActivity. The adapter
 * creates DriveImageViewHolder cells from item_image and loads each thumbnail link with Glide. It
 * marks the selected item with a border and attaches an ItemClickListener of variant 1 to each
 * cell. That listener reaches the activity through host, so host must be set before any cell is
 * clicked.
 */
package app.cast.play;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belvarex.screenmirroring2.miracast.casttv.R;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.driver.GoogleDriveItem;

import java.util.ArrayList;
import java.util.List;
import com.github.siyamed.shapeimageview.RoundedImageView;

public final class DriveImageAdapter extends RecyclerView.Adapter {
    /**
     * This is not set by the constructor. ItemClickListener reads host.activity on a click, so it
     * has to be assigned before the list is clickable.
     */
    public ActivityConsumer host;
    public final Context context;
    public final List items;

    public DriveImageAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        DriveImageViewHolder driveImageViewHolder = (DriveImageViewHolder) viewHolder;
        // Variant 1 makes the listener cast the holder to DriveImageViewHolder and read the Drive
        // list kept by ManagerDataPlay at the clicked position.
        ItemClickListener itemClickListener = new ItemClickListener(driveImageViewHolder, position, 1);
        GoogleDriveItem googleDriveItem = (GoogleDriveItem) this.items.get(position);
        driveImageViewHolder.itemView.setOnClickListener(itemClickListener);
        // Both branches set a border colour on every bind because RecyclerView reuses cells.
        // Without the transparent branch, a cell that once showed the selected item would keep its
        // highlight when rebound to another item.
        if (((GoogleDriveItem) driveImageViewHolder.adapter.items.get(position)).isSelected) {
            int color = driveImageViewHolder.adapter.context.getResources().getColor(R.color.color_main);
            RoundedImageView borderedImageView = (RoundedImageView) driveImageViewHolder.imageView;
            borderedImageView.setBorderColor(color);
            // When the thumbnail link fails to load, ic_icon_default_tv is shown in its place.
            Glide.with(driveImageViewHolder.adapter.context).load(googleDriveItem.getThumbnailLink()).error(R.drawable.ic_icon_default_tv).into((RoundedImageView) driveImageViewHolder.imageView);
            return;
        }
        ((RoundedImageView) driveImageViewHolder.imageView).setBorderColor(driveImageViewHolder.adapter.context.getResources().getColor(R.color.transparent));
        Glide.with(driveImageViewHolder.adapter.context).load(googleDriveItem.getThumbnailLink()).error(R.drawable.ic_icon_default_tv).into(((RoundedImageView) driveImageViewHolder.imageView));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DriveImageViewHolder(this, LayoutInflater.from(this.context).inflate(R.layout.item_image, parent, false));
    }
}
