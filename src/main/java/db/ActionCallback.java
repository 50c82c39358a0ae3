package db;

import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.SearchTVActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.media.MediaFirstActivity;
import com.connectsdk.device.ConnectableDevice;

import java.util.ArrayList;

import screens.MediaListScreen;

/**
 * One callback for several screens; mode says which, and target is the object it works for:
 * 8 the TV search screen's device rows, 13 the audio list of MediaFirstActivity; 6 (AddIPTVActivity),
 * 9 (the promo dialog after a connection), 14, 15 and 16 only carry their target.
 */
public final class ActionCallback {
    public final Object target;
    public final int mode;

    public ActionCallback(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    /** A device row was tapped: the search screen connects that device. */
    public void connectDevice(ConnectableDevice device, ImageView statusView, ProgressBar progressBar) {
        ((SearchTVActivity) target).connectToDevice(device, statusView, progressBar);
    }

    /** The audio files were read; a non-empty list becomes the screen's item list, shown by its first tab. */
    public void onLoaded(ArrayList list) {
        if (list.size() > 0) {
            ((MediaFirstActivity) target).itemList = new ArrayList<>(list);
            Fragment page = ((MediaFirstActivity) target).getSupportFragmentManager().findFragmentByTag("f0");
            if (page instanceof MediaListScreen && page.getView() != null) {
                ((MediaListScreen) page).adapter.setItems(list);
            }
        }
    }

    public void onLoadFailed() {
    }
}
