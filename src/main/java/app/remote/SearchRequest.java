package app.remote;

import android.os.AsyncTask;

import firetv.DebugLog;

/**
 * Sends one Fire TV shell command. Params: the TV's IP, the command line and a flag; the line goes
 * to the shell of the open ADB session (RemoteControlFragment.pairingHelper).
 */
public final class SearchRequest extends AsyncTask<String, Void, Void> {
    @Override
    protected Void doInBackground(String... params) {
        DebugLog helper = RemoteControlFragment.pairingHelper;
        if (helper != null) {
            helper.sendLine(params[1]);
        }
        return null;
    }
}
