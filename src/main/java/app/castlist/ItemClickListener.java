/*
 * Handles a tap on a channel or app row, with the branch picked by mode. Both branches do nothing
 * while the adapter's host is null. Each vibrates for 100 ms when a context exists, then acts only
 * if the purchase flag in AppPrefs is set. A channel tap shows its name and, when the remote
 * session is connected, sends an HTTP launch request for the channel's app id. An app tap asks the
 * connected device's Launcher capability to start the app.
 */
package app.castlist;

import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.connectsdk.TVConnectController;
import com.connectsdk.core.AppInfo;
import com.connectsdk.service.capability.Launcher;
import com.belvarex.screenmirroring2.miracast.casttv.models.ChannelsModel;

import work.model.RemoteDelayHelper;
import jobs.JobBuilder;
import app.prefs.AppPrefs;
import remote.RemoteSession;
import tasks.AppLaunchTask;

public final class ItemClickListener implements View.OnClickListener {
    public final RecyclerView.Adapter adapter;
    public final Object item;
    // 0: channel item, otherwise app item
    public final int mode;

    /**
     * The row position i is accepted but not stored.
     */
    public ItemClickListener(RecyclerView.Adapter adapter, int i, Object obj, int i2) {
        this.mode = i2;
        this.adapter = adapter;
        this.item = obj;
    }

    @Override
    public void onClick(View view) {
        int i = this.mode;
        Object obj = this.item;
        RecyclerView.Adapter adapter = this.adapter;
        switch (i) {
            case 0:
                ChannelsHost channelsHost = (ChannelsHost) ((ChannelListAdapter) adapter).host;
                if (channelsHost != null) {
                    ChannelsModel channelsModel = (ChannelsModel) obj;
                    ChannelsFragment channelsFragment = channelsHost.fragment;
                    if (channelsFragment.getContext() != null) {
                        RemoteDelayHelper.vibrate(channelsFragment.getContext(), 100);
                    }
                    // Without a purchase no toast is shown and nothing is launched; the vibration
                    // has already happened.
                    if (AppPrefs.getInstance(channelsFragment.getContext()).isIabPurchased()) {
                        RemoteSession session = (RemoteSession) JobBuilder.getInstance(channelsFragment.getContext()).session;
                        Toast.makeText(channelsFragment.getContext(), channelsModel.getName(), Toast.LENGTH_LONG).show();
                        // The toast shows even when the session is not connected; only the request
                        // needs a connection.
                        if (session.connected) {
                            new AppLaunchTask(channelsFragment).execute(new String[]{"http://" + session.prefs.getString("IP_SAMSUNG_REMOTE", "") + ":8001/api/v2/applications/" + channelsModel.getAppId()});
                            channelsFragment.getContext();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                // The host must also be a FrameBase, since its fragment field is read through that
                // cast.
                ActionTarget actionTarget = (ActionTarget) ((ChannelListAdapter) adapter).host;
                if (actionTarget == null) {
                    return;
                }
                AppInfo appInfo = (AppInfo) obj;
                Fragment fragment = ((FrameBase) actionTarget).fragment;
                // Any exception thrown from vibration, the prefs lookup or the launch chain is
                // printed, and the tap then ends with no further action.
                try {
                    if (fragment.getContext() != null) {
                        RemoteDelayHelper.vibrate(fragment.getContext(), 100);
                    }
                    if (AppPrefs.getInstance(fragment.getContext()).isIabPurchased()) {
                        TVConnectController.getInstance().getConnectableDevice().getCapability(Launcher.class).launchApp(appInfo.getId(), null);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
