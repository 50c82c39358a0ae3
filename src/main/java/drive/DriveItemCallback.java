/*
 * Receives a GoogleDriveItem with an accompanying list; DriveSuccessListener forwards both to the
 * activity.
 */
package drive;

import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.driver.GoogleDriveItem;

import java.util.List;

public interface DriveItemCallback {

    public void onItemLoaded(GoogleDriveItem item, List children);
}
