/*
 * Tracks which network type is in use, whether mobile use is allowed and whether Bluetooth is on,
 * keeping these flags in one shared NetworkPreferences and posting a new object built from it to
 * the handler when the usable state changes. The constructor seeds the state from the current
 * active network and posts once. handleIntent then updates the flags for each broadcast action
 * and, for connectivity and mobile-permission actions, checks whether the last type is still
 * connected and otherwise adopts the current active network. A worker task is submitted when a
 * type with wifiEth set becomes active and is cancelled whenever the state falls back to type 8.
 */
package app.core;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import androidx.activity.NetworkStateTask;
import androidx.appcompat.widget.PostedTask;

import java.util.concurrent.Future;

import logging.Logger2;

import tasks.CallableAdapter;

import app.glide.NetworkPreferences;
import app.glide.ThreadUtils;
import app.glide.TimedCallable;

public final class NetworkStateReceiver extends BroadcastReceiver 
{
    /**
     * Last type treated as usable; 8 is the value it starts with and is reset to whenever no
     * usable network is found.
     */
    public int activeNetworkType;
    public final NetworkPreferences networkState;
    /**
     * Set only from connectivity broadcasts; it starts false, so a mobile-permission broadcast
     * before any connectivity one takes the disconnected branch.
     */
    public boolean connected;
    public Future scheduledFuture;
    /**
     * Must be non-null, since postStateUpdate posts to it without a check.
     */
    public final Handler handler;

    public NetworkStateReceiver(Context context, Handler handler)
    {
        this.activeNetworkType = 8;
        this.connected = false;
        this.scheduledFuture = null;
        this.handler = handler;
        this.networkState = new NetworkPreferences();
        // Stays TYPE_DUMMY when there is no context, no connectivity manager or no active network.
        int type = ConnectivityManager.TYPE_DUMMY;
        if (context != null) {
            ConnectivityManager connManager = (ConnectivityManager) context.getSystemService("connectivity");
            NetworkInfo netInfo = null;
            if (connManager == null) {
                Logger2.error("NetworkStateChangeListener", "isWifiOrEthernetConnected: returning false: No connectivity manager found", null);
            }
            else if ((netInfo = connManager.getActiveNetworkInfo()) == null) {
                Logger2.debug("NetworkStateChangeListener", "isWifiOrEthernetConnected: returning false: No active network", null);
            }
            else {
                type = netInfo.getType();
                Logger2.debug("NetworkStateChangeListener", "isWifiOrEthernetConnected: current active network: " + type, null);
            }
        }
        this.activeNetworkType = type;
        // Flags are computed from the found type before mobile use is switched off below, and are
        // not recomputed after that change.
        applyNetworkType(type);
        this.networkState.bluetooth = false;
        this.setMobileAllowed(false);
        this.postStateUpdate(new NetworkPreferences(this.networkState));
    }

    @Override
    public void onReceive(Context context, Intent intent) 
    {
        this.handleIntent(context, intent);
    }

