/*
 * Screen that starts screen mirroring. Creating its view binds to ForegroundService and starts it
 * in the foreground with a prepare message. A start button or a sticky bus event then asks the
 * user for screen capture permission through the service's MediaProjectionManager. The permission
 * result (request code 1) becomes a MediaProjection stored on the service, followed by a
 * STREAMING_START message on the bus. Request code 2 compares settings before and after saving,
 * then posts a PIN update or an HTTP restart. Bus events arrive only between onStart and onStop,
 * the same window in which the shared tracker is flagged as foreground.
 */
package app.mirror.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.belvarex.screenmirroring2.miracast.casttv.MyApplication;
import com.belvarex.screenmirroring2.miracast.casttv.R;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.screen_mirroring.ScreenMirrorActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.screen_mirroring.service.ForegroundService;

import connection.ConnectionCallback;
import settings.AppSettings;
import events.PinUpdateEvent;
import dialogs.DialogClickListener;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class CastPermissionFragment extends Fragment implements View.OnClickListener {

    public static final int RESULT_NONE = 0;
    public Button startButton;

    public Intent serviceIntent;

    /**
     * Connection object passed to bindService in onCreateView and to unbindService in
     * onDestroyView. The same instance must reach both calls, or the unbind will not match the
     * bind.
     */
    public final ConnectionCallback serviceConnection = new ConnectionCallback(this, 3);

    /**
     * Receives PinUpdateEvent messages on the main thread while registered. Because sticky is
     * true, the latest sticky event is also delivered at registration. Messages are matched by
     * exact string, and unknown ones fall to default and are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PinUpdateEvent event) {
        switch (event.message) {
            case "MESSAGE_ACTION_STREAMING_TRY_START":
                // Sticky events are cleared first, so this try-start is not delivered again the
                // next time the fragment registers.
                EventBus.getDefault().removeAllStickyEvents();
                // Permission is requested only when the tracker allows streaming and no stream is
                // running. The result comes back to onActivityResult with request code 1.
                if (MyApplication.instance.appTracker.canStream()
                        && !MyApplication.instance.appTracker.streaming) {
                    ForegroundService service = ForegroundService.instance;
                    MediaProjectionManager manager;
                    // The manager comes from the service singleton. If the service has not been
                    // created yet, nothing is requested and nothing is shown.
                    if (service == null) {
                        manager = null;
                    } else {
                        manager = service.projectionManager;
                    }
                    if (manager != null) {
                        startActivityForResult(manager.createScreenCaptureIntent(), 1);
                    }
                }
                break;
            case "MESSAGE_STATUS_IMAGE_GENERATOR_ERROR":
                EventBus.getDefault().removeAllStickyEvents();
                // Asks for streaming to stop, then brings ScreenMirrorActivity forward.
                // FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing instance of
                // it.
                EventBus.getDefault().post(new PinUpdateEvent("MESSAGE_ACTION_STREAMING_STOP"));
                Context context = getContext();
                startActivity(new Intent(context, ScreenMirrorActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                // No dialog is built for an activity that is finishing, since its window is going
                // away.
                if (getActivity().isFinishing()) {
                    return;
                }
                // Error dialog with a single Cancel button, whose click goes to
                // DialogClickListener with this fragment.
                new AlertDialog.Builder(getContext())
                        .setTitle(getString(R.string.main_activity_error_title))
                        .setMessage(getString(R.string.main_activity_error_msg_unknown_format))
                        .setIcon(R.drawable.ic_main_activity_error_24dp)
                        .setPositiveButton(android.R.string.cancel,
                                new DialogClickListener(this, 1)).show();
                break;
            case "MESSAGE_STATUS_HTTP_ERROR_PORT_IN_USE":
                MyApplication.instance.eventBus.getClass();
                break;
            case "MESSAGE_STATUS_HTTP_OK":
                // Clears sticky events so the HTTP-OK status is not delivered again on the next
                // registration.
                EventBus.getDefault().removeAllStickyEvents();
                MyApplication.instance.eventBus.getClass();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int permissionResult, Intent intent) {
        if (requestCode == 2) {
            // Settings screen closed: compare old values with the saved ones
            AppSettings sessionManager = MyApplication.instance.sessionManager;
            // These values must be read before save(); the comparisons below treat the fields as
            // they stand after save() as the new settings.
            boolean oldPinEnabled = sessionManager.pinEnabled;
            int oldQuality = sessionManager.quality;
            int oldHttpPort = sessionManager.httpPort;
            boolean oldPinRequired = sessionManager.pinRequired;
            String oldPinCode = sessionManager.pinCode;
            sessionManager.save();
            com.facebook.appevents.AppChecks eventBus = MyApplication.instance.eventBus;
            eventBus.noOp();
            eventBus.noOp();
            com.facebook.appevents.AppChecks eventBusRef = MyApplication.instance.eventBus;
            eventBusRef.noOp();
            eventBusRef.noOp();
            eventBusRef.noOp();
            MyApplication.instance.eventBus.noOp();
            MyApplication.instance.eventBus.noOp();
            // A change to either pin enabling or quality re-applies the device name from settings
            // to the tracker.
            if (oldPinEnabled != sessionManager.pinEnabled || oldQuality != sessionManager.quality) {
                MyApplication.instance.appTracker.setDeviceName(sessionManager.deviceName);
            }
            // If the port is unchanged, only a change to the pin requirement or the pin code posts
            // a PIN update. If the port changed, an HTTP restart is posted instead, and a pin
            // change is not reported on its own. For example, port 8080 becoming 8081 together
            // with a new pin posts only MESSAGE_ACTION_HTTP_RESTART.
            if (oldHttpPort == sessionManager.httpPort) {
                if (oldPinRequired != sessionManager.pinRequired || !oldPinCode.equals(sessionManager.pinCode)) {
                    EventBus.getDefault().post(new PinUpdateEvent("MESSAGE_ACTION_PIN_UPDATE"));
                }
            } else {
                MyApplication application = MyApplication.instance;
                com.facebook.appevents.AppChecks restartEvents = application.eventBus;
                application.appTracker.getAddress();
                restartEvents.noOp();
                EventBus.getDefault().post(new PinUpdateEvent("MESSAGE_ACTION_HTTP_RESTART"));
            }
        } else if (requestCode == 1) {
            // Screen capture permission result
            if (permissionResult != -1) {
                // Reached when the result code is not -1 (Activity.RESULT_OK), for example 0 when
                // the user cancels the capture prompt.
                Toast.makeText(getContext(),
                        getString(R.string.main_activity_toast_cast_permission_deny),
                        Toast.LENGTH_SHORT).show();
            } else {
                ForegroundService service = ForegroundService.instance;
                MediaProjectionManager manager;
                if (service == null) {
                    manager = null;
                } else {
                    manager = service.projectionManager;
                }
                if (manager != null) {
                    // The result code and data Intent from the system prompt are exchanged for a
                    // MediaProjection. A null return starts nothing and shows no message.
                    MediaProjection mediaProjection =
                            manager.getMediaProjection(permissionResult, intent);
                    if (mediaProjection != null) {
                        // The projection is stored on the service before the start message is
                        // posted, so any handler of STREAMING_START runs after it is set.
                        ForegroundService.instance.mediaProjection = mediaProjection;
                        EventBus.getDefault().post(new PinUpdateEvent("MESSAGE_ACTION_STREAMING_START"));
                        // With audio enabled, the home screen is launched as a new task, moving
                        // the app to the background once streaming starts.
                        if (MyApplication.instance.sessionManager.audioEnabled) {
                            startActivity(new Intent("android.intent.action.MAIN")
                                    .addCategory("android.intent.category.HOME")
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Only the start button is handled; clicks from any other view return at once.
        if (view.getId() != R.id.btn_start_screen_mirroring) {
            return;
        }
        // Runs the same steps as the TRY_START event: sticky events are cleared, then capture
        // permission is requested under the same conditions.
        EventBus.getDefault().removeAllStickyEvents();
        if (MyApplication.instance.appTracker.canStream()
                && !MyApplication.instance.appTracker.streaming) {
            ForegroundService service = ForegroundService.instance;
            MediaProjectionManager manager;
            if (service == null) {
                manager = null;
            } else {
                manager = service.projectionManager;
            }
            if (manager != null) {
                startActivityForResult(manager.createScreenCaptureIntent(), 1);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_screen_sm_web, container, false);
        // Binding with BIND_AUTO_CREATE creates the service if needed. Starting it as a foreground
        // service with the prepare message keeps it running apart from the binding.
        serviceIntent = new Intent(getActivity(), ForegroundService.class);
        requireActivity().bindService(
                serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        Intent prepareIntent = new Intent(getContext(), ForegroundService.class);
        requireActivity().startForegroundService(
                prepareIntent.putExtra(
                        "EXTRA_SERVICE_MESSAGE",
                        "SERVICE_MESSAGE_PREPARE_STREAMING"));
        com.facebook.appevents.AppChecks addressEvents = MyApplication.instance.eventBus;
        MyApplication.instance.appTracker.getAddress();
        addressEvents.noOp();
        AppEventFlag eventFlag = MyApplication.instance.eventBus;
        eventFlag.flag = MyApplication.instance.appTracker.canStream();
        eventFlag.noOp();
        eventFlag.noOp();
        com.facebook.appevents.AppChecks stateEvents = MyApplication.instance.eventBus;
        MyApplication.instance.appTracker.getState();
        stateEvents.noOp();
        com.facebook.appevents.AppChecks settingsEvents = MyApplication.instance.eventBus;
        settingsEvents.noOp();
        settingsEvents.noOp();
        // The address text is set once, when the view is created; nothing else in this fragment
        // updates it.
        startButton = view.findViewById(R.id.btn_start_screen_mirroring);
        TextView textView = view.findViewById(R.id.tv_name_ip);
        textView.setText(MyApplication.instance.appTracker.getAddress());
        startButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts from onStart to onStop, so non-sticky events posted while stopped are
        // missed. The tracker's foreground flag follows the same window.
        EventBus.getDefault().register(this);
        MyApplication.instance.appTracker.foreground = true;
    }

    @Override
    public void onStop() {
        // Unregisters and clears the flag before super.onStop(), the reverse of the order in
        // onStart.
        EventBus.getDefault().unregister(this);
        MyApplication.instance.appTracker.foreground = false;
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Pairs with the bind made in onCreateView.
        requireActivity().unbindService(serviceConnection);
        super.onDestroyView();
    }

}
