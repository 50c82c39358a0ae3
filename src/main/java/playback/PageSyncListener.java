/*
 * Keeps the thumbnail strip under the photo pager in step with it. On each page selection the page
 * index becomes the screen's currentIndex, and variant picks the list behind the adapter. Every
 * item's selection flag is then set, true only at that index, before the adapter redraws and the
 * strip scrolls to the page.
 */
package playback;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.driver.GoogleDriveItem;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.play.CastMediaActivity;

import java.util.List;

import app.cast.play.DriveImageAdapter;
import app.cast.play.LocalImageAdapter;
import app.cast.play.PhotoAdapter;
import model.MediaFile;
import model.VideoItem;

/**
 * Keeps the thumbnail strip in step with the photo pager: the shown page becomes the current
 * index, its thumbnail is the only one marked, and the strip scrolls to it. variant 0 is Drive,
 * 1 local, 2 online photos.
 */
public final class PageSyncListener implements ViewPager.OnPageChangeListener {
    public final CastMediaActivity activity;
    public final RecyclerView.Adapter adapter;
    public final LinearLayoutManager layoutManager;
    /**
     * 0 casts the adapter to DriveImageAdapter, 1 to LocalImageAdapter and any other value to
     * PhotoAdapter; an adapter of another class fails with ClassCastException on the first page
     * change.
     */
    public final int variant;

    public PageSyncListener(CastMediaActivity activity, RecyclerView.Adapter adapter, LinearLayoutManager layoutManager, int variant) {
        this.activity = activity;
        this.adapter = adapter;
        this.layoutManager = layoutManager;
        this.variant = variant;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.currentIndex = position;
        List items = variant == 0 ? ((DriveImageAdapter) adapter).items
                : variant == 1 ? ((LocalImageAdapter) adapter).items : ((PhotoAdapter) adapter).items;
        // Each item type keeps its flag under a different field name, so the loop tests the
        // runtime type, and items of any other type are left unchanged. With position 2 in a list
        // of 5, only index 2 ends up true.
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            if (item instanceof GoogleDriveItem) {
                ((GoogleDriveItem) item).isSelected = i == position;
            } else if (item instanceof VideoItem) {
                ((VideoItem) item).checked = i == position;
            } else if (item instanceof MediaFile) {
                ((MediaFile) item).selected = i == position;
            }
        }
        // The loop rewrote every item's flag, so the whole list is redrawn.
        adapter.notifyDataSetChanged();
        // Brings the chosen thumbnail into view without animating the scroll.
        layoutManager.scrollToPosition(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
