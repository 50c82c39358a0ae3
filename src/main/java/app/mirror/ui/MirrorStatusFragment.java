/*
 * Screen that shows the device's Wi-Fi address as an http link on port 8181, with a toggle button
 * whose text reads start or stop. The ScreenRecorder service is bound for the fragment's whole
 * life. The controller is taken from the recorder singleton when the view is built, so the button
 * text reflects the recording state at that moment. A capture result with request code 11111 hands
 * the result to the recorder, starts recording and then runs the service in the foreground. A
 * static worker thread is started on the first resume of any instance.
 */
package app.mirror.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.belvarex.screenmirroring2.miracast.casttv.R;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.screen_mirroring.data.ScreenRecorder;

import backnav.ClickDispatcher;
import connection.ConnectionCallback;
import recorder.RecorderController;
import recorder.RecorderTask;

import java.math.BigInteger;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.ByteOrder;

public class MirrorStatusFragment extends Fragment {
    /**
     * Static, so one thread is shared by every instance of the fragment for the life of the
     * process, and it can run only once.
     */
    public static final Thread recorderThread = new Thread(new RecorderTask());

    public Button toggleButton;
    public FrameLayout adContainer;
    public Intent serviceIntent;
    /**
     * Taken from the ScreenRecorder singleton's binder when the view is created; it stays null if
     * no recorder instance existed then.
     */
    public RecorderController recorderController;

    public final ConnectionCallback serviceConnection = new ConnectionCallback(this, 4);

    @Override
    public void onActivityResult(int p_RequestCode, int p_ResultCode, Intent p_Intent) {
        super.onActivityResult(p_RequestCode, p_ResultCode, p_Intent);
        // Only request code 11111 is handled; any other result goes no further than the
        // superclass.
        if (p_RequestCode != 11111) {
            return;
        }
        boolean recording;
		// Any exception while reading the state, such as a null controller, counts as recording,
		// so nothing is started.
		try {
			recording = this.recorderController.screenRecorder.recording;
		} catch (Exception exception) {
            recording = true;
		}
        // Recording starts only if it is not already running, the user granted the request
        // (RESULT_OK) and a data Intent came back.
        if (recording || p_ResultCode != Activity.RESULT_OK || p_Intent == null) {
            return;
        }
        ScreenRecorder screenRecorder = this.recorderController.screenRecorder;
        // The result code and data Intent are stored on the recorder before startRecording is
        // called.
        screenRecorder.resultCode = p_ResultCode;
        screenRecorder.projectionIntent = p_Intent;
        try {
            screenRecorder.startRecording();
        } catch (Exception exception) {
            // On failure the recorder is marked as not recording, and neither the foreground start
            // nor the button change happens.
            exception.printStackTrace();
            screenRecorder.recording = false;
            return;
        }
        // The foreground start comes only after recording has begun, and the button then offers to
        // stop.
        requireActivity().startForegroundService(this.serviceIntent);
        this.toggleButton.setText(this.getResources().getString(R.string.stop_mirroring));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bound in onCreate and unbound in onDestroy, so the binding spans the fragment's whole
        // life rather than just its view.
        this.serviceIntent = new Intent(this.requireActivity(), ScreenRecorder.class);
        this.requireActivity().bindService(
                this.serviceIntent, this.serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_screen_sm_web, container, false);
        this.toggleButton = root.findViewById(R.id.btn_start_screen_mirroring);
        TextView ipText = root.findViewById(R.id.tv_name_ip);
        ScreenRecorder recorder = ScreenRecorder.instance;
        if (recorder != null) {
            this.recorderController = recorder.binder;
        }
        WifiManager wifiManager = 
                (WifiManager)requireContext().getSystemService("wifi");
        int ipInt = wifiManager.getConnectionInfo().getIpAddress();
        if (ByteOrder.nativeOrder().equals(ByteOrder.LITTLE_ENDIAN)) {
            ipInt = Integer.reverseBytes(ipInt);
        }
        String ipString = null;
        try {
            ipString = InetAddress.getByAddress(
                    BigInteger.valueOf((long)ipInt).toByteArray()).getHostAddress(); 
        } catch (UnknownHostException unknownHostException) {
            // the address is shown as null
        }
        String ipAndPort = "http://" + ipString + ":8181";
        ipText.setText(ipAndPort);
        // With no controller the button offers to start. Otherwise it follows the recorder's
        // state, and a read failure counts as recording, so the button offers to stop.
        if (this.recorderController == null) {
            this.toggleButton.setText(this.getResources().getString(R.string.start_mirroring));
        } else {
            boolean recording;
			try {
				recording = this.recorderController.screenRecorder.recording;
			} catch (Exception exception) {
                recording = true;
			}
            if (recording) {
                this.toggleButton.setText(this.getResources().getString(R.string.stop_mirroring));
            } else {
                this.toggleButton.setText(this.getResources().getString(R.string.start_mirroring));
            }
        }
        this.toggleButton.setOnClickListener(new ClickDispatcher(this, 8));
        this.adContainer = root.findViewById(R.id.fr_ads);
        ShimmerFrameLayout shimmerLayout = root.findViewById(R.id.shimmer_large);
        // The ad container is emptied each time the view is created.
        this.adContainer.removeAllViews();
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinds after super.onDestroy(), passing the same connection object that was used in
        // onCreate.
        this.requireActivity().unbindService(this.serviceConnection);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Started only once: a Thread that has run cannot be started again.
        if (recorderThread.getState() == Thread.State.NEW) {
            recorderThread.start();
        }
    }

}
