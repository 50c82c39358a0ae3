/*
 * Finds a drag row's views once, when the holder is created, and keeps a link back to its adapter;
 * binding uses that link for the context, the selected title and the presenter. The drag handle is
 * looked up by the static dragHandleId as it stands when each holder is built.
 */
package ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvarex.screenmirroring2.miracast.casttv.R;

public final class DragVideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    public static int dragHandleId;
    public final DragVideoAdapter adapter;
    public final View dragHandle;

    public final TextView nameText;
    public final ImageView thumbnail;
    public final ImageView closeButton;
    public final RelativeLayout itemLayout;

    public DragVideoViewHolder(DragVideoAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.dragHandle = itemView.findViewById(dragHandleId);
        // Neither listener does anything, except that a long click returns true and so is
        // consumed; the adapter's bind replaces the click listener with a MediaClickListener.
        this.itemView.setOnClickListener(this);
        this.itemView.setOnLongClickListener(this);
        this.nameText = (TextView) itemView.findViewById(R.id.tv_name);
        this.thumbnail = (ImageView) itemView.findViewById(R.id.img_video_offline);
        this.closeButton = (ImageView) itemView.findViewById(R.id.imv_close);
        this.itemLayout = (RelativeLayout) itemView.findViewById(R.id.rl_item);
    }

    @Override
    public final void onClick(View view) {
    }


    @Override
    public final boolean onLongClick(View view) {
        return true;
    }
}
