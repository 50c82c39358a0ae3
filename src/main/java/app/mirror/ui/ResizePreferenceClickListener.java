/*
 * Opens a resize dialog with a seek bar when the resize preference is clicked. The text starts at
 * the stored factor, and the seek bar gets a ZoomSeekBarListener built from this object and the
 * text view. The Yes and No buttons go to ResizeDialogClickListener: Yes saves the fragment's
 * zoomFactor and No cancels. The fragment and preference fields are public so that listener can
 * reach them.
 */
package app.mirror.ui;

import android.app.AlertDialog;
import android.preference.Preference;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.mediarouter.app.ZoomSeekBarListener;

import com.belvarex.screenmirroring2.miracast.casttv.MyApplication;
import com.belvarex.screenmirroring2.miracast.casttv.R;

public class ResizePreferenceClickListener implements Preference.OnPreferenceClickListener {
    public final SettingsFragment fragment;
    public final Preference preference;

    public ResizePreferenceClickListener(SettingsFragment settingsFragment, Preference preference) {
        this.fragment = settingsFragment;
        this.preference = preference;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        View viewInflate = LayoutInflater.from(this.fragment.getActivity()).inflate(R.layout.pref_resize, (ViewGroup) null);
        TextView textView = viewInflate.findViewById(R.id.pref_resize_dialog_textView);
        // showZoomFactor also stores the value in fragment.zoomFactor, which must be set before
        // setProgress below reads it.
        this.fragment.showZoomFactor(textView, MyApplication.instance.sessionManager.resizeFactor);
        SeekBar seekBar = viewInflate.findViewById(R.id.pref_resize_dialog_seekBar);
        // The listener is attached before setProgress, so a progress change made by setProgress
        // already reaches it.
        seekBar.setOnSeekBarChangeListener(new ZoomSeekBarListener(this, textView));
        // Progress is one less than the factor, so factor 15 gives progress 14.
        seekBar.setProgress(this.fragment.zoomFactor - 1);
        new AlertDialog.Builder(this.fragment.getActivity()).setView(viewInflate).setCancelable(true).setIcon(R.drawable.ic_pref_resize_black_24dp).setTitle(R.string.pref_resize).setPositiveButton(android.R.string.yes, new ResizeDialogClickListener(this, 1)).setNegativeButton(android.R.string.no, new ResizeDialogClickListener(this, 0)).create().show();
        // Returning true marks the click as handled.
        return true;
    }
}
