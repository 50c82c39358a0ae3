/*
 * Shows a remote-control screen whose layout is picked by testing the device held by the
 * TVConnectController singleton, then attaches listeners to the buttons and touchpads of all five
 * layouts, each listener holding this fragment and an integer index. The public action methods
 * send power, volume, keypress, text, search and app-launch commands. Most of them vibrate, check
 * the controller's connection and open SearchTVActivity when the check fails. State is shared
 * through singletons: the controller's connection and volume, the session from JobBuilder,
 * AppLauncher.instance and the static pairingHelper. The action methods catch their own
 * exceptions, so a failed command does not crash the screen.
 */
package app.remote;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;

import com.connectsdk.TVConnectController;
import com.connectsdk.service.capability.PowerControl;
import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.utils.RokuRequestTypes;
import com.connectsdk.utils.RxRequestTask;
import com.facebook.appevents.KeypressResultLogger;
import com.wellevio.core.JakuRequest;
import com.wellevio.core.KeypressKeyValues;
import com.wellevio.request.KeypressRequest;
import com.belvarex.screenmirroring2.miracast.casttv.R;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.SearchTVActivity;

import base.BaseFragment;
import app.bindings.RemoteLayoutsBaseBinding;
import app.castlist.ResponseHandler;
import clicks.ClickBinder;
import db.ActionCallback;
import device.DeviceIdProvider;
import app.dialogs.ConnectDialog;
import app.dispatch.TaskAdapter;
import firetv.DebugLog;
import jobs.JobBuilder;
import launcher.AppLauncher;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;
import remote.RemoteCommander;
import remote.RemoteSession;
import app.tvconnect.BackgroundTask;
import work.model.RemoteDelayHelper;

import java.util.ArrayDeque;
import java.util.ArrayList;

/**
 * Two per-instance fields, nextPowerOff and volumeLevel, carry state from one press to the next.
 * The action methods never read binding, so they work before a view exists as long as the fragment
 * is attached.
 */
public class RemoteControlFragment extends BaseFragment {
    /**
     * Static, so it outlives the fragment. It stays null until a view is created for a device that
     * passes c_2.isFireTv, and each such view creation replaces it.
     */
    public static DebugLog pairingHelper = null;
    /**
     * Assigned in onCreateView before any layout is touched and null until then.
     */
    public RemoteLayoutsBaseBinding binding;
    /**
     * Last volume computed by adjustVolume, always within 0.0 to 1.0. adjustVolume starts from the
     * controller's stored volume, not from this field, so this is only a copy kept after each
     * press.
     */
    public float volumeLevel = 0.0f;
    /**
     * Chooses the command the next togglePower sends: true sends powerOff, false sends powerOn. It
     * starts at true and flips after each sent command, so it follows presses, not the TV's real
     * power state. A TV turned off some other way still gets powerOff on the next press.
     */
    public boolean nextPowerOff = true;

