/*
 * Sends an empty POST to the URL given first to execute, on a background thread, and yields the
 * HTTP status code, or -1 when connecting, writing or reading fails.
 */
package tasks;

import android.os.AsyncTask;

import androidx.fragment.app.Fragment;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Starts an app on a Samsung TV: POST to http://<ip>:8001/api/v2/applications/<appId>.
 */
public final class AppLaunchTask extends AsyncTask<String, Void, Integer> {
    public final Fragment fragment;

    public AppLaunchTask(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Integer doInBackground(String... urls) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            connection.setConnectTimeout(6000);
            connection.setReadTimeout(6000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // Opening and closing the output stream sends the empty body; getResponseCode then
            // waits for the reply, within the 6-second timeouts.
            connection.getOutputStream().close();
            return connection.getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
            // -1 is never a real status such as 200.
            return -1;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
