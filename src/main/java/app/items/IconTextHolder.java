/*
 * Looks up a row's icon and title views once, in the constructor, so binding code can set them
 * through the two final fields without searching the view tree again.
 */
package app.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvarex.screenmirroring2.miracast.casttv.R;

/**
 * Holds the icon and title views of one layout_hty row.
 */
public final class IconTextHolder extends RecyclerView.ViewHolder {
    public final ImageView iconView;
    public final TextView titleView;

    public IconTextHolder(View view) {
        super(view);
        this.iconView = view.findViewById(R.id.img_icon);
        this.titleView = view.findViewById(R.id.tv_name);
    }
}
