/*
 * Holds one row of the supported-TV list. It looks up the thumbnail, name and description views
 * once, when the holder is created, and attaches a click listener to the whole row that receives
 * both this holder and the owning DeviceDialog.
 */
package app.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvarex.screenmirroring2.miracast.casttv.R;

public final class TvDeviceViewHolder extends RecyclerView.ViewHolder {

    public final DeviceDialog owner;
    public final ImageView thumbView;
    public final TextView nameView;
    public final TextView descriptionView;

    public TvDeviceViewHolder(DeviceDialog deviceDialog, View view) {
        super(view);
        this.owner = deviceDialog;
        // The item layout must contain these three ids; findViewById returns null for any that are
        // missing, leaving that field null.
        ImageView imageView = (ImageView) view.findViewById(R.id.img_thumb_tv);
        this.thumbView = imageView;
        TextView textView = (TextView) view.findViewById(R.id.television_name);
        this.nameView = textView;
        TextView textView2 = (TextView) view.findViewById(R.id.tivi_des);
        this.descriptionView = textView2;

        view.setOnClickListener(new androidx.appcompat.widget.RowClickListener(7, this, deviceDialog));

    }
}
