/*
 * Binds VideoItem entries for local files into thumbnail cells in a CastMediaActivity. The adapter
 * creates LocalImageViewHolder cells from item_image and loads each file path through Glide as a
 * file Uri. It highlights the entry whose checked flag is set and attaches an ItemClickListener of
 * variant 0. That listener reaches the activity through host.target, so host must be set before
 * any click.
 */
package app.cast.play;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belvarex.screenmirroring2.miracast.casttv.R;

import app.dispatch.TaskAdapter;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import model.VideoItem;
import com.github.siyamed.shapeimageview.RoundedImageView;

public final class LocalImageAdapter extends RecyclerView.Adapter {
    /**
     * This is assigned from outside. On a click, ItemClickListener casts host.target to
     * CastMediaActivity.
     */
    public TaskAdapter host;
    public final Context context;
    public final List items;

    public LocalImageAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        LocalImageViewHolder localImageViewHolder = (LocalImageViewHolder) viewHolder;
        VideoItem videoItem = (VideoItem) this.items.get(position);
        localImageViewHolder.itemView.setOnClickListener(new ItemClickListener(localImageViewHolder, position, 0));
        // The highlight follows VideoItem.checked. MediaPagerAdapter.setItems sets this flag on
        // the first entry when local items are loaded.
        if (((VideoItem) localImageViewHolder.adapter.items.get(position)).checked) {
            int color = localImageViewHolder.adapter.context.getResources().getColor(R.color.color_main_v2);
            RoundedImageView borderedImageView = (RoundedImageView) localImageViewHolder.imageView;
            borderedImageView.setBorderColor(color);
            // The path is wrapped in a File and then a file Uri, so it must be a local file system
            // path. The border is set on every bind because cells are reused.
            Glide.with(localImageViewHolder.adapter.context).load(Uri.fromFile(new File(videoItem.path))).into(borderedImageView);
            return;
        }
        ((RoundedImageView) localImageViewHolder.imageView).setBorderColor(localImageViewHolder.adapter.context.getResources().getColor(R.color.transparent));
        Glide.with(localImageViewHolder.adapter.context).load(Uri.fromFile(new File(videoItem.path))).into(((RoundedImageView) localImageViewHolder.imageView));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LocalImageViewHolder(this, LayoutInflater.from(this.context).inflate(R.layout.item_image, parent, false));
    }
}
