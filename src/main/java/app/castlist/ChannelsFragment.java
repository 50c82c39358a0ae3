/*
 * Shows the installed apps of the connected TV in a four-column grid and, for Roku, launches the
 * one tapped. onCreateView picks the data source by TV brand, and only one branch runs. Samsung
 * data reaches a TaskAdapter set on the remote session, LG data comes through a Launcher callback,
 * Fire TV data is read from the pairing helper and refreshed on EventBus events, and Roku data
 * comes from a background query that fills rokuChannels on the UI thread. The EventBus
 * registration made for Fire TV is removed in onDestroyView.
 */
package app.castlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvarex.screenmirroring2.miracast.casttv.R;
import com.belvarex.screenmirroring2.miracast.casttv.models.ModelChannelsSamsungModel;
import com.connectsdk.TVConnectController;
import com.connectsdk.core.AppInfo;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.capability.Launcher;
import com.connectsdk.service.command.ServiceCommandError;
import com.wellevio.api.QueryRequests;
import com.wellevio.core.JakuRequest;
import com.wellevio.model.Channel;
import com.wellevio.request.LaunchAppRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import app.devices.DeviceAdapter;
import app.remote.RemoteControlFragment;
import app.dispatch.TaskAdapter;
import base.BaseFragment;
import device.DeviceIdProvider;
import firetv.DebugLog;
import jobs.JobBuilder;
import model.TimeKey;
import remote.RemoteSession;
import work.model.RemoteDelayHelper;

/**
 * Second page of the remote screen: the apps of the connected TV. Samsung apps come from the
 * remote session's ed.installedApp.get event; LG apps from the TV's Launcher app list; Fire TV apps
 * from the remote's ADB shell; Roku apps from the ECP app query, shown with their icons, and a tap
 * launches one.
 */
public class ChannelsFragment extends BaseFragment {
    public RecyclerView recyclerView;
    public ChannelListAdapter samsungAdapter;
    public final ArrayList rokuChannels = new ArrayList();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_channels, container, false);
        recyclerView = view.findViewById(R.id.rcv_channels);
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 4));
        ConnectableDevice device = TVConnectController.getInstance().getConnectableDevice();
        // With no live connection or no device the grid gets no adapter and stays empty; a device
        // matching none of the brand checks below is left empty too.
        if (!TVConnectController.getInstance().isConnected() || device == null) {
            return view;
        }
        if (com.bumptech.glide.c_2.isSamsungTv(device)) {
            samsungAdapter = new ChannelListAdapter(requireContext(), 1, new ArrayList());
            samsungAdapter.host = new ChannelsHost(this);
            recyclerView.setAdapter(samsungAdapter);
            RemoteSession session = JobBuilder.getInstance(requireContext()).session;
            TaskAdapter listener = new TaskAdapter(this, 24);
            session.channelsListener = listener;
            // The listener is installed before either branch so that both replaying cached JSON
            // and the reply to a fresh request reach it; a request is sent only when nothing is
            // cached.
            if (session.channelsJson != null) {
                listener.onChannelsResponse(session.channelsJson);
            } else {
                session.requestApps();
            }
        } else if (com.bumptech.glide.c_2.isLgTv(device)) {
            ChannelListAdapter appAdapter = new ChannelListAdapter(requireContext(), 0, new ArrayList());
            appAdapter.host = new FrameBase(this);
            recyclerView.setAdapter(appAdapter);
            // onSuccess replaces the adapter's items with a copy of the app list; onError does
            // nothing, so a failed request leaves the grid empty.
            device.getCapability(Launcher.class).getAppList(new Launcher.AppListListener() {
                @Override
                public void onSuccess(List<AppInfo> apps) {
                    appAdapter.setItems(new ArrayList(apps));
                }

                @Override
                public void onError(ServiceCommandError error) {
                }
            });
        } else if (com.bumptech.glide.c_2.isFireTv(device)) {
            // The Fire TV apps come from the remote's ADB shell, which posts "firetv" once it has
            // read the TV's installed packages.
            EventBus.getDefault().register(this);
            // Called at once so apps already known are shown, and again on each firetv event;
            // every call builds a new adapter.
            showFireTvApps();
        } else if (com.bumptech.glide.c_2.isRokuTv(device)) {
            // The adapter holds rokuChannels by reference, so loadRokuChannels refills that same
            // list and notifies this adapter instead of setting a new one.
            recyclerView.setAdapter(new DeviceAdapter(requireContext(), rokuChannels, this, 1));
            recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(View child) {
                    // The position is read when the click happens, so a recycled row launches
                    // whichever channel it shows at that moment.
                    child.setOnClickListener(v -> launchRokuChannel(recyclerView.getChildAdapterPosition(v)));
                }

                @Override
                public void onChildViewDetachedFromWindow(View child) {
                }
            });
            loadRokuChannels();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the Fire TV branch registers, so this check skips unregistering when another brand
        // was shown.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TimeKey message) {
        // Events with any other key are ignored; MAIN mode delivers on the main thread, so setting
        // an adapter here runs on the UI thread.
        if ("firetv".equals(message.key)) {
            showFireTvApps();
        }
    }

    /** The Fire TV apps the remote's ADB helper knows, installed ones first. */
    private void showFireTvApps() {
        DebugLog helper = RemoteControlFragment.pairingHelper;
        // helper is null until the remote screen has set pairingHelper; the app list is copied, so
        // later changes reach the grid only through another firetv event.
        if (helper != null && recyclerView != null) {
            recyclerView.setAdapter(new DeviceAdapter(requireContext(), new ArrayList(helper.appList), this, 2));
        }
    }

    /** The Samsung app list as last sent by the TV. */
    public String getChannelsJson() {
        return JobBuilder.getInstance(requireContext()).session.channelsJson;
    }

    public void showChannels(ModelChannelsSamsungModel model) {
        // samsungAdapter exists only for Samsung TVs and every level of the model may be null; in
        // any of these cases the call does nothing.
        if (samsungAdapter != null && model != null && model.getData() != null && model.getData().getDataChannels() != null) {
            samsungAdapter.setItems(model.getData().getDataChannels());
        }
    }

    private void loadRokuChannels() {
        String baseUrl = DeviceIdProvider.getDeviceId();
        // The query runs off the main thread; results are applied only while the fragment is
        // attached to an activity, and an exception is only printed, leaving the list unchanged.
        new Thread(() -> {
            try {
                List<Channel> channels = QueryRequests.queryAppsRequest(baseUrl);
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        // Clearing and refilling on the UI thread means the list the adapter reads
                        // changes only on the thread that draws it.
                        rokuChannels.clear();
                        rokuChannels.addAll(channels);
                        if (recyclerView != null && recyclerView.getAdapter() != null) {
                            recyclerView.getAdapter().notifyDataSetChanged();
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    private void launchRokuChannel(int position) {
        // A position of -1 from a row no longer bound, an index outside the list, or a detached
        // fragment all return without sending anything.
        if (position < 0 || position >= rokuChannels.size() || getContext() == null) {
            return;
        }
        RemoteDelayHelper.vibrate(getContext(), 100);
        String appId = ((Channel) rokuChannels.get(position)).getId();
        String baseUrl = DeviceIdProvider.getDeviceId();
        // The launch request goes out on its own thread; its outcome is never reported back, and a
        // failure is only printed.
        new Thread(() -> {
            try {
                new JakuRequest(new LaunchAppRequest(baseUrl, appId), null).send();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }
}
