/*
 * Holds the views of one item_view row for DriveItemAdapter's type 0 mode, looked up once by id at
 * construction so binds don't repeat findViewById. The adapter toggles cardView and folderIcon
 * against each other depending on whether the item is an image.
 */
package drive;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.belvarex.screenmirroring2.miracast.casttv.R;

public final class DriveItemViewHolder extends RecyclerView.ViewHolder {

    public final DriveItemAdapter adapter;
    public final TextView nameText;
    public final ImageView thumbnail;
    public final TextView sizeText;
    public final ImageView folderIcon;
    public final CardView cardView;

    public DriveItemViewHolder(DriveItemAdapter driveItemAdapter, View view) {
        super(view);
        this.adapter = driveItemAdapter;
        this.cardView = view.findViewById(R.id.cv_border);
        this.folderIcon = view.findViewById(R.id.imvFolder);
        this.sizeText = view.findViewById(R.id.tvSize);
        this.thumbnail = view.findViewById(R.id.imvImage);
        this.nameText = view.findViewById(R.id.tvName);
    }

}
