/*
 * Loads one of two lists on a background thread, chosen by mode: mode 0 reads the device's audio
 * tracks, and other modes decode the IPTV playlists stored as JSON in shared preferences.
 * doInBackground runs loadIptvList, and onPostExecute passes the result through deliverResult on
 * the main thread. The callback is kept as an Object and cast to ActionCallback where it is used;
 * outside mode 0 its target must be an AddIPTVActivity.
 */
package app.tasks;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import androidx.appcompat.widget.PostedTask;

import app.media.MediaUtils;
import app.prefs.AppPrefs;

import app.jsontypes.TypeBuilder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.AddIPTVActivity;

import db.ActionCallback;

import java.util.ArrayList;
import java.util.Collections;

public final class IptvLoadTask extends AsyncTask<Void, Void, ArrayList> {
    public final Object callback;
    public final Context context;
    public final int mode;

    /**
     * In mode 0 the context must be an Activity, since it is cast to one before the audio query.
     */
    public IptvLoadTask(int i, Context context2, ActionCallback actionCallback) {
        this.mode = i;
        this.context = context2;
        this.callback = actionCallback;
    }

    // Mode 0 loads audio files, any other mode reads the saved IPTV playlists in reverse order.
    public ArrayList loadIptvList() {
        int i = this.mode;
        Context context2 = this.context;
        switch (i) {
            case 0:
                ArrayList arrayList = new ArrayList<>();
                try {
                    return MediaUtils.getAudioTracks((Activity) context2);
                } catch (Exception e2) {
                    e2.printStackTrace();
                    ActionCallback actionCallback = (ActionCallback) this.callback;
                    if (actionCallback != null) {
                        // onLoadFailed is called here on the background thread, not posted to the
                        // UI thread, and the empty list returned next still reaches onLoaded.
                        actionCallback.onLoadFailed();
                    }
                    return arrayList;
                }
            default:
                // Reads the key iptv_list_link from the private "app-content" preferences; when
                // nothing is stored, an empty list is returned.
                String string = AppPrefs.getInstance(context2).context.getSharedPreferences("app-content", 0).getString("iptv_list_link", null);
                if (string == null) {
                    return new ArrayList<>();
                }
                TypeToken typeReference = new TypeBuilder();
                ArrayList list = (ArrayList) new Gson().fromJson(string, TypeToken.get(typeReference.getType()));
                // The list is reversed, so a stored order of [A, B, C] is returned as [C, B, A].
                Collections.reverse(list);
                return list;
        }
    }

    public void deliverResult(ArrayList arrayList) {
        int i = this.mode;
        Object obj = this.callback;
        switch (i) {
            case 0:
                super.onPostExecute(arrayList);
                ActionCallback actionCallback = (ActionCallback) obj;
                if (actionCallback != null) {
                    actionCallback.onLoaded(arrayList);
                    return;
                }
                return;
            default:
                super.onPostExecute(arrayList);
                ActionCallback actionCallback2 = (ActionCallback) obj;
                // Outside mode 0 a null list is dropped; otherwise the list is handed to the
                // activity in a task run on its UI thread.
                if (actionCallback2 != null && arrayList != null) {
                    AddIPTVActivity addIPTVActivity = (AddIPTVActivity) actionCallback2.target;
                    addIPTVActivity.runOnUiThread(new PostedTask(29, addIPTVActivity, arrayList));
                    return;
                }
                return;
        }
    }

    @Override
    public ArrayList doInBackground(Void[] voidArr) {
        switch (this.mode) {
            case 0:
                return loadIptvList();
            default:
                return loadIptvList();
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
