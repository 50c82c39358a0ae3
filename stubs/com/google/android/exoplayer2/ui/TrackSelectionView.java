// Stand-in for ExoPlayer UI's TrackSelectionView (ExoPlayer is not served from Maven Central):
// only the members that the app's click dispatcher calls.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;

public class TrackSelectionView extends LinearLayout {
    public View disableView;
    public View defaultView;
    public boolean isDisabled;
    /** Per-renderer track overrides, keyed by renderer index. */
    public final SparseArray<Object> overrides = new SparseArray<>();

    public TrackSelectionView(Context context) {
        super(context);
    }

    /** Shows the disable/default state as checked. */
    public void updateViewStates() {
        if (disableView != null) {
            disableView.setSelected(isDisabled);
        }
        if (defaultView != null) {
            defaultView.setSelected(!isDisabled && overrides.size() == 0);
        }
    }
}
