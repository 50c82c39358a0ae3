/*
 * Loads the device's image or video albums on a background thread and reports them to a
 * DeviceMediaListener. doInBackground calls loadMedia, and AsyncTask then calls onPostExecute on
 * the main thread, which forwards through deliverResult to onItemsLoaded. When the query fails,
 * the listener is told onNoResult on the UI thread and still receives an empty list, so it sees
 * both callbacks.
 */
package app.tasks;

import android.app.Activity;
import android.os.AsyncTask;

import app.media.MediaUtils;

import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.media.MediaFirstActivity;

import listeners.DeviceMediaListener;

import java.util.ArrayList;

public final class MediaFirstLoadTask extends AsyncTask<Void, Void, ArrayList> {
    public final Activity activity;
    public final DeviceMediaListener callback;
    public final int mode;

    /**
     * Although the constructor requires a MediaFirstActivity, only Activity methods are used, for
     * the album queries and for runOnUiThread; the callback may be null.
     */
    public MediaFirstLoadTask(MediaFirstActivity context, DeviceMediaListener callback, int mode) {
        this.mode = mode;
        this.activity = context;
        this.callback = callback;
    }

    // Mode 0 loads image folders, any other mode loads video folders.
    public ArrayList loadMedia() {
        int i = this.mode;
        DeviceMediaListener scopedListener = this.callback;
        Activity activity = this.activity;
        switch (i) {
            case 0:
                ArrayList arrayList = new ArrayList<>();
                try {
                    return MediaUtils.getImageAlbums(activity);
                } catch (Exception e2) {
                    e2.printStackTrace();
                    // The catch runs on the worker thread, so onNoResult is posted through the
                    // activity rather than called directly.
                    if (scopedListener != null) {
                        activity.runOnUiThread(scopedListener::onNoResult);
                    }
                    // Returning an empty list instead of null lets deliverResult pass a list of
                    // size zero to onItemsLoaded.
                    return arrayList;
                }
            default:
                ArrayList arrayList2 = new ArrayList<>();
                try {
                    return MediaUtils.getVideoAlbums(activity);
                } catch (Exception e3) {
                    e3.printStackTrace();
                    if (scopedListener != null) {
                        activity.runOnUiThread(scopedListener::onNoResult);
                    }
                    return arrayList2;
                }
        }
    }

    public void deliverResult(ArrayList arrayList) {
        int i = this.mode;
        DeviceMediaListener scopedListener = this.callback;
        switch (i) {
            case 0:
                // Both branches do the same thing: they call AsyncTask's base onPostExecute, then
                // onItemsLoaded when a listener exists.
                super.onPostExecute(arrayList);
                if (scopedListener != null) {
                    scopedListener.onItemsLoaded(arrayList);
                    return;
                }
                return;
            default:
                super.onPostExecute(arrayList);
                if (scopedListener != null) {
                    scopedListener.onItemsLoaded(arrayList);
                    return;
                }
                return;
        }
    }

    @Override
    public ArrayList doInBackground(Void[] voidArr) {
        // The mode is applied inside loadMedia, so both branches make the same call.
        switch (this.mode) {
            case 0:
                return loadMedia();
            default:
                return loadMedia();
        }
    }

    @Override
    public void onPostExecute(ArrayList arrayList) {
        ArrayList arrayList2 = arrayList;
        switch (this.mode) {
            case 0:
                deliverResult(arrayList2);
                return;
            default:
                deliverResult(arrayList2);
                return;
        }
    }
}
