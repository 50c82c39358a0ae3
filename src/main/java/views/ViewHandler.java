package views;

import android.view.View;
import android.widget.FrameLayout;

/** Puts a view into a frame. */
public class ViewHandler {
    public void addToFrame(View view, FrameLayout frame) {
        frame.addView(view);
    }
}
