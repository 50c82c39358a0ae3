/*
 * Reacts to the two outcomes of a connected-device dialog. Cancel only closes the dialog.
 * Disconnect ends the TV connection through the TVConnectController singleton, closes the dialog
 * and refreshes the cast indicator of whichever screen opened it. The type code chosen at
 * construction decides which screen that is, and disconnect casts the listener field to the
 * matching class, so the two must agree. The remote screen first sends a closing line to the
 * remote pairing session when the device passes the isFireTv check. The main screen posts an
 * update instead of setting an icon.
 */
package drive;

import android.view.View;
import android.widget.Toast;

import com.connectsdk.TVConnectController;
import com.belvarex.screenmirroring2.miracast.casttv.R;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.MediaActionActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.media.DetailMediaActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.media.MediaFirstActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.play.CastMediaActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.remote_2.RemoteActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.youtube_browser.YoutubeWebsScreenActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.main.MainActivity;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import app.dialogs.DeviceDialog;
import app.dialogs.DisconnectCallback;
import firetv.DebugLog;
import app.remote.RemoteControlFragment;
import app.tvconnect.ActivityActionListener;
import app.tvconnect.ListActionListener;
import app.tvconnect.PhotoOnlineClickHandler;

public final class ConnectDialogCallback implements DisconnectCallback {
    /**
     * Dialog this callback closes; every branch of both methods guards dismiss with isShowing, so
     * a dialog that is already gone is left alone.
     */
    public final DeviceDialog dialog;
    /**
     * The screen or click handler that opened the dialog. Disconnect downcasts it according to
     * type: for type 0 it must be a DriverClickListener, for 3 a MediaActionActivity, for 8 a
     * RemoteActivity, and so on. A mismatch throws ClassCastException when disconnect runs.
     */
    public final View.OnClickListener listener;
    /**
     * Codes 0 to 9 pick a screen-specific branch in disconnect; any other value, such as the 10
     * set by the MainActivity constructor, falls to the default branch.
     */
    public final int type;

    /**
     * Stores the three values as given; nothing checks that type and the listener's class agree,
     * so the caller must pair them.
     */
    public ConnectDialogCallback(View.OnClickListener onClickListener, DeviceDialog deviceDialog, int type) {
        this.type = type;
        this.listener = onClickListener;
        this.dialog = deviceDialog;
    }

    /**
     * Shortcut for the main screen: type 10 matches no case, so both cancel and disconnect use
     * their default branches, and disconnect treats the listener as the MainActivity.
     */
    public ConnectDialogCallback(DeviceDialog deviceDialog, MainActivity mainActivity) {
        this.type = 10;
        this.dialog = deviceDialog;
        this.listener = mainActivity;
    }

    @Override
    public final void cancel() {
        // Every type does the same here: close the dialog if it is still showing and leave the
        // connection untouched.
        switch (this.type) {
            case 0:

                if (dialog.isShowing()) {
                    this.dialog.dismiss();
                }
                return;
            case 1:

                if (dialog.isShowing()) {
                    this.dialog.dismiss();
                }
                return;
            case 2:

                if (dialog.isShowing()) {
                    this.dialog.dismiss();
                }
                return;
            case 3:
                if (dialog.isShowing()) {
                    this.dialog.dismiss();
                }
                return;
            case 4:
                if (dialog.isShowing()) {
                    this.dialog.dismiss();
                }
                return;
            case 5:
                if (dialog.isShowing()) {
                    this.dialog.dismiss();
                }
                return;
            case 6:
                if (dialog.isShowing()) {
                    this.dialog.dismiss();
                }
                return;
            case 7:
                if (dialog.isShowing()) {
                    this.dialog.dismiss();
                }
                return;
            case 8:
                if (dialog.isShowing()) {
                    this.dialog.dismiss();
                }
                return;
            case 9:
                if (dialog.isShowing()) {
                    this.dialog.dismiss();
                }
                return;
            default:
                if (dialog.isShowing()) {
                    this.dialog.dismiss();
                }
        }
    }

