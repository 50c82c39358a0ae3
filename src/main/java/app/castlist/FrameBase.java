package app.castlist;

import androidx.fragment.app.Fragment;

/**
 * The ActionTarget of app rows: taps launch the app on the TV for this fragment.
 */
public class FrameBase implements ActionTarget {
    public final Fragment fragment;

    public FrameBase(Fragment fragment) {
        this.fragment = fragment;
    }
}
