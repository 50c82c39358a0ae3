package webcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.browser.FileBrowserActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.browser.WebServer;

/**
 * Receives the web server's "com.product.webserver.receiver" broadcasts and holds the intent that
 * starts and stops that server. Command 1 carries the address (MESSAGE_KEY) and port (PORT_KEY)
 * that a TV's browser opens; the cast screen shows it.
 */
public final class ServerConstants extends BroadcastReceiver {
    public static int serverType = 0;
    public final Context context;
    public final Intent serviceIntent;

    public ServerConstants(Context context) {
        this.context = context;
        this.serviceIntent = new Intent(context, WebServer.class);
    }

    @Override
    public void onReceive(Context receiverContext, Intent intent) {
        if (intent.getIntExtra("CMD_KEY", 0) != 1) {
            return;
        }
        String url = "http://" + intent.getStringExtra("MESSAGE_KEY") + ":" + intent.getIntExtra("PORT_KEY", WebServer.port);
        if (context instanceof FileBrowserActivity) {
            FileBrowserActivity activity = (FileBrowserActivity) context;
            activity.url = url;
            activity.ipText.setText(url);
            activity.groupLayout.setVisibility(View.VISIBLE);
        }
    }
}
