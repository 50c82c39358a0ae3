/*
 * Passes each move of the resize dialog's seek bar to the fragment held by the click listener,
 * together with the text view that shows the factor.
 */
package androidx.mediarouter.app;

import android.widget.SeekBar;
import android.widget.TextView;

import app.mirror.ui.ResizePreferenceClickListener;

/**
 * Seek bar listener of the resize dialog: progress p shows and selects the factor p + 1 (tenths).
 */
public final class ZoomSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final ResizePreferenceClickListener listener;
    public final TextView textView;

    public ZoomSeekBarListener(ResizePreferenceClickListener listener, TextView textView) {
        this.listener = listener;
        this.textView = textView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The factor is shifted up by one, so progress 0 gives 1 and progress 9 gives 10. fromUser
        // is ignored, so changes made in code also update the text.
        listener.fragment.showZoomFactor(textView, progress + 1);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