    /**
     * Sends a search query. It needs a connection and a device that passes c_2.isFireTv, the same test
     * onCreateView uses to show remoteFireTv. Otherwise it opens the search screen. A detached
     * fragment makes requireContext throw, and the outer catch turns that into a logged no-op.
     */
    public final void launchSearch(String query) {
        try {
            // The vibration comes before the checks, so it is felt even when the search screen
            // opens instead.
            RemoteDelayHelper.vibrate(requireContext(), 100);
            // Either a missing connection or a device failing c_2.isFireTv leads to the search screen,
            // never to the request.
            if (!TVConnectController.getInstance().isConnected() || !com.bumptech.glide.c_2.isFireTv(TVConnectController.getInstance().getConnectableDevice())) {
                openSearchScreen();
            } else {
                try {
                    // A new SearchRequest is built for each call, with three arguments: the static
                    // SearchTVActivity.fireTvIp value, the query and the string "false". The inner
                    // catch keeps a failure here from reaching the outer one, and both only print
                    // the trace.
                    SearchRequest searchRequest = new SearchRequest();
                    searchRequest.execute(SearchTVActivity.fireTvIp, query, "false");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends powerOff or powerOn through the device's PowerControl capability, alternating on each
     * connected press. The first press sends powerOff and sets nextPowerOff to false; the second
     * sends powerOn and sets it back to true. Without a connection it opens the search screen and
     * leaves the flag alone. Both commands pass a null listener, so no result comes back here.
     */
    public final void togglePower() {
        try {
            RemoteDelayHelper.vibrate(requireContext(), 100);
            if (TVConnectController.getInstance().isConnected()) {
                // If this capability is null, the next call throws, the catch prints it and the
                // flag is not flipped, so the next press tries the same command again.
                PowerControl power = TVConnectController.getInstance().getConnectableDevice().getCapability(PowerControl.class);
                if (this.nextPowerOff) {
                    power.powerOff(null);
                } else {
                    power.powerOn(null);
                }
                // The flip comes after the command call returns, so only a call that did not throw
                // changes the next command.
                this.nextPowerOff = !this.nextPowerOff;
            } else {
                openSearchScreen();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends one key as a keypress request when the device passes c_2.isRokuTv and the controller is
     * connected. All other cases open the search screen.
     */
    public final void sendKeypress(KeypressKeyValues keyPress) {
        // Unlike the other actions, the outer catch here is empty, so failures are dropped without
        // a printed trace.
        try {
            // The device test runs before the connection test. A device passing c_2.isRokuTv while
            // the controller is disconnected also opens the search screen.
            if (com.bumptech.glide.c_2.isRokuTv(TVConnectController.getInstance().getConnectableDevice()) && TVConnectController.getInstance().isConnected()) {
                // This vibration is shorter than the 100 used elsewhere and only happens once both
                // checks pass, so the fallback to the search screen does not vibrate.
                RemoteDelayHelper.vibrate(requireContext(), 20);
                requireContext();
                // The key's string comes from keyPress.getValue() and the id from
                // DeviceIdProvider. The JakuRequest wraps the KeypressRequest with a null second
                // argument.
                JakuRequest javaRequest = new JakuRequest(new KeypressRequest(DeviceIdProvider.getDeviceId(), keyPress.getValue()), null);
                RokuRequestTypes rokuRequestTypes = RokuRequestTypes.keypress;
                try {
                    RxRequestTask rateTask = new RxRequestTask(requireContext(), javaRequest, rokuRequestTypes);
                    // RxRequestTask serves as the Callable for Single.fromCallable, so it runs on
                    // an io thread and its result reaches KeypressResultLogger.INSTANCE on the
                    // main thread. The method returns at once. The Disposable from subscribe is
                    // not kept, so nothing here cancels a request still pending when the fragment
                    // goes away.
                    Single.fromCallable(rateTask).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(KeypressResultLogger.INSTANCE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                openSearchScreen();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Sends text through the session that onCreateView connects when the device passes
     * c_2.isSamsungTv. Both the session's own connected flag and the controller's connection must
     * hold. If either fails, the search screen opens instead.
     */
    public final void sendText(String keyText) {
        try {
            RemoteDelayHelper.vibrate(requireContext(), 100);
            // The session field is cast to RemoteSession. If it holds another type, the cast
            // throws ClassCastException, the catch prints it and nothing is sent.
            RemoteSession webRemote = (RemoteSession) JobBuilder.getInstance(requireContext()).session;
            if (!webRemote.connected || !TVConnectController.getInstance().isConnected()) {
                openSearchScreen();
            } else {
                webRemote.sendText(keyText);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves the volume by one 0.01 step on the 0.0 to 1.0 scale and sends the result with
     * setVolume and a null listener. The step starts from TVConnectController's volume field, not
     * from a level read back from the device, so the two can drift apart if the volume changes
     * elsewhere.
     */
    public final void adjustVolume(boolean increase) {
        try {
            RemoteDelayHelper.vibrate(requireContext(), 100);
            if (TVConnectController.getInstance().isConnected()) {
                VolumeControl volumeControl = TVConnectController.getInstance().getConnectableDevice().getCapability(VolumeControl.class);
                if (increase) {
                    // Clamped at the top: a stored 0.995 plus 0.01 gives 1.005, and Math.min
                    // returns 1.0. Because 0.01f is not exact in binary, repeated steps can land
                    // slightly off the hundredths.
                    this.volumeLevel = Math.min(TVConnectController.getInstance().volume + 0.01f, 1.0f);
                } else {
                    // Clamped at the bottom: a stored 0.005 minus 0.01 gives -0.005, and Math.max
                    // returns 0.0.
                    this.volumeLevel = Math.max(TVConnectController.getInstance().volume - 0.01f, 0.0f);
                }
                // Writing back before setVolume means the next press steps from this value even if
                // the device call throws.
                TVConnectController.getInstance().volume = this.volumeLevel;
                volumeControl.setVolume(TVConnectController.getInstance().volume, null);
            } else {
                openSearchScreen();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens SearchTVActivity with a slide transition. It has no catch of its own, and
     * requireActivity throws when the fragment is detached; each caller in this class calls it
     * inside a try. overridePendingTransition must follow startActivity to apply to that launch.
     */
    public final void openSearchScreen() {
        startActivity(new Intent(requireActivity(), SearchTVActivity.class));
        requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Launches an app by id through AppLauncher.instance, with a TaskAdapter holding this fragment
     * as the callback. It makes no connection check and never opens the search screen, unlike the
     * other actions.
     */
    public final void openApp(String lastAppId) {
        try {
            RemoteDelayHelper.vibrate(requireContext(), 100);
            AppLauncher appLauncher = AppLauncher.instance;
            requireContext();
            TaskAdapter noResultCallback = new TaskAdapter(this, 21);
            appLauncher.launchApp(noResultCallback, lastAppId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Voice input result: every recognized character is sent as a literal keypress.
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 68 with RESULT_OK and non-null data is handled. Every other result
        // just goes to super.
        if (requestCode == 68 && resultCode == Activity.RESULT_OK && data != null) {
            // The key string is the value of RecognizerIntent.EXTRA_RESULTS.
            ArrayList<String> result = data.getStringArrayListExtra("android.speech.extra.RESULTS");
            // An empty list ends the handling. Of a non-empty list, only the first entry is sent.
            if (result.size() <= 0) {
                return;
            }
            String voiceInput = result.get(0);
            if (voiceInput != null) {
                // One request goes out per character, each prefixed with the LIT_ key value. For
                // example, "ok" gives two requests: the LIT_ value plus "o", then the LIT_ value
                // plus "k". The loop walks UTF-16 units, so a character outside the basic plane
                // goes out as two separate halves.
                for (int i = 0; i < voiceInput.length(); i++) {
                    String keyCode = String.valueOf(voiceInput.charAt(i));
                    // Each character has its own try, so one failed send does not stop the rest.
                    // Unlike sendKeypress, no device-type or connection check is made before
                    // sending.
                    try {
                        getActivity();
                        // RemoteCommander sends the request with the keypress request type and
                        // hands the response to a ResponseHandler built with 1.
                        new RemoteCommander(new JakuRequest(new KeypressRequest(DeviceIdProvider.getDeviceId(), KeypressKeyValues.LIT_.getValue() + keyCode), null), new ResponseHandler(1)).send(RokuRequestTypes.keypress);
                        new ArrayDeque<>();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Inflates fragment_remote, hides all five layouts, then makes exactly one visible. When
     * connected, that is the layout for the first device test that passes; when not connected, it
     * is remoteFireTv. Device-specific setup runs only in the matching branch. Listeners are then
     * set on every layout's views, visible or not, so the hidden layouts stay wired too.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DataBinderMapperImpl mapper = androidx.databinding.DataBindingUtil.sMapper;
        View rootView = inflater.inflate(R.layout.fragment_remote, container, false);
        // bind attaches the generated binding to the inflated view. The cast expects
        // fragment_remote to produce a RemoteLayoutsBaseBinding.
        RemoteLayoutsBaseBinding remoteLayoutsBaseBinding = (RemoteLayoutsBaseBinding) androidx.databinding.DataBindingUtil.bind(rootView);
        this.binding = remoteLayoutsBaseBinding;
        // Only the remote layout matching the connected TV is shown.
        remoteLayoutsBaseBinding.remoteSamsung.layout.setVisibility(View.GONE);
        this.binding.remoteRoku.layout.setVisibility(View.GONE);
        this.binding.remoteLg.layout.setVisibility(View.GONE);
        this.binding.remoteFireTv.layout.setVisibility(View.GONE);
        this.binding.remoteSony.layout.setVisibility(View.GONE);
        // The tests run in a fixed order, so a device passing more than one gets the first
        // matching layout. A connected device that fails all four falls through to remoteRoku.
        if (TVConnectController.getInstance().isConnected()) {
            if (com.bumptech.glide.c_2.isSamsungTv(TVConnectController.getInstance().getConnectableDevice())) {
                this.binding.remoteSamsung.layout.setVisibility(View.VISIBLE);
                // The Samsung keys and app list go through the TV's remote WebSocket, opened here.
                if (!JobBuilder.getInstance(requireContext()).session.connected) JobBuilder.getInstance(requireContext()).session.connect(TVConnectController.getInstance().getConnectableDevice().getIpAddress());
            } else if (com.bumptech.glide.c_2.isLgTv(TVConnectController.getInstance().getConnectableDevice())) {
                this.binding.remoteLg.layout.setVisibility(View.VISIBLE);
            } else if (com.bumptech.glide.c_2.isFireTv(TVConnectController.getInstance().getConnectableDevice())) {
                this.binding.remoteFireTv.layout.setVisibility(View.VISIBLE);
                // The dialog opens before pairing starts. It receives the static
                // SearchTVActivity.fireTvIp, the same value the pairing thread is given.
                Dialog dialog = new ConnectDialog(getActivity(), SearchTVActivity.fireTvIp);
                dialog.show();
                // A thread started by an earlier view creation keeps the helper it was handed, not
                // this new one.
                pairingHelper = new DebugLog(getActivity());
                // The listener is given the dialog it was created with. It is set before the thread
                // starts, on the same helper instance that thread receives.
                pairingHelper.listener = new androidx.core.app.TargetCallback(dialog, 0);
                // The thread is a plain Thread, not tied to the fragment's lifecycle, so it keeps
                // running if the view is destroyed first.
                new Thread(new BackgroundTask(5, pairingHelper, SearchTVActivity.fireTvIp)).start();
            } else if (com.bumptech.glide.c_2.isSonyTv(TVConnectController.getInstance().getConnectableDevice())) {
                this.binding.remoteSony.layout.setVisibility(View.VISIBLE);
                // Connects AppLauncher to the device's IP address with an ActionCallback holding
                // this fragment. The null second argument is passed as is.
                AppLauncher.instance.connect(getActivity(), null, TVConnectController.getInstance().getConnectableDevice().getIpAddress(), new ActionCallback(this, 15));
            } else {
                this.binding.remoteRoku.layout.setVisibility(View.VISIBLE);
            }
        } else {
            // Without a connection, the remoteFireTv layout is shown, but its dialog and pairing
            // thread are skipped.
            this.binding.remoteFireTv.layout.setVisibility(View.VISIBLE);
        }
        // From here the views of all five layouts get listeners in a fixed order, either directly
        // or through ClickBinder, each with this fragment and an index. A View keeps one
        // OnClickListener, so where a view is bound twice, the later call wins if both set a click
        // listener.
        this.binding.remoteSamsung.keypadButton15.setOnClickListener(new RemoteKeypadListener(this, 15));
        this.binding.remoteSamsung.keypadButton26.setOnClickListener(new RemoteKeypadListener(this, 26));
        ClickBinder.bindMacro(this, 7, this.binding.remoteSamsung.macroButton7);
        ClickBinder.bindMacro(this, 16, this.binding.remoteSamsung.macroButton16);
        ClickBinder.bindMacro(this, 17, this.binding.remoteSamsung.macroButton17);
        this.binding.remoteSamsung.macroButton18.setOnClickListener(new RemoteMacroListener(this, 18));
        this.binding.remoteSamsung.macroButton19.setOnClickListener(new RemoteMacroListener(this, 19));
        this.binding.remoteSamsung.macroButton20.setOnClickListener(new RemoteMacroListener(this, 20));
        this.binding.remoteSamsung.macroButton21.setOnClickListener(new RemoteMacroListener(this, 21));
        this.binding.remoteSamsung.macroButton22.setOnClickListener(new RemoteMacroListener(this, 22));
        this.binding.remoteSamsung.keypadButton16.setOnClickListener(new RemoteKeypadListener(this, 16));
        this.binding.remoteSamsung.keypadButton17.setOnClickListener(new RemoteKeypadListener(this, 17));
        this.binding.remoteSamsung.keypadButton18.setOnClickListener(new RemoteKeypadListener(this, 18));
        this.binding.remoteSamsung.keypadButton19.setOnClickListener(new RemoteKeypadListener(this, 19));
        // The touchpads of remoteSamsung, remoteFireTv, remoteSony and remoteRoku get
        // RepeatingKeyPressHandler with indexes 0, 1, 2 and 3. This one receives the activity, the
        // others the context.
        this.binding.remoteSamsung.touchpad.setOnTouchListener(new RepeatingKeyPressHandler(this, requireActivity(), 0));
        this.binding.remoteSamsung.keypadButton20.setOnClickListener(new RemoteKeypadListener(this, 20));
        this.binding.remoteSamsung.keypadButton21.setOnClickListener(new RemoteKeypadListener(this, 21));
        this.binding.remoteSamsung.keypadButton22.setOnClickListener(new RemoteKeypadListener(this, 22));
        this.binding.remoteSamsung.keypadButton23.setOnClickListener(new RemoteKeypadListener(this, 23));
        this.binding.remoteSamsung.keypadButton24.setOnClickListener(new RemoteKeypadListener(this, 24));
        this.binding.remoteSamsung.keypadButton25.setOnClickListener(new RemoteKeypadListener(this, 25));
        this.binding.remoteSamsung.keypadButton27.setOnClickListener(new RemoteKeypadListener(this, 27));
        this.binding.remoteSamsung.keypadButton28.setOnClickListener(new RemoteKeypadListener(this, 28));
        this.binding.remoteSamsung.keypadButton29.setOnClickListener(new RemoteKeypadListener(this, 29));
        this.binding.remoteSamsung.macroButton0.setOnClickListener(new RemoteMacroListener(this, 0));
        ClickBinder.bindMacro(this, 1, this.binding.remoteSamsung.macroButton1);
        ClickBinder.bindMacro(this, 2, this.binding.remoteSamsung.macroButton2);
        ClickBinder.bindMacro(this, 3, this.binding.remoteSamsung.macroButton3);
        ClickBinder.bindMacro(this, 4, this.binding.remoteSamsung.macroButton4);
        ClickBinder.bindMacro(this, 5, this.binding.remoteSamsung.macroButton5);
        ClickBinder.bindMacro(this, 6, this.binding.remoteSamsung.macroButton6);
        ClickBinder.bindMacro(this, 8, this.binding.remoteSamsung.macroButton8);
        ClickBinder.bindMacro(this, 9, this.binding.remoteSamsung.macroButton9);
        ClickBinder.bindMacro(this, 10, this.binding.remoteSamsung.macroButton10);
        ClickBinder.bindMacro(this, 11, this.binding.remoteSamsung.macroButton11);
        ClickBinder.bindMacro(this, 12, this.binding.remoteSamsung.macroButton12);
        ClickBinder.bindMacro(this, 13, this.binding.remoteSamsung.macroButton13);
        ClickBinder.bindMacro(this, 14, this.binding.remoteSamsung.macroButton14);
        ClickBinder.bindMacro(this, 15, this.binding.remoteSamsung.macroButton15);
        ClickBinder.bindTvKey(this, 2, this.binding.remoteLg.tvKeyButton2);
        ClickBinder.bindTvKey(this, 13, this.binding.remoteLg.tvKeyButton13);
        ClickBinder.bindTvKey(this, 24, this.binding.remoteLg.tvKeyButton24);
        this.binding.remoteLg.remoteButton2.setOnClickListener(new RemoteButtonListener(this, 2));
        this.binding.remoteLg.remoteButton3.setOnClickListener(new RemoteButtonListener(this, 3));
        this.binding.remoteLg.remoteButton4.setOnClickListener(new RemoteButtonListener(this, 4));
        this.binding.remoteLg.remoteButton5.setOnClickListener(new RemoteButtonListener(this, 5));
        this.binding.remoteLg.remoteButton6.setOnClickListener(new RemoteButtonListener(this, 6));
        this.binding.remoteLg.remoteButton7.setOnClickListener(new RemoteButtonListener(this, 7));
        this.binding.remoteLg.remoteButton8.setOnClickListener(new RemoteButtonListener(this, 8));
        // This touchpad is the only one that uses RemoteKeyActions instead of
        // RepeatingKeyPressHandler.
        this.binding.remoteLg.touchpad.setOnTouchListener(new RemoteKeyActions(this, requireContext()));
        this.binding.remoteLg.tvKeyButton3.setOnClickListener(new TvKeyClickListener(this, 3));
        this.binding.remoteLg.tvKeyButton4.setOnClickListener(new TvKeyClickListener(this, 4));
        this.binding.remoteLg.tvKeyButton5.setOnClickListener(new TvKeyClickListener(this, 5));
        this.binding.remoteLg.tvKeyButton6.setOnClickListener(new TvKeyClickListener(this, 6));
        this.binding.remoteLg.tvKeyButton7.setOnClickListener(new TvKeyClickListener(this, 7));
        this.binding.remoteLg.tvKeyButton8.setOnClickListener(new TvKeyClickListener(this, 8));
        this.binding.remoteLg.tvKeyButton9.setOnClickListener(new TvKeyClickListener(this, 9));
        this.binding.remoteLg.tvKeyButton10.setOnClickListener(new TvKeyClickListener(this, 10));
        this.binding.remoteLg.tvKeyButton11.setOnClickListener(new TvKeyClickListener(this, 11));
        this.binding.remoteLg.tvKeyButton12.setOnClickListener(new TvKeyClickListener(this, 12));
        ClickBinder.bindTvKey(this, 14, this.binding.remoteLg.tvKeyButton14);
        ClickBinder.bindTvKey(this, 15, this.binding.remoteLg.tvKeyButton15);
        ClickBinder.bindTvKey(this, 16, this.binding.remoteLg.tvKeyButton16);
        ClickBinder.bindTvKey(this, 17, this.binding.remoteLg.tvKeyButton17);
        ClickBinder.bindTvKey(this, 18, this.binding.remoteLg.tvKeyButton18);
        ClickBinder.bindTvKey(this, 19, this.binding.remoteLg.tvKeyButton19);
        ClickBinder.bindTvKey(this, 20, this.binding.remoteLg.tvKeyButton20);
        ClickBinder.bindTvKey(this, 21, this.binding.remoteLg.tvKeyButton21);
        ClickBinder.bindTvKey(this, 22, this.binding.remoteLg.tvKeyButton22);
        ClickBinder.bindTvKey(this, 23, this.binding.remoteLg.tvKeyButton23);
        ClickBinder.bindTvKey(this, 25, this.binding.remoteLg.tvKeyButton25);
        ClickBinder.bindTvKey(this, 26, this.binding.remoteLg.tvKeyButton26);
        ClickBinder.bindTvKey(this, 27, this.binding.remoteLg.tvKeyButton27);
        ClickBinder.bindTvKey(this, 28, this.binding.remoteLg.tvKeyButton28);
        ClickBinder.bindTvKey(this, 29, this.binding.remoteLg.tvKeyButton29);
        this.binding.remoteLg.remoteButton0.setOnClickListener(new RemoteButtonListener(this, 0));
        this.binding.remoteLg.remoteButton1.setOnClickListener(new RemoteButtonListener(this, 1));
        ClickBinder.bindCommand(this, 0, this.binding.remoteFireTv.commandButton0);
        ClickBinder.bindCommand(this, 10, this.binding.remoteFireTv.commandButton10);
        ClickBinder.bindCommand(this, 11, this.binding.remoteFireTv.commandButton11);
        ClickBinder.bindCommand(this, 12, this.binding.remoteFireTv.commandButton12);
        ClickBinder.bindCommand(this, 13, this.binding.remoteFireTv.commandButton13);
        ClickBinder.bindCommand(this, 14, this.binding.remoteFireTv.commandButton14);
        ClickBinder.bindCommand(this, 15, this.binding.remoteFireTv.commandButton15);
        ClickBinder.bindCommand(this, 16, this.binding.remoteFireTv.commandButton16);
        ClickBinder.bindCommand(this, 17, this.binding.remoteFireTv.commandButton17);
        ClickBinder.bindCommand(this, 18, this.binding.remoteFireTv.commandButton18);
        ClickBinder.bindCommand(this, 1, this.binding.remoteFireTv.commandButton1);
        ClickBinder.bindCommand(this, 2, this.binding.remoteFireTv.commandButton2);
        ClickBinder.bindCommand(this, 3, this.binding.remoteFireTv.commandButton3);
        ClickBinder.bindCommand(this, 4, this.binding.remoteFireTv.commandButton4);
        ClickBinder.bindCommand(this, 5, this.binding.remoteFireTv.commandButton5);
        this.binding.remoteFireTv.commandButton6.setOnClickListener(new RemoteCommandListener(this, 6));
        this.binding.remoteFireTv.commandButton7.setOnClickListener(new RemoteCommandListener(this, 7));
        this.binding.remoteFireTv.commandButton8.setOnClickListener(new RemoteCommandListener(this, 8));
        this.binding.remoteFireTv.commandButton9.setOnClickListener(new RemoteCommandListener(this, 9));
        this.binding.remoteFireTv.touchpad.setOnTouchListener(new RepeatingKeyPressHandler(this, requireContext(), 1));
        ClickBinder.bindMacro(this, 23, this.binding.remoteSony.macroButton23);
        this.binding.remoteSony.actionButton4.setOnClickListener(new ActionClickListener(this, 4));
        this.binding.remoteSony.actionButton15.setOnClickListener(new ActionClickListener(this, 15));
        this.binding.remoteSony.actionButton25.setOnClickListener(new ActionClickListener(this, 25));
        this.binding.remoteSony.actionButton26.setOnClickListener(new ActionClickListener(this, 26));
        this.binding.remoteSony.actionButton27.setOnClickListener(new ActionClickListener(this, 27));
        this.binding.remoteSony.actionButton28.setOnClickListener(new ActionClickListener(this, 28));
        this.binding.remoteSony.actionButton29.setOnClickListener(new ActionClickListener(this, 29));
        ClickBinder.bindTvKey(this, 0, this.binding.remoteSony.tvKeyButton0);
        ClickBinder.bindTvKey(this, 1, this.binding.remoteSony.tvKeyButton1);
        ClickBinder.bindMacro(this, 24, this.binding.remoteSony.macroButton24);
        ClickBinder.bindMacro(this, 25, this.binding.remoteSony.macroButton25);
        ClickBinder.bindMacro(this, 26, this.binding.remoteSony.macroButton26);
        ClickBinder.bindMacro(this, 27, this.binding.remoteSony.macroButton27);
        ClickBinder.bindMacro(this, 28, this.binding.remoteSony.macroButton28);
        ClickBinder.bindMacro(this, 29, this.binding.remoteSony.macroButton29);
        this.binding.remoteSony.actionButton0.setOnClickListener(new ActionClickListener(this, 0));
        this.binding.remoteSony.actionButton1.setOnClickListener(new ActionClickListener(this, 1));
        this.binding.remoteSony.actionButton2.setOnClickListener(new ActionClickListener(this, 2));
        // tvKeyButton1 was already passed to ClickBinder.bindTvKey with 1. This later call sets an
        // ActionClickListener with 3 on the same view, and it replaces any click listener
        // bindTvKey set.
        this.binding.remoteSony.tvKeyButton1.setOnClickListener(new ActionClickListener(this, 3));
        this.binding.remoteSony.touchpad.setOnTouchListener(new RepeatingKeyPressHandler(this, requireContext(), 2));
        this.binding.remoteSony.actionButton5.setOnClickListener(new ActionClickListener(this, 5));
        this.binding.remoteSony.actionButton6.setOnClickListener(new ActionClickListener(this, 6));
        this.binding.remoteSony.actionButton7.setOnClickListener(new ActionClickListener(this, 7));
        this.binding.remoteSony.actionButton8.setOnClickListener(new ActionClickListener(this, 8));
        this.binding.remoteSony.actionButton9.setOnClickListener(new ActionClickListener(this, 9));
        this.binding.remoteSony.actionButton10.setOnClickListener(new ActionClickListener(this, 10));
        this.binding.remoteSony.actionButton11.setOnClickListener(new ActionClickListener(this, 11));
        this.binding.remoteSony.actionButton12.setOnClickListener(new ActionClickListener(this, 12));
        this.binding.remoteSony.actionButton13.setOnClickListener(new ActionClickListener(this, 13));
        this.binding.remoteSony.actionButton14.setOnClickListener(new ActionClickListener(this, 14));
        this.binding.remoteSony.actionButton16.setOnClickListener(new ActionClickListener(this, 16));
        this.binding.remoteSony.actionButton17.setOnClickListener(new ActionClickListener(this, 17));
        this.binding.remoteSony.actionButton18.setOnClickListener(new ActionClickListener(this, 18));
        this.binding.remoteSony.actionButton19.setOnClickListener(new ActionClickListener(this, 19));
        this.binding.remoteSony.actionButton20.setOnClickListener(new ActionClickListener(this, 20));
        this.binding.remoteSony.actionButton21.setOnClickListener(new ActionClickListener(this, 21));
        this.binding.remoteSony.actionButton22.setOnClickListener(new ActionClickListener(this, 22));
        this.binding.remoteSony.actionButton23.setOnClickListener(new ActionClickListener(this, 23));
        this.binding.remoteSony.actionButton24.setOnClickListener(new ActionClickListener(this, 24));
        ClickBinder.bindCommand(this, 19, this.binding.remoteRoku.commandButton19);
        this.binding.remoteRoku.keypadButton0.setOnClickListener(new RemoteKeypadListener(this, 0));
        this.binding.remoteRoku.keypadButton7.setOnClickListener(new RemoteKeypadListener(this, 7));
        this.binding.remoteRoku.keypadButton8.setOnClickListener(new RemoteKeypadListener(this, 8));
        this.binding.remoteRoku.keypadButton9.setOnClickListener(new RemoteKeypadListener(this, 9));
        this.binding.remoteRoku.keypadButton10.setOnClickListener(new RemoteKeypadListener(this, 10));
        this.binding.remoteRoku.keypadButton11.setOnClickListener(new RemoteKeypadListener(this, 11));
        this.binding.remoteRoku.keypadButton12.setOnClickListener(new RemoteKeypadListener(this, 12));
        this.binding.remoteRoku.keypadButton13.setOnClickListener(new RemoteKeypadListener(this, 13));
        this.binding.remoteRoku.keypadButton14.setOnClickListener(new RemoteKeypadListener(this, 14));
        ClickBinder.bindCommand(this, 20, this.binding.remoteRoku.commandButton20);
        // keypadButton12 and keypadButton10 already received RemoteKeypadListener instances above.
        // These ClickBinder calls come later, so the order of the bindings decides which handler a
        // click reaches.
        ClickBinder.bindCommand(this, 21, this.binding.remoteRoku.keypadButton12);
        ClickBinder.bindCommand(this, 22, this.binding.remoteRoku.keypadButton10);
        ClickBinder.bindCommand(this, 23, this.binding.remoteRoku.commandButton23);
        ClickBinder.bindCommand(this, 24, this.binding.remoteRoku.commandButton24);
        ClickBinder.bindCommand(this, 25, this.binding.remoteRoku.commandButton25);
        ClickBinder.bindCommand(this, 26, this.binding.remoteRoku.commandButton26);
        ClickBinder.bindCommand(this, 27, this.binding.remoteRoku.commandButton27);
        ClickBinder.bindCommand(this, 28, this.binding.remoteRoku.commandButton28);
        ClickBinder.bindCommand(this, 29, this.binding.remoteRoku.commandButton29);
        this.binding.remoteRoku.keypadButton1.setOnClickListener(new RemoteKeypadListener(this, 1));
        this.binding.remoteRoku.keypadButton2.setOnClickListener(new RemoteKeypadListener(this, 2));
        this.binding.remoteRoku.keypadButton3.setOnClickListener(new RemoteKeypadListener(this, 3));
        this.binding.remoteRoku.keypadButton4.setOnClickListener(new RemoteKeypadListener(this, 4));
        this.binding.remoteRoku.keypadButton5.setOnClickListener(new RemoteKeypadListener(this, 5));
        this.binding.remoteRoku.keypadButton6.setOnClickListener(new RemoteKeypadListener(this, 6));
        this.binding.remoteRoku.touchpad.setOnTouchListener(new RepeatingKeyPressHandler(this, requireContext(), 3));
        // Returns the binding's root, the same view inflated above.
        return this.binding.getRoot();
    }
}
