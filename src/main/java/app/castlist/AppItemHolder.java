/*
 * Holds the views of one app row in the channel list: the colour swatch image and the name label,
 * both found by id in the inflated row layout.
 */
package app.castlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvarex.screenmirroring2.miracast.casttv.R;

public final class AppItemHolder extends RecyclerView.ViewHolder {
    public final ImageView iconColor;
    public final TextView nameText;

    public AppItemHolder(View view) {
        super(view);
        ImageView iconLayout = (ImageView) view.findViewById(R.id.icon_layout);
        // The adapter paints a random background colour on this swatch each time the row is bound.
        this.iconColor = (ImageView) view.findViewById(R.id.icon_color);
        this.nameText = (TextView) view.findViewById(R.id.tv_name);
    }
}
