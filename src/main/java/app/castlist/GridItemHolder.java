/*
 * Holds a row's swatch image and name label. Unlike the other two holders, the exposed image is
 * the icon_layout view, not icon_color.
 */
package app.castlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvarex.screenmirroring2.miracast.casttv.R;

public final class GridItemHolder extends RecyclerView.ViewHolder {
    public final ImageView iconColor;
    public final TextView nameText;

    public GridItemHolder(View view) {
        super(view);
        // Code that colours iconColor here paints the icon_layout view.
        this.iconColor = (ImageView) view.findViewById(R.id.icon_layout);
        ImageView colorView = (ImageView) view.findViewById(R.id.icon_color);
        this.nameText = (TextView) view.findViewById(R.id.tv_name);
    }
}
