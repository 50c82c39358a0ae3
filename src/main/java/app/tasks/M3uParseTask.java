package app.tasks;

import android.os.AsyncTask;

import app.dispatch.TaskAdapter;
import model.ChannelInfo;
import app.tvconnect.BackgroundTask;

import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.ListIPTVActivity;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

/**
 * Downloads the playlist at url and turns each #EXTINF title and the stream url after it into a
 * ChannelInfo entry.
 */
public final class M3uParseTask extends AsyncTask<Void, Void, ArrayList<ChannelInfo>> {

    /**
     * Holds the entry begun by an #EXTINF line until the next line either completes it or drops
     * it.
     */
    public ChannelInfo currentEntry;
    public ArrayList<ChannelInfo> entries;
    public final TaskAdapter callback;
    public final String url;

    public M3uParseTask(TaskAdapter taskAdapter, String str) {
        this.entries = new ArrayList<>();
        this.url = str;
        this.callback = taskAdapter;
    }

    public final void parsePlaylist(String str) {
        try {
            // Reset on each parse, so the result holds only this playlist.
            this.entries = new ArrayList<>();
            BufferedReader bufferedReader = new BufferedReader(new StringReader(str));
            // Every line is parsed in turn; the #EXTM3U header, like any other '#' line, only
            // drops a pending entry.
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                parseLine(line);
            }
            bufferedReader.close();
        } catch (IOException e2) {
            e2.printStackTrace();
        }
    }

    /**
     * An #EXTINF line starts a pending entry named by the text after its first comma outside quotes. A blank line
     * or any other line starting with '#' drops the pending entry. Any other line becomes the
     * pending entry's stream url, is appended, and clears the pending slot.
     */
    public final void parseLine(String str) {
        String trim = str.trim();
        if (trim.startsWith("#EXTINF:")) {
            ChannelInfo channelInfo = new ChannelInfo();
            // "#EXTINF:-1 group-title=\"News, Sport\",Channel, name": the title follows the first
            // comma outside the attributes' quotes.
            if (trim.length() >= 9) {
                String payload = trim.substring(8);
                int comma = -1;
                boolean quoted = false;
                for (int i = 0; i < payload.length() && comma < 0; i++) {
                    if (payload.charAt(i) == '"') {
                        quoted = !quoted;
                    } else if (payload.charAt(i) == ',' && !quoted) {
                        comma = i;
                    }
                }
                channelInfo.name = payload.substring(comma + 1).trim();
            }
            this.currentEntry = channelInfo;
        } else if (!trim.isEmpty() && !trim.startsWith("#")) {
            // A line with no preceding #EXTINF header still produces an entry.
            if (this.currentEntry == null) {
                this.currentEntry = new ChannelInfo();
            }
            ChannelInfo entry = this.currentEntry;
            entry.url = trim;
            this.entries.add(entry);
            this.currentEntry = null;
        } else {
            this.currentEntry = null;
        }
    }

    @Override
    public final ArrayList<ChannelInfo> doInBackground(Void[] voidArr) {
        TaskAdapter taskAdapter = this.callback;
        String str = null;
        // A null url returns null without a request, and onPostExecute then does nothing.
        if (this.url != null) {
            try {
                OkHttpClient httpClient = new OkHttpClient();
                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.url(this.url);
                Request request = requestBuilder.build();
                str = httpClient.newCall(request).execute().body().string();
            } catch (Exception e2) {
                e2.printStackTrace();
                if (taskAdapter != null) {
                    taskAdapter.clearIptvState();
                }
            }
            if (str != null) {
                try {
                    parsePlaylist(str);
                } catch (Exception e3) {
                    e3.printStackTrace();
                    if (taskAdapter != null) {
                        taskAdapter.clearIptvState();
                    }
                }
                // After a parse failure the entries read so far are still returned, possibly none.
                return this.entries;
            }
        }
        return null;
    }

    @Override
    public final void onPostExecute(ArrayList<ChannelInfo> arrayList) {
        ArrayList<ChannelInfo> arrayList2 = arrayList;
        super.onPostExecute(arrayList2);
        TaskAdapter taskAdapter = this.callback;
        // A null result skips the update. The adapter's target must be a ListIPTVActivity.
        if (taskAdapter != null && arrayList2 != null) {
            for (int i2 = 0; i2 < arrayList2.size(); i2++) {
                String str = ((ListIPTVActivity) taskAdapter.target).logTag;
                String str2 = ((ListIPTVActivity) taskAdapter.target).logTag;
                String str3 = ((ListIPTVActivity) taskAdapter.target).logTag;
                String str4 = arrayList2.get(i2).name;
            }
            ListIPTVActivity listIPTVActivity = (ListIPTVActivity) taskAdapter.target;
            listIPTVActivity.runOnUiThread(new BackgroundTask(0, listIPTVActivity, arrayList2));
        }
    }
}