    @Override
    public final void disconnect() {

        // Each branch disconnects before it reads isConnected, so the icon chosen reflects the
        // state after the disconnect call has returned rather than before it.
        switch (this.type) {
            case 0:
                TVConnectController.getInstance().disconnect();
                if (dialog.isShowing()) {
                    this.dialog.dismiss();
                }
                // The DriverClickListener holds the DriverFileActivity whose toolbar icon is
                // updated; a null icon view is skipped.
                DriverClickListener listener = (DriverClickListener) this.listener;
                if (listener.activity.castConnectIcon != null) {
                    listener.activity.castConnectIcon.setImageResource(TVConnectController.getInstance().isConnected() ? R.drawable.ic_cast_connected : R.drawable.ic_cast_not_connect);
                }

                return;
            case 1:
                TVConnectController.getInstance().disconnect();
                if (dialog.isShowing()) {
                    this.dialog.dismiss();
                }
                ActivityActionListener actionListener = (ActivityActionListener) this.listener;
                if (actionListener.activity.statusIcon != null) {
                    actionListener.activity.statusIcon.setImageResource(TVConnectController.getInstance().isConnected() ? R.drawable.ic_cast_connected : R.drawable.ic_cast_not_connect);
                }
                return;
            case 2:
                TVConnectController.getInstance().disconnect();
                if (dialog.isShowing()) {
                    this.dialog.dismiss();
                }
                ListActionListener listActionListener = (ListActionListener) this.listener;
                if (listActionListener.activity.statusIcon != null) {
                    listActionListener.activity.statusIcon.setImageResource(TVConnectController.getInstance().isConnected() ? R.drawable.ic_cast_connected : R.drawable.ic_cast_not_connect);
                }
                return;
            case 3:
                TVConnectController.getInstance().disconnect();
                if (dialog.isShowing()) {
                    this.dialog.dismiss();
                }
                // This screen uses ic_white_no_connect instead of ic_cast_not_connect for the
                // disconnected look.
                MediaActionActivity actionActivity = (MediaActionActivity) this.listener;
                if (actionActivity.castConnectIcon != null) {
                    actionActivity.castConnectIcon.setImageResource(TVConnectController.getInstance().isConnected() ? R.drawable.ic_cast_connected : R.drawable.ic_white_no_connect);
                }
                return;
            case 4:
                TVConnectController.getInstance().disconnect();
                if (dialog.isShowing()) {
                    this.dialog.dismiss();
                }
                PhotoOnlineClickHandler clickHandler = (PhotoOnlineClickHandler) this.listener;
                if (clickHandler.activity.castConnectIcon != null) {
                    clickHandler.activity.castConnectIcon.setImageResource(TVConnectController.getInstance().isConnected() ? R.drawable.ic_cast_connected : R.drawable.ic_cast_not_connect);
                }

                return;
            case 5:
                TVConnectController.getInstance().disconnect();
                if (dialog.isShowing()) {
                    this.dialog.dismiss();
                }
                DetailMediaActivity detailMediaActivity = (DetailMediaActivity) this.listener;
                if (detailMediaActivity.connectImage != null) {
                    detailMediaActivity.connectImage.setImageResource(TVConnectController.getInstance().isConnected() ? R.drawable.ic_cast_connected : R.drawable.ic_cast_not_connect);
                }
                return;
            case 6:
                TVConnectController.getInstance().disconnect();
                if (dialog.isShowing()) {
                    this.dialog.dismiss();
                }
                MediaFirstActivity mediaFirstActivity = (MediaFirstActivity) this.listener;
                if (mediaFirstActivity.castConnectView != null) {
                    // Here a still-connected state shows ic_cast_connected and a disconnected
                    // state shows ic_cast_not_connect.
                    mediaFirstActivity.castConnectView.setImageResource(TVConnectController.getInstance().isConnected() ? R.drawable.ic_cast_connected : R.drawable.ic_cast_not_connect);
                }
                return;
            case 7:
                TVConnectController.getInstance().disconnect();
                if (dialog.isShowing()) {
                    this.dialog.dismiss();
                }
                CastMediaActivity mediaActivity = (CastMediaActivity) this.listener;
                if (mediaActivity.castConnectIcon != null) {
                    mediaActivity.castConnectIcon.setImageResource(TVConnectController.getInstance().isConnected() ? R.drawable.ic_cast_connected : R.drawable.ic_cast_not_connect);
                }
                // Besides the icon, this screen shows a short success toast and then calls its own
                // refreshConnectState.
                Toast.makeText(mediaActivity, mediaActivity.getString(R.string.disconnect_successfully), Toast.LENGTH_SHORT).show();
                mediaActivity.refreshConnectState();
                return;
            case 8:
                // The closing step for the remote session is done first, before the TV connection
                // itself is dropped below.
                if (com.bumptech.glide.c_2.isFireTv(TVConnectController.getInstance().getConnectableDevice())) {
                    try {
                        // With no pairing helper set on RemoteControlFragment, nothing is queued
                        // or closed.
                        DebugLog debugLog = RemoteControlFragment.pairingHelper;
                        if (debugLog != null) {
                            // The word exit plus a newline is built in the helper's shared line
                            // builder, encoded as UTF-8 and added to its pendingData queue; the
                            // builder is then cleared so the next line starts empty.
                            StringBuilder builder = debugLog.lineBuilder;
                            builder.append("exit");
                            builder.append('\n');
                            String sb = builder.toString();
                            try {
                                debugLog.pendingData.add(sb.getBytes("UTF-8"));
                            } catch (UnsupportedEncodingException ignored) {
                            }
                            builder.setLength(0);
                            try {
                                // The session is closed right after queuing, reading the static
                                // field again; an IOException here is printed and does not stop
                                // the disconnect.
                                RemoteControlFragment.pairingHelper.session.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                TVConnectController.getInstance().disconnect();
                if (dialog.isShowing()) {
                    this.dialog.dismiss();
                }
                RemoteActivity remoteActivity = (RemoteActivity) this.listener;
                if (remoteActivity.castConnectIcon != null) {
                    // While isConnectWeb is set, the icon always shows not connected; otherwise
                    // this screen uses ic_cast_connected_2 for a connection that is still up.
                    if (TVConnectController.getInstance().isConnectWeb) {
                        remoteActivity.castConnectIcon.setImageResource(R.drawable.ic_cast_not_connect);
                    } else {
                        remoteActivity.castConnectIcon.setImageResource(TVConnectController.getInstance().isConnected() ? R.drawable.ic_cast_connected_2 : R.drawable.ic_cast_not_connect);
                    }
                }
                // refreshConnectState runs even when the icon view is null.
                remoteActivity.refreshConnectState();
                return;
            case 9:
                TVConnectController.getInstance().disconnect();
                if (dialog.isShowing()) {
                    this.dialog.dismiss();
                }
                YoutubeWebsScreenActivity youtubeWebsScreenActivity = (YoutubeWebsScreenActivity) this.listener;
                if (youtubeWebsScreenActivity.castConnectIcon != null) {
                    // Like the remote screen, this one uses ic_cast_connected_2 for the connected
                    // look.
                    youtubeWebsScreenActivity.castConnectIcon.setImageResource(TVConnectController.getInstance().isConnected() ? R.drawable.ic_cast_connected_2 : R.drawable.ic_cast_not_connect);
                }
                return;
            default:
                TVConnectController.getInstance().disconnect();
                if (dialog.isShowing()) {
                    this.dialog.dismiss();
                }
                // The MainActivity branch updates no icon here; it posts a main update instead,
                // which shows that no device is connected.
                MainActivity mainActivity = (MainActivity) this.listener;
                int state = MainActivity.DEFAULT_STATE;
                mainActivity.postMainUpdate();
        }
    }

}
