/*
 * Runs a Google Drive files.list query on the calling thread and turns every match into a
 * GoogleDriveItem. first supplies the Drive client and second the query string; call never reads
 * kind. Paging repeats until the server returns no next page token, so the list covers all pages.
 * Any API failure leaves call as an exception, and no partial list is returned.
 */
package androidx.loader.content;

import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.driver.GoogleDriveItem;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import service.JobBuilder;

/**
 * The app's Drive query task (merged into this package). Kind 4: lists the files that match the
 * query (a Drive "q" string) with the Drive client of first, one GoogleDriveItem each, page by page.
 */
public final class DriveQueryTask implements Callable {
    public final int kind;
    public final Object first;
    public final Object second;

    public DriveQueryTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public ArrayList<GoogleDriveItem> call() throws Exception {
        JobBuilder service = (JobBuilder) first;
        ArrayList<GoogleDriveItem> items = new ArrayList<>();
        String pageToken = null;
        do {
            // Only the fields named here are returned, and the other getters yield null. The first
            // request sends a null token, which asks for the first page.
            FileList result = service.drive.files().list()
                    .setQ((String) second)
                    .setSpaces("drive")
                    .setFields("nextPageToken, files(id, name, mimeType, thumbnailLink, size)")
                    .setPageToken(pageToken)
                    .execute();
            // A page with no matches can leave getFiles null.
            if (result.getFiles() != null) {
                for (File file : result.getFiles()) {
                    GoogleDriveItem item = new GoogleDriveItem();
                    item.id = file.getId();
                    item.name = file.getName();
                    item.mimeType = file.getMimeType();
                    item.thumbnailLink = file.getThumbnailLink();
                    item.size = file.getSize();
                    items.add(item);
                }
            }
            // The token is null on the last page, which ends the loop. For example, 250 matches at
            // 100 per page take three requests.
            pageToken = result.getNextPageToken();
        } while (pageToken != null);
        return items;
    }
}
