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

import java.util.ArrayList;
import java.util.List;

import app.devices.DeviceAdapter;
import app.dispatch.TaskAdapter;
import base.BaseFragment;
import device.DeviceIdProvider;
import jobs.JobBuilder;
import remote.RemoteSession;
import work.model.RemoteDelayHelper;

/**
 * Second page of the remote screen: the apps of the connected TV. Samsung apps come from the
 * remote session's ed.installedApp.get event; LG apps from the TV's Launcher app list; Roku apps
 * from the ECP app query, shown with their icons, and a tap launches one.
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
        if (!TVConnectController.getInstance().isConnected() || device == null) {
            return view;
        }
        if (com.bumptech.glide.c_2.z(device)) {
            samsungAdapter = new ChannelListAdapter(requireContext(), 1, new ArrayList());
            samsungAdapter.host = new ChannelsHost(this);
            recyclerView.setAdapter(samsungAdapter);
            RemoteSession session = JobBuilder.getInstance(requireContext()).session;
            TaskAdapter listener = new TaskAdapter(this, 24);
            session.channelsListener = listener;
            if (session.channelsJson != null) {
                listener.onChannelsResponse(session.channelsJson);
            } else {
                session.requestApps();
            }
        } else if (com.bumptech.glide.c_2.x(device)) {
            ChannelListAdapter appAdapter = new ChannelListAdapter(requireContext(), 0, new ArrayList());
            appAdapter.host = new FrameBase(this);
            recyclerView.setAdapter(appAdapter);
            device.getCapability(Launcher.class).getAppList(new Launcher.AppListListener() {
                @Override
                public void onSuccess(List<AppInfo> apps) {
                    appAdapter.setItems(new ArrayList(apps));
                }

                @Override
                public void onError(ServiceCommandError error) {
                }
            });
        } else if (com.bumptech.glide.c_2.y(device)) {
            recyclerView.setAdapter(new DeviceAdapter(requireContext(), rokuChannels, this, 1));
            recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(View child) {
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

    /** The Samsung app list as last sent by the TV. */
    public String getChannelsJson() {
        return JobBuilder.getInstance(requireContext()).session.channelsJson;
    }

    public void showChannels(ModelChannelsSamsungModel model) {
        if (samsungAdapter != null && model != null && model.getData() != null && model.getData().getDataChannels() != null) {
            samsungAdapter.setItems(model.getData().getDataChannels());
        }
    }

    private void loadRokuChannels() {
        String baseUrl = DeviceIdProvider.getDeviceId();
        new Thread(() -> {
            try {
                List<Channel> channels = QueryRequests.queryAppsRequest(baseUrl);
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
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
        if (position < 0 || position >= rokuChannels.size() || getContext() == null) {
            return;
        }
        RemoteDelayHelper.vibrate(getContext(), 100);
        String appId = ((Channel) rokuChannels.get(position)).getId();
        String baseUrl = DeviceIdProvider.getDeviceId();
        new Thread(() -> {
            try {
                new JakuRequest(new LaunchAppRequest(baseUrl, appId), null).send();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }
}
