// Stand-in for the DragRecyclerView library's com.wonshinhyo.dragrecyclerview.DragRecyclerView
// (the library is not served): a RecyclerView with its drag switches; called members only.
package com.wonshinhyo.dragrecyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class DragRecyclerView extends RecyclerView {
    private boolean longPressDragEnabled = true;
    private boolean swipeEnabled = true;

    public DragRecyclerView(Context context) {
        super(context);
    }

    public DragRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setLongPressDragEnabled(boolean enabled) {
        longPressDragEnabled = enabled;
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }
}