    public void handleIntent(Context context, Intent intent) {
        final String action = intent.getAction();
        Logger2.info("NetworkStateChangeListener", "onReceive intent : " + action, null);
        ConnectivityManager connectivityManager = null;
        if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
            this.connected = !intent.getBooleanExtra("noConnectivity", false);
        }
        else if ("com.amazon.whisperplay.intent.mobile".equals(action)) {
            this.setMobileAllowed(intent.getBooleanExtra("com.amazon.whisperplay.intent.mobile.extra", false));
        }
        else if ("android.bluetooth.adapter.action.STATE_CHANGED".equals(action)) {
            // Any other state, including the -1 default for a missing extra, counts as off.
            if (intent.getIntExtra("android.bluetooth.adapter.extra.STATE", -1) == BluetoothAdapter.STATE_ON) {
                this.networkState.bluetooth = true;
            }
            else {
                this.networkState.bluetooth = false;
            }
        }
        // Mobile-permission broadcasts re-evaluate too, since mobilePref decides whether type 0
        // counts as usable.
        if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action) || "com.amazon.whisperplay.intent.mobile".equals(action)) {
            if (this.connected) {
                connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
                if (connectivityManager == null) {
                    Logger2.error("NetworkStateChangeListener", "No connectivity manager found on platform", null);
                }
            }
            // Connected without a connectivity manager falls to the else branch and is handled
            // like no connectivity.
            if (this.connected && connectivityManager != null) {
                final boolean lastNetworkConnected = this.isNetworkConnected(this.activeNetworkType, connectivityManager);
                Logger2.debug("NetworkStateChangeListener", "lastActiveNetwork, " + this.activeNetworkType + ", is connected? " + lastNetworkConnected, null);
                // If the last type is still connected nothing changes. Otherwise the state drops
                // to 8, posting only if it was not 8 already, and the current active network is
                // adopted if it is usable and connected.
                if (!lastNetworkConnected) {
                    if (this.activeNetworkType != 8) {
                        this.activeNetworkType = 8;
                        applyNetworkType(this.activeNetworkType);
                        if (this.scheduledFuture != null) {
                            this.scheduledFuture.cancel(true);
                            this.scheduledFuture = null;
                        }
                        this.postStateUpdate(new NetworkPreferences(this.networkState));
                    }
                    final NetworkInfo currActiveNetwork = connectivityManager.getActiveNetworkInfo();
                    if (currActiveNetwork != null) {
                        Logger2.debug("NetworkStateChangeListener", "currActiveNetwork: " + currActiveNetwork.getType() + " " + currActiveNetwork.getTypeName(), null);
                        boolean currActiveNetworkConnected = this.isNetworkConnected(currActiveNetwork.getType(), connectivityManager);
                        if (currActiveNetworkConnected) {
                            Logger2.debug("NetworkStateChangeListener", "currActiveNetwork: " + currActiveNetwork.getType() + " " + currActiveNetwork.getTypeName() + " is connected", null);
                            // Reused to mean the update is left to the scheduled task. Example:
                            // type 1 sets wifiEth, so a task is submitted and nothing is posted
                            // here; type 0 with mobilePref leaves wifiEth false and posts at once.
                            currActiveNetworkConnected = false;
                            this.activeNetworkType = currActiveNetwork.getType();
                            applyNetworkType(this.activeNetworkType);
                            if (this.networkState.wifiEth) {
                                currActiveNetworkConnected = true;
                                final CallableAdapter adapter = new CallableAdapter(new NetworkStateTask(this, 18));
                                final TimedCallable task = new TimedCallable("NetworkStateChangeListener", adapter);
                                this.scheduledFuture = ThreadUtils.workerPool.submit(task);
                            }
                            if (!currActiveNetworkConnected) {
                                this.postStateUpdate(new NetworkPreferences(this.networkState));
                            }
                        }
                    }
                }
            }
            else {
                final int type = this.activeNetworkType;
                // Posts only if the previous type was usable (1, 9, or 0 with mobilePref); the
                // type is reset to 8 in every case.
                if (type == 9 || type == 1 || (this.networkState.mobilePref && type == 0)) {
                    this.activeNetworkType = 8;
                    applyNetworkType(this.activeNetworkType);
                    if (this.scheduledFuture != null) {
                        this.scheduledFuture.cancel(true);
                        this.scheduledFuture = null;
                    }
                    this.postStateUpdate(new NetworkPreferences(this.networkState));
                }
                this.activeNetworkType = 8;
                Logger2.debug("NetworkStateChangeListener", "No connectivity, returning", null);
            }
        }
        else if ("android.bluetooth.adapter.action.STATE_CHANGED".equals(action)) {
            // Bluetooth changes post at once without re-checking any network.
            this.postStateUpdate(new NetworkPreferences(this.networkState));
        }
    }

    /**
     * wifiEth holds only for types 1 and 9; wifiEthMobile also holds for type 0 when mobilePref is
     * set. Example: type 0 with mobilePref gives wifiEth false and wifiEthMobile true.
     */
    public void applyNetworkType(final int type) {
        final NetworkPreferences networkState = this.networkState;
        if (type == 1 || type == 9) {
            networkState.wifiEth = true;
        }
        else {
            networkState.wifiEth = false;
        }
        if (type == 1 || type == 9 || (type == 0 && networkState.mobilePref)) {
            networkState.wifiEthMobile = true;
        }
        else {
            networkState.wifiEthMobile = false;
        }
    }

    public void postStateUpdate(final NetworkPreferences networkState) {
        // Queued on the handler, so updates reach their consumer in posting order on the handler's
        // thread.
        final PostedTask update = new PostedTask(16, this, networkState);
        this.handler.post(update);
    }
    
    public boolean isNetworkConnected(final int type, final ConnectivityManager connectivityManager) {
        final boolean b = true;
        // Types outside the usable set return false without asking the manager; for the others, a
        // missing NetworkInfo also gives false.
        if (type != 1 && type != 9 && !(type == 0 && this.networkState.mobilePref)) return false;
        final NetworkInfo networkInfo = connectivityManager.getNetworkInfo(type);
        return networkInfo != null && networkInfo.isConnected() && b;
    }

    /**
     * Only stores the preference; wifiEthMobile reflects it the next time applyNetworkType runs.
     */
    public void setMobileAllowed(final boolean b) {
        Logger2.info("NetworkStateChangeListener", "setIsMobileConnectionAllowed " + b, null);
        this.networkState.mobilePref = b;
    }
}
