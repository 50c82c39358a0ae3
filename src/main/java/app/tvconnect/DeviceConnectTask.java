/*
 * Starts a connection to one ConnectableDevice chosen in SearchTVActivity. It swaps the status
 * icon for a visible spinner, adds the activity's wifiStateHandler as the device listener, clears
 * the pairing type and calls connect. It then creates the two pairing dialogs and stores them on
 * the activity, where SearchTVDeviceListener.onPairingRequired reads them.
 */
package app.tvconnect;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.manager.n_2;
import com.connectsdk.device.ConnectableDevice;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.SearchTVActivity;

import app.dialogs.AppPromptDialog;
import app.dialogs.MessageDialog2;
import app.media.render.MultiTypeHandler;

public final class DeviceConnectTask implements Runnable {
    public final SearchTVActivity activity;
    public final ImageView statusView;
    public final ProgressBar progressBar;
    public final ConnectableDevice device;

    public DeviceConnectTask(SearchTVActivity activity, ImageView statusView, ProgressBar progressBar, ConnectableDevice device) {
        this.activity = activity;
        this.statusView = statusView;
        this.progressBar = progressBar;
        this.device = device;
    }

    @Override
    public void run() {
        statusView.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        ConnectableDevice cd = device;
        SearchTVActivity aty = activity;
        // The listener is added before connect so that events raised by the connection attempt
        // reach the activity.
        cd.addListener(aty.wifiStateHandler);
        cd.setPairingType(null);
        cd.connect();
        // castHelper is assigned after connect(); onPairingRequired skips any dialog that is still
        // null, so a pairing request that arrives before this line shows nothing.
        aty.castHelper = new MessageDialog2(aty, new n_2(this, 16));
        // sessionHelper is the dialog shown for PIN_CODE pairing.
        aty.sessionHelper = new AppPromptDialog(aty, new MultiTypeHandler(this, 14));
    }
}
