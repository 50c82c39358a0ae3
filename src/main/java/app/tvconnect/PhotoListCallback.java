/*
 * Receives an OkHttp photo-search response on a background thread and parses its JSON "value"
 * array into the activity's photoList. Each element's name, contentUrl and thumbnailUrl become a
 * MediaFile's name, url and path. A DeferredAction with code 3 is then posted to the UI thread.
 * Network failures are only logged.
 */
package app.tvconnect;

import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.PhotoOnlineActivity;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.core2.DeferredAction;
import model.MediaFile;

public final class PhotoListCallback implements Callback {
    public final PhotoOnlineActivity activity;

    public PhotoListCallback(PhotoOnlineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        PhotoOnlineActivity activ = activity;
        ResponseBody body = response.body();
        if (response.isSuccessful()) {
            try {
                // The list is cleared first; if parsing throws partway through, the items added so
                // far remain and no UI action is posted.
                activ.photoList.clear();
                // string() reads the whole body and closes it.
                JSONObject jsonObject = new JSONObject(body.string());
                JSONArray jsonArray = jsonObject.getJSONArray("value");

                // For example, an array of two objects adds two MediaFile entries, in array order.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject image = jsonArray.getJSONObject(i);
                    MediaFile data = new MediaFile();
                    data.name = image.getString("name");
                    data.url = image.getString("contentUrl");
                    data.path = image.getString("thumbnailUrl");
                    activ.photoList.add(data);
                }
                activ.runOnUiThread(new DeferredAction(activ, 3));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // An unsuccessful response is closed and the list is left untouched.
            response.close();
        }
    }
}
