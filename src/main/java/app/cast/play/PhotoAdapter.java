/*
 * Binds online MediaFile photos into thumbnail cells for a CastMediaActivity. The adapter creates
 * PhotoViewHolder cells from item_image and loads each photo path with Glide, with a fallback
 * image. It highlights the entry whose selected flag is set and attaches an ItemClickListener of
 * variant 2. That listener reaches the activity through host.activity, so host must be set before
 * any click.
 */
package app.cast.play;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belvarex.screenmirroring2.miracast.casttv.R;

import java.util.ArrayList;
import java.util.List;
import model.MediaFile;
import com.github.siyamed.shapeimageview.RoundedImageView;

public final class PhotoAdapter extends RecyclerView.Adapter {
    /**
     * This is assigned from outside, not by the constructor. ItemClickListener reads host.activity
     * on a click.
     */
    public ActivityConsumer host;
    public final Context context;
    public final List items;

    public PhotoAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PhotoViewHolder photoViewHolder = (PhotoViewHolder) viewHolder;
        // Variant 2 falls into the listener's default branch, which reads ManagerDataPlay's online
        // photo list at this position.
        ItemClickListener itemClickListener = new ItemClickListener(photoViewHolder, position, 2);
        MediaFile mediaFile = (MediaFile) this.items.get(position);
        photoViewHolder.itemView.setOnClickListener(itemClickListener);
        // The selected flag is the one MediaPagerAdapter.setItems sets on the first entry. The
        // border is reset on every bind because RecyclerView reuses cells.
        if (((MediaFile) photoViewHolder.adapter.items.get(position)).selected) {
            int color = photoViewHolder.adapter.context.getResources().getColor(R.color.color_main);
            RoundedImageView borderedImageView = (RoundedImageView) photoViewHolder.imageView;
            borderedImageView.setBorderColor(color);
            // A photo that fails to load is replaced by ic_icon_default_tv.
            Glide.with(photoViewHolder.adapter.context).load(mediaFile.path).error(R.drawable.ic_icon_default_tv).into((RoundedImageView) photoViewHolder.imageView);
            return;
        }
        ((RoundedImageView) photoViewHolder.imageView).setBorderColor(photoViewHolder.adapter.context.getResources().getColor(R.color.transparent));
        Glide.with(photoViewHolder.adapter.context).load(mediaFile.path).error(R.drawable.ic_icon_default_tv).into(((RoundedImageView) photoViewHolder.imageView));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PhotoViewHolder(this, LayoutInflater.from(this.context).inflate(R.layout.item_image, parent, false));
    }
}
