/*
 * Loads the device's images or videos on a background thread and hands the list to a
 * DeviceMediaListener. doInBackground calls loadDeviceMedia, and AsyncTask then calls
 * onPostExecute on the main thread, which forwards through deliverResult to onItemsLoaded. When
 * the media query throws, onNoResult is posted to the UI thread and an empty list is still
 * delivered, so the listener receives both callbacks.
 */
package app.tasks;

import android.app.Activity;
import android.os.AsyncTask;

import app.media.MediaUtils;

import listeners.DeviceMediaListener;

import java.util.ArrayList;

public final class DeviceMediaLoadTask extends AsyncTask<Void, Void, ArrayList> {
    public final Activity activity;
    public final DeviceMediaListener callback;
    public final int mode;

    /**
     * callback may be null, and is then skipped; activity is used for the media query and for
     * posting onNoResult, so it must not be null.
     */
    public DeviceMediaLoadTask(Activity context, DeviceMediaListener callback, int mode) {
        this.mode = mode;
        this.activity = context;
        this.callback = callback;
    }

    // Mode 0 loads images, any other mode loads videos.
    public ArrayList loadDeviceMedia() {
        int i = this.mode;
        DeviceMediaListener deviceMediaListener = this.callback;
        Activity activity = this.activity;
        switch (i) {
            case 0:
                ArrayList arrayList2 = new ArrayList<>();
                try {
                    return MediaUtils.getAllImages(activity);
                } catch (Exception e2) {
                    e2.printStackTrace();
                    // This code runs on the worker thread, so onNoResult is posted to the UI
                    // thread through the activity.
                    if (deviceMediaListener != null) {
                        activity.runOnUiThread(deviceMediaListener::onNoResult);
                    }
                    // An empty list is returned rather than null, so after a failure the listener
                    // gets onNoResult and later onItemsLoaded with zero items.
                    return arrayList2;
                }
            default:
                ArrayList arrayList3 = new ArrayList<>();
                try {
                    return MediaUtils.getAllVideos(activity);
                } catch (Exception e3) {
                    e3.printStackTrace();
                    if (deviceMediaListener != null) {
                        activity.runOnUiThread(deviceMediaListener::onNoResult);
                    }
                    return arrayList3;
                }
        }
    }

    public void deliverResult(ArrayList arrayList) {
        int i = this.mode;
        DeviceMediaListener deviceMediaListener = this.callback;
        switch (i) {
            case 0:
                // This runs on the main thread; the list reaches onItemsLoaded exactly as the
                // loader returned it.
                super.onPostExecute(arrayList);
                if (deviceMediaListener != null) {
                    deviceMediaListener.onItemsLoaded(arrayList);
                    return;
                }
                return;
            default:
                super.onPostExecute(arrayList);
                if (deviceMediaListener != null) {
                    deviceMediaListener.onItemsLoaded(arrayList);
                    return;
                }
                return;
        }
    }

    @Override
    public ArrayList doInBackground(Void[] voidArr) {
        // Both branches are the same; the choice between images and videos happens inside
        // loadDeviceMedia.
        switch (this.mode) {
            case 0:
                return loadDeviceMedia();
            default:
                return loadDeviceMedia();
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
