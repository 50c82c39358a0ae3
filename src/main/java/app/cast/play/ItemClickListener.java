/*
 * Handles a click on a thumbnail cell in one of three adapters, chosen by variant. Each branch
 * finds the CastMediaActivity through the holder's adapter and its host, and stores the clicked
 * position as currentIndex. It then moves the activity's image pager to that page and passes the
 * item's texts to showMediaInfo. The texts are read from the matching ManagerDataPlay list, not
 * from the adapter. For this reason, the adapter's items and that list must hold the same entries
 * in the same order.
 */
package app.cast.play;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.connectsdk.ManagerDataPlay;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.driver.GoogleDriveItem;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.play.CastMediaActivity;

import model.MediaFile;
import model.VideoItem;

public final class ItemClickListener implements View.OnClickListener {

    // 0: local files, 1: Google Drive items, otherwise online photos
    public final int variant;
    public final RecyclerView.ViewHolder holder;
    /**
     * This is captured when the cell is bound. If items change without a rebind, a click uses this
     * stored index and not the cell's current place.
     */
    public final int position;

    public ItemClickListener(RecyclerView.ViewHolder viewHolder, int position, int variant) {
        this.variant = variant;
        this.holder = viewHolder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0: {
                // The holder must be a LocalImageViewHolder here, and the adapter's TaskAdapter
                // host must hold the CastMediaActivity in target, or the casts throw
                // ClassCastException.
                CastMediaActivity activity = (CastMediaActivity) ((LocalImageViewHolder) this.holder).adapter.host.target;
                int index = this.position;
                activity.currentIndex = index;
                activity.imagePager.setCurrentItem(index);
                // Source and path are read at currentIndex, which was just set to the clicked
                // position. The path is passed twice, as the third and the fourth argument of
                // showMediaInfo.
                String source = ((VideoItem) ManagerDataPlay.getInstance().getListMedia().get(activity.currentIndex)).source;
                String path = ((VideoItem) ManagerDataPlay.getInstance().getListMedia().get(activity.currentIndex)).path;
                activity.showMediaInfo(activity.castType, source, path, ((VideoItem) ManagerDataPlay.getInstance().getListMedia().get(activity.currentIndex)).path);
                return;
            }
            case 1: {
                CastMediaActivity activity = ((DriveImageViewHolder) this.holder).adapter.host.activity;
                int index = this.position;
                activity.currentIndex = index;
                activity.imagePager.setCurrentItem(index);
                // For a Drive item, the name serves as the title. The thumbnail link is passed
                // both as the third and as the fourth argument.
                String name = ((GoogleDriveItem) ManagerDataPlay.getInstance().getListDriver().get(activity.currentIndex)).getName();
                String thumbnailLink = ((GoogleDriveItem) ManagerDataPlay.getInstance().getListDriver().get(activity.currentIndex)).getThumbnailLink();
                activity.showMediaInfo(activity.castType, name, thumbnailLink, ((GoogleDriveItem) ManagerDataPlay.getInstance().getListDriver().get(activity.currentIndex)).getThumbnailLink());
                return;
            }
            default: {
                // Any variant other than 0 or 1 lands here, so the holder must be a
                // PhotoViewHolder, as PhotoAdapter provides with variant 2.
                CastMediaActivity activity = ((PhotoViewHolder) this.holder).adapter.host.activity;
                int index = this.position;
                activity.currentIndex = index;
                activity.imagePager.setCurrentItem(index);
                // Online photos pass name, url and path as three separate values, unlike the other
                // two branches, which repeat one value.
                String name = ((MediaFile) ManagerDataPlay.getInstance().getListPhotoOnl().get(activity.currentIndex)).name;
                String url = ((MediaFile) ManagerDataPlay.getInstance().getListPhotoOnl().get(activity.currentIndex)).url;
                String path = ((MediaFile) ManagerDataPlay.getInstance().getListPhotoOnl().get(activity.currentIndex)).path;
                activity.showMediaInfo(activity.castType, name, url, path);
                return;
            }
        }
    }
}
