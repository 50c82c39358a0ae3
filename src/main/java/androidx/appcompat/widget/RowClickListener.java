package androidx.appcompat.widget;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.driver.GoogleDriveItem;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.ListIPTVActivity;

import app.dialogs.DeviceDialog;
import drive.DriveItemCallback;
import drive.DriveItemViewHolder;
import model.NameDatePair;
import ui.adapter.IptvAdapter;

/**
 * The app's click dispatcher (merged into this package): mode selects the job, first and second
 * are what it works on.
 * Mode 4: a Drive row hands its item and the adapter's list to the adapter's DriveItemCallback.
 * Mode 5: the connect icon of a device row connects like a tap on the row.
 * Mode 6: a saved IPTV link opens its channel list.
 * Mode 7: a row of the supported-TV list closes that dialog.
 */
public final class RowClickListener implements View.OnClickListener {
    public final int mode;
    public final Object first;
    public final Object second;

    public RowClickListener(int mode, Object first, Object second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 4: {
                DriveItemViewHolder holder = (DriveItemViewHolder) first;
                DriveItemCallback callback = (DriveItemCallback) holder.adapter.context;
                if (callback != null) {
                    callback.onItemLoaded((GoogleDriveItem) second, holder.adapter.items);
                }
                break;
            }
            case 5:
                ((RecyclerView.ViewHolder) second).itemView.performClick();
                break;
            case 6: {
                IptvAdapter adapter = (IptvAdapter) first;
                Intent intent = new Intent(adapter.context, ListIPTVActivity.class);
                intent.putExtra("data_iptv", ((NameDatePair) second).name);
                adapter.context.startActivity(intent);
                break;
            }
            case 7:
                ((DeviceDialog) second).dismiss();
                break;
        }
    }
}
