/*
 * Feeds a ViewPager with full-size image pages for one of three kinds of item, chosen by variant:
 * local VideoItem files, Google Drive items or online MediaFile photos. Each page inflates
 * item_slide_image, loads its image with Glide and is added to the container. The page view itself
 * is the key the pager tracks. setItems replaces the contents and flags the first entry as
 * selected. That flag drives the highlight in the matching thumbnail adapter when the same objects
 * are shown there.
 */
package app.cast.play;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.belvarex.screenmirroring2.miracast.casttv.R;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.driver.GoogleDriveItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import model.MediaFile;
import model.VideoItem;
import androidx.viewpager.widget.PagerAdapter;

public final class MediaPagerAdapter extends PagerAdapter {

    // 0: local files, 1: Google Drive items, otherwise online photos
    public final int variant;
    public final List items;

    /**
     * The list passed in is stored by reference, not copied, so setItems and clear change the
     * caller's list as well.
     */
    public MediaPagerAdapter(ArrayList items, int variant) {
        super();
        this.variant = variant;
        this.items = items;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // Every variant removes the page view the same way, because instantiateItem returns the
        // page view as the key object.
        switch (this.variant) {
            case 0:
                container.removeView((View) object);
                return;
            case 1:
                container.removeView((View) object);
                return;
            default:
                container.removeView((View) object);
                return;
        }
    }

    @Override
    public final int getCount() {
        // A null list counts as zero pages, so the pager shows nothing instead of throwing.
        switch (this.variant) {
            case 0: {
                List list = this.items;
                if (list != null) {
                    return list.size();
                }
                return 0;
            }
            case 1: {
                List list = this.items;
                if (list != null) {
                    return list.size();
                }
                return 0;
            }
            default: {
                List list = this.items;
                if (list != null) {
                    return list.size();
                }
                return 0;
            }
        }
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        switch (this.variant) {
            case 0: {
                View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_slide_image, container, false);
                // Local pages load the VideoItem path as a file Uri, and no error image is set for
                // them.
                Glide.with(container.getContext()).load(Uri.fromFile(new File(((VideoItem) this.items.get(position)).path))).into((ImageView) view.findViewById(R.id.imageView));
                container.addView(view);
                return view;
            }
            case 1: {
                View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_slide_image, container, false);
                ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
                // Drive pages get a link in which every "s220" is replaced by "s800". A link
                // without "s220" is loaded unchanged. If the image fails, ic_icon_default_tv is
                // shown.
                String thumbnailLink = ((GoogleDriveItem) this.items.get(position)).getThumbnailLink();
                // Ask for a larger thumbnail than the list size
                Glide.with(container.getContext()).load(thumbnailLink.contains("s220") ? thumbnailLink.replace("s220", "s800") : thumbnailLink).error(R.drawable.ic_icon_default_tv).into(imageView);
                container.addView(view);
                return view;
            }
            default: {
                View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_slide_image, container, false);
                // The MediaFile path is handed to Glide as a plain string, so it can be any
                // location Glide can load.
                Glide.with(container.getContext()).load(((MediaFile) this.items.get(position)).path).error(R.drawable.ic_icon_default_tv).into((ImageView) view.findViewById(R.id.imageView));
                container.addView(view);
                return view;
            }
        }
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        switch (this.variant) {
            case 0:
                // The key from instantiateItem is the view, so a page matches only its own view.
                return view.equals(object);
            case 1:
                return view.equals(object);
            default:
                return view.equals(object);
        }
    }

    /**
     * A null or empty list is ignored and the old pages stay. Otherwise the items are replaced,
     * the first new entry is flagged, and the pager is notified. For example, a list of three
     * photos leaves three pages, with entry 0 flagged as selected. The flag is set on the shared
     * object, so any adapter holding the same entry sees it.
     */
    public final void setItems(List list) {
        switch (this.variant) {
            case 0:
                if (list != null && list.size() > 0) {
                    this.items.clear();
                    this.items.addAll(list);
                    if (list.size() > 0) {
                        ((VideoItem) list.get(0)).checked = true;
                    }
                    notifyDataSetChanged();
                    break;
                }
                break;
            case 1:
                if (list != null && list.size() > 0) {
                    this.items.clear();
                    this.items.addAll(list);
                    if (list.size() > 0) {
                        ((GoogleDriveItem) list.get(0)).isSelected = true;
                    }
                    notifyDataSetChanged();
                    break;
                }
                break;
            default:
                if (list != null && list.size() > 0) {
                    this.items.clear();
                    this.items.addAll(list);
                    if (list.size() > 0) {
                        ((MediaFile) list.get(0)).selected = true;
                    }
                    notifyDataSetChanged();
                    break;
                }
                break;
        }
    }

    /**
     * Unlike setItems, this empties the list without calling notifyDataSetChanged.
     */
    public final void clear() {
        switch (this.variant) {
            case 0:
                this.items.clear();
                return;
            case 1:
                this.items.clear();
                return;
            default:
                this.items.clear();
                return;
        }
    }
}
