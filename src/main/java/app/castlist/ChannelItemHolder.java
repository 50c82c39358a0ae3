/*
 * Holds the views of one channel row: the colour swatch image and the name label. These are looked
 * up by the same ids as the app row, so both share one row layout.
 */
package app.castlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvarex.screenmirroring2.miracast.casttv.R;

public final class ChannelItemHolder extends RecyclerView.ViewHolder {
    public final ImageView iconColor;
    public final TextView nameText;

    public ChannelItemHolder(View view) {
        super(view);
        ImageView iconLayout = (ImageView) view.findViewById(R.id.icon_layout);
        // Gets a random background colour from the adapter on each bind; the name comes from the
        // channel model.
        this.iconColor = (ImageView) view.findViewById(R.id.icon_color);
        this.nameText = (TextView) view.findViewById(R.id.tv_name);
    }
}
