package app.remote;

import android.util.Log;
import android.widget.Toast;

import com.connectsdk.service.capability.TVControl;
import com.connectsdk.service.command.ServiceCommandError;
import com.belvarex.screenmirroring2.miracast.casttv.R;

public final class ChannelListCallback implements TVControl.ChannelListListener {
    public final RemoteControlFragment fragment;

    public ChannelListCallback(RemoteControlFragment remoteControlFragment) {
        this.fragment = remoteControlFragment;
    }

    @Override
    public final void onError(ServiceCommandError serviceCommandError) {
        Log.d("TAG", "onError: ");
    }

    @Override
    public final void onSuccess(Object obj) {
        Toast.makeText(fragment.requireContext(), R.string.not_support, Toast.LENGTH_SHORT).show();
    }
}
