/*
 * Handles taps on a playlist row of the casting screen: mode 0 removes the row, and any other mode
 * plays it. The row's index is read from the holder at click time, not from the stored position,
 * so it reflects moves and removals made since binding. Both paths reach CastMediaActivity through
 * the adapter's presenter.
 */
package ui.adapter;

import android.view.View;

import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.play.CastMediaActivity;

import model.VideoItem;
import cast.CastMediaPresenter;

public final class MediaClickListener implements View.OnClickListener {
    public final DragVideoViewHolder holder;
    public final VideoItem item;
    public final int position;
    public final int mode;

    public MediaClickListener(DragVideoViewHolder holder, VideoItem item, int position, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        final int mode = this.mode;
        final int i = this.holder.getAdapterPosition();
        final CastMediaPresenter presenter;
        final VideoItem item__ = this.item;
        final DragVideoViewHolder holder__ = this.holder;

        switch (mode) {
            case 0:
                presenter = holder__.adapter.presenter;

                try {
                    // The size check skips removal when the index is past the playlist's end; any
                    // exception is printed and the click ends there.
                    if (((CastMediaActivity) presenter.activity).playlist.size() > i) {
                        ((CastMediaActivity) presenter.activity).playlistAdapter.onItemDismissed(i);
                        ((CastMediaActivity) presenter.activity).playlistAdapter.notifyItemRemoved(i);
                        ((CastMediaActivity) presenter.activity).findCurrentIndex();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                break;
            default:
                presenter = holder__.adapter.presenter;
                final CastMediaActivity activity = (CastMediaActivity) presenter.activity;
                // The chosen row becomes currentIndex before its info is shown, and the bottom
                // sheet is then dismissed.
                activity.currentIndex = i;
                activity.showMediaInfo(activity.castType, item__.name, item__.path, item__.path);
                ((com.google.android.material.bottomsheet.BottomSheetDialog) presenter.bottomSheet).dismiss();
                break;
        }
    }
}
