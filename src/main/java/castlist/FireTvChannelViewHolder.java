/*
 * Looks up the img_channel icon of a Fire TV channel row once, when the holder is created, and
 * keeps the adapter that created it.
 */
package castlist;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvarex.screenmirroring2.miracast.casttv.R;

import app.devices.DeviceAdapter;

/** Holds the icon of an item_channel_fire_tv row. */
public final class FireTvChannelViewHolder extends RecyclerView.ViewHolder {
    public final DeviceAdapter adapter;
    public final ImageView iconView;

    public FireTvChannelViewHolder(DeviceAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // The lookup runs once here, so binding a row can reuse iconView without searching the
        // view again.
        this.iconView = (ImageView) view.findViewById(R.id.img_channel);
    }
}
