/*
 * Resolves a shared URI to a readable file path off the main thread and hands a one-item list to
 * the DeviceMediaListener. doInBackground tries a file-scheme path first, then the provider's
 * display name and "_data" column. When no readable path results, it copies the stream into the
 * cache. onPostExecute maps a null result to onNoResult and any list to onItemsLoaded.
 */
package handlers;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import listeners.DeviceMediaListener;
import model.VideoItem;

/**
 * Turns a file shared from another app into a one-item list for casting. A content URI without a
 * file path is copied into the app's cache, so the local media server can serve it.
 */
public final class MediaLoadTask extends AsyncTask<Void, Void, ArrayList> {
    public final Context context;
    public final Activity activity;
    public final DeviceMediaListener callback;
    public final Uri uri;

    public MediaLoadTask(Context context, Activity activity, DeviceMediaListener callback, Uri uri) {
        this.context = context;
        this.activity = activity;
        this.callback = callback;
        this.uri = uri;
    }

    @Override
    public ArrayList doInBackground(Void[] voids) {
        ArrayList list = new ArrayList();
        // A null URI gives an empty list rather than null, so the listener gets onItemsLoaded with
        // no items.
        if (uri == null) {
            return list;
        }
        try {
            String name = uri.getLastPathSegment();
            // Only file: URIs carry a usable path directly; any other scheme goes through the
            // content resolver below.
            String path = "file".equals(uri.getScheme()) ? uri.getPath() : null;
            if (path == null) {
                try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
                    if (cursor != null && cursor.moveToFirst()) {
                        int nameColumn = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                        int dataColumn = cursor.getColumnIndex("_data");
                        // The display name replaces the last path segment only when the column
                        // exists and its value is non-null.
                        if (nameColumn >= 0 && cursor.getString(nameColumn) != null) {
                            name = cursor.getString(nameColumn);
                        }
                        if (dataColumn >= 0) {
                            path = cursor.getString(dataColumn);
                        }
                    }
                }
            }
            // This also catches a path that exists but cannot be read, so the copy gives a path
            // the app itself can open.
            if (path == null || !new File(path).canRead()) {
                // Slashes and spaces become underscores, so "my clip/a.mp4" becomes
                // "shared_my_clip_a.mp4". Sharing another file with the same name overwrites the
                // earlier copy.
                File copy = new File(context.getCacheDir(), "shared_" + (name == null ? "media" : name.replace('/', '_').replace(' ', '_')));
                try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
                    byte[] buffer = new byte[64 * 1024];
                    int read;
                    // Copies in 64 KiB chunks until read returns -1. A null stream from
                    // openInputStream throws here and ends in the catch.
                    while ((read = in.read(buffer)) > 0) {
                        out.write(buffer, 0, read);
                    }
                }
                path = copy.getAbsolutePath();
            }
            // name fills both of the first two VideoItem arguments. It may still be null when the
            // URI has no last segment and no display name.
            list.add(new VideoItem(name, name, path));
        } catch (Exception e) {
            e.printStackTrace();
            // Null, not an empty list, signals failure to onPostExecute.
            return null;
        }
        return list;
    }

    @Override
    public void onPostExecute(ArrayList list) {
        if (callback != null) {
            if (list == null) {
                callback.onNoResult();
            } else {
                callback.onItemsLoaded(list);
            }
        }
    }
}
