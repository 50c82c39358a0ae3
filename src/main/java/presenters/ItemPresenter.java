package presenters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvarex.screenmirroring2.miracast.casttv.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import action.ItemActionListener;
import model.MediaFile;
import model.VideoItem;

/**
 * Grid adapter of MediaFile or VideoItem items: each cell shows the thumbnail (path, else url) and the name,
 * and a tap reports its position to actionListener. The type tells the lists apart (0 device
 * photos, 1 videos, 4 online photos); all share one cell layout.
 */
public final class ItemPresenter extends RecyclerView.Adapter<ItemPresenter.Holder> {
    public final Context context;
    public final ArrayList items;
    public final ItemActionListener actionListener;
    public final int type;

    public ItemPresenter(Context context, ArrayList items, ItemActionListener actionListener, int type) {
        this.context = context;
        this.items = items;
        this.actionListener = actionListener;
        this.type = type;
    }

    /** Shows the given items in place of the current ones. */
    public void updateList(ArrayList list) {
        ArrayList copy = new ArrayList(list);
        items.clear();
        items.addAll(copy);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_media_presenter, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The device's photos and videos (types 0 and 1) are VideoItems, online photos MediaFiles.
        Object item = items.get(position);
        MediaFile file = item instanceof MediaFile ? (MediaFile) item : null;
        holder.nameView.setText(file != null ? file.name : ((VideoItem) item).name);
        Glide.with(holder.itemView.getContext()).load(file == null ? ((VideoItem) item).path : file.path != null ? file.path : file.url).into(holder.thumbView);
        holder.itemView.setOnClickListener(view -> {
            if (actionListener != null) {
                actionListener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView thumbView;
        public final TextView nameView;

        public Holder(View view) {
            super(view);
            thumbView = view.findViewById(R.id.iv_thumb);
            nameView = view.findViewById(R.id.tv_media_name);
        }
    }
}
