/*
 * Handles drag-and-drop events on a CastMediaActivity playlist. After an item is moved or
 * dismissed, it asks the activity to find the index of the current item again. A dismissal also
 * refreshes the whole playlist adapter before that search.
 */
package app.cast.play;

import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.play.CastMediaActivity;

import drag.ItemDragListener;

public final class AdapterDataObserver implements ItemDragListener {

    public final CastMediaActivity activity;

    public AdapterDataObserver(CastMediaActivity activity) {
        this.activity = activity;
    }

    /**
     * Moves reported during the drag are ignored, so only the completed move in onItemMoved and a
     * dismissal change any state.
     */
    @Override
    public final void onMove(int from, int to) {
    }

    @Override
    public final void onItemMoved(int oldPosition, int newPosition) {
        this.activity.findCurrentIndex();
    }

    @Override
    public final void onItemDismissed(int position) {
        CastMediaActivity activity = this.activity;
        activity.playlistAdapter.notifyDataSetChanged();
        activity.findCurrentIndex();
    }
}
