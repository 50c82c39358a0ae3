/*
 * Backs a RecyclerView in one of two fixed modes chosen by constructor. Type 0 binds
 * GoogleDriveItem rows into item_view layouts held by DriveItemViewHolder. Type 1 binds
 * IconTextItem rows into layout_hty through IconTextHolder. The items list is public and shared
 * with callers, who change its contents and then notify the adapter. Every mode reports the list
 * size as the count.
 */
package drive;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.belvarex.screenmirroring2.miracast.casttv.R;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.driver.GoogleDriveItem;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import app.items.IconTextHolder;
import app.items.IconTextItem;

public final class DriveItemAdapter extends RecyclerView.Adapter {



    /**
     * Elements must match the mode: GoogleDriveItem for type 0 and IconTextItem otherwise, or
     * binding fails on the cast.
     */
    public final List items;

    /**
     * Set to a Context by the two-argument constructor; DriverFileFragment replaces it with
     * another object, and nothing in this adapter reads it.
     */
    public Object context;
    public final int type;

    public DriveItemAdapter(Context context, ArrayList items) {
        this.type = 1;
        this.items = items;
        this.context = context;
    }

    public DriveItemAdapter(ArrayList items) {
        this.type = 0;
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        switch (this.type){

            default:
                return items.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.type){

            case 0:
                DriveItemViewHolder viewHolder = (DriveItemViewHolder) holder;
                GoogleDriveItem googleDriveItem = (GoogleDriveItem) this.items.get(position);
                String sizeLabel = "";
                String name = googleDriveItem.getName();

                viewHolder.nameText.setText(name);
                // Images show the bordered card and a size label; anything else swaps in the
                // folder icon.
                if (googleDriveItem.isImage()) {
                    viewHolder.cardView.setVisibility(View.VISIBLE);
                    viewHolder.folderIcon.setVisibility(View.GONE);
                    // A null size clears the size text for this bind.
                    if (googleDriveItem.getSize() != null) {
                        TextView textView = viewHolder.sizeText;
                        long size = googleDriveItem.getSize();

                        // Zero or negative sizes print a bare 0 with no unit, and log10 is never
                        // reached for them.
                        if (size <= 0) {
                            sizeLabel = "0";
                        } else {
                            try {
                                String[] sizeArray = {"B", "KB", "MB", "GB", "TB", "PB", "EB"};
                                // The unit index is the whole part of log base 1024 of the size.
                                // For example, 1536 bytes gives 3.186 / 3.010 = 1.058, which is
                                // index 1, then 1536 / 1024 = 1.5, formatted as 1.5 KB. 1023 bytes
                                // stays at index 0 as 1,023 B.
                                int sizeDigit = (int) (Math.log10(size) / Math.log10(1024.0));

                                sizeLabel = new DecimalFormat("#,##0.#").format(size / Math.pow(1024.0, sizeDigit)) + " " + sizeArray[sizeDigit];
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        textView.setText(sizeLabel);
                    } else {
                        viewHolder.sizeText.setText(sizeLabel);
                    }
                } else {
                    viewHolder.cardView.setVisibility(View.GONE);
                    viewHolder.folderIcon.setVisibility(View.VISIBLE);
                }
                ((RequestBuilder) Glide.with(viewHolder.itemView.getContext()).load(googleDriveItem.getThumbnailLink()).error(R.drawable.ic_folder)).into(viewHolder.thumbnail);
                viewHolder.itemView.setOnClickListener(new androidx.appcompat.widget.RowClickListener(4, viewHolder, googleDriveItem));
                return;
            default:

                IconTextHolder iconTextHolder = (IconTextHolder) holder;
                IconTextItem specialItem = (IconTextItem) items.get(position);
                int i = specialItem.iconRes;
                String title = specialItem.title;
                iconTextHolder.iconView.setImageResource(i);
                iconTextHolder.titleView.setText(title);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (this.type) {

            default:

                return new IconTextHolder(LayoutInflater.from(viewGroup
                        .getContext()).inflate(R.layout.layout_hty, viewGroup, false));
            case 0:
                return new DriveItemViewHolder(this,
                        LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_view, viewGroup, false));
        }
    }
}
