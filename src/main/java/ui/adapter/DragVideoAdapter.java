/*
 * Shows VideoItem rows with a thumbnail, name, close button and drag handle, and keeps the list in
 * order as rows are dragged or dismissed. Drag callbacks come in through the ItemTouchCallback and
 * ItemDragListener methods, which change items and then pass the event to dragListener when one is
 * set. Binding reads entries, while count and moves use items. The constructor gives both the same
 * list, so a move is seen by both. Clicks go to MediaClickListener, which reaches the screen
 * through presenter.
 */
package ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belvarex.screenmirroring2.miracast.casttv.R;
import com.wonshinhyo.dragrecyclerview.DragRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import drag.DragTouchListener;
import drag.ItemDragListener;
import drag.ItemTouchCallback;
import model.VideoItem;
import cast.CastMediaPresenter;

public final class DragVideoAdapter extends RecyclerView.Adapter implements ItemTouchCallback, ItemDragListener {
    public final Context context;
    public final Context hostContext;
    public final List items;
    public boolean touchEnabled = true;
    public CastMediaPresenter presenter;
    public ArrayList entries;
    public ItemDragListener dragListener;
    public DragRecyclerView recyclerView;
    public String selectedTitle;

    /**
     * entries first gets a new list and then the passed list, so it ends up sharing the list with
     * items; str becomes the title shown as selected.
     */
    public DragVideoAdapter(Context context, ArrayList arrayList, String str) {
        this.context = context;
        this.items = arrayList;
        this.entries = new ArrayList();
        this.selectedTitle = "";
        this.entries = arrayList;
        this.hostContext = context;
        this.selectedTitle = str;
    }


    @Override
    public final void onItemMoved(int oldPosition, int newPosition) {
        // Removing and then adding at the new index shifts the rows in between by one; the
        // RecyclerView is notified in onMove, not here.
        List list = this.items;
        list.add(newPosition, list.remove(oldPosition));
        ItemDragListener listener = this.dragListener;
        if (listener != null) {
            listener.onItemMoved(oldPosition, newPosition);
        }
    }

    @Override
    public final void onItemDismissed(int position) {
        // The row is removed and notified before dragListener hears of it, so the listener sees
        // the list already shortened.
        this.items.remove(position);
        notifyItemRemoved(position);
        ItemDragListener listener = this.dragListener;
        if (listener != null) {
            listener.onItemDismissed(position);
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final DragVideoViewHolder holder = (DragVideoViewHolder) viewHolder;
        final View dragHandle = holder.dragHandle;
        if (dragHandle != null && this.touchEnabled) {
            dragHandle.setOnTouchListener(new DragTouchListener(this, holder));
        }
        final VideoItem item = (VideoItem) entries.get(position);

        Glide.with(holder.adapter.hostContext).load(Uri.fromFile(new File(item.path))).into(holder.thumbnail);

        holder.nameText.setText(item.name);

        // A row is highlighted when its name matches selectedTitle, ignoring case; a null or empty
        // title highlights none.
        if (holder.adapter.selectedTitle != null && !holder.adapter.selectedTitle.isEmpty() && holder.adapter.selectedTitle.equalsIgnoreCase(item.name)) {
            holder.itemLayout.setBackground(holder.adapter.hostContext.getDrawable(R.drawable.bg_item_selected));
        } else {
            holder.itemLayout.setBackgroundColor(holder.adapter.hostContext.getResources().getColor(R.color.white));
        }
        // Mode 0 on the close button removes the row, and mode 1 on the row makes it the current
        // item. The listener reads getAdapterPosition at click time rather than using the position
        // bound here.
        holder.closeButton.setOnClickListener(new MediaClickListener(holder, item, position, 0));


        holder.itemView.setOnClickListener(new MediaClickListener(holder, item, position, 1));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new DragVideoViewHolder(this, LayoutInflater.from(this.context).inflate(R.layout.item_video_drag, viewGroup, false));
    }

    @Override
    public final void onMove(int from, int to) {
        // Forwards first, then notifyItemMoved animates the row; the list itself is reordered in
        // onItemMoved.
        ItemDragListener listener = this.dragListener;
        if (listener != null) {
            listener.onMove(from, to);
        }
        notifyItemMoved(from, to);
    }
}
