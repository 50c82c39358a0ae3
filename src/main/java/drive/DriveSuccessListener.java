/*
 * Bridges Drive callbacks to DriverFileActivity: onItemLoaded hands the item and its list straight
 * to openDriveItem, and onSuccess only unpacks its result.
 */
package drive;

import android.util.Pair;

import com.google.android.gms.tasks.OnSuccessListener;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.driver.DriverFileActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.driver.GoogleDriveItem;

import java.util.List;

public final class DriveSuccessListener implements OnSuccessListener, DriveItemCallback {

    public final DriverFileActivity activity;

    public DriveSuccessListener(DriverFileActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onItemLoaded(GoogleDriveItem item, List list) {
        activity.openDriveItem(item, list);
    }

    @Override
    public final void onSuccess(Object obj) {
        // The result must be a Pair of two Strings; anything else throws ClassCastException on
        // these casts.
        Pair pair = (Pair) obj;
        int code = DriverFileActivity.defaultCode;
        String first = (String) pair.first;
        String second = (String) pair.second;
    }
}
