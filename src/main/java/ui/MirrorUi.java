package ui;

import androidx.fragment.app.Fragment;

/**
 * The screen that a ScreenRecorder updates when recording stops.
 */
public final class MirrorUi {
    public final Fragment fragment;

    public MirrorUi(Fragment fragment) {
        this.fragment = fragment;
    }
}
