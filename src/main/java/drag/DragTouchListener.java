package drag;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Touch listener of a row's drag handle. A press on the handle does not consume the event, so the
 * list's long-press drag takes over.
 */
public final class DragTouchListener implements View.OnTouchListener {
    public final Object adapter;
    public final RecyclerView.ViewHolder holder;

    public DragTouchListener(Object adapter, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }
}
