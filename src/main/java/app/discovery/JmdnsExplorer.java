/*
 * Adapts the mDNS discovery engine to the DiscoveryController interface by turning each lifecycle
 * call into a task posted to the main thread through ThreadUtils.runOnMainThread. getManager
 * creates a single JmdnsManager lazily and passes it to every task, so the caller's thread does
 * none of the discovery work itself. setup must run before the other calls because it stores the
 * callback and dispatcher objects that start and reset read, and then it starts. Network events
 * switch between start and stop depending on whether Wi-Fi or Ethernet is reported.
 */
package app.discovery;

import android.content.Context;

import androidx.appcompat.widget.PostedTask;
import androidx.fragment.app.ExplorerManager;

import app.core.TransportRegistry;
import app.device.Description;
import app.device.Device2;
import app.device.ServerService;
import app.glide.NetworkPreferences;
import app.glide.ThreadUtils;
import app.jmdns.JmdnsManager;
import logging.Logger2;
import app.registrar.DiscoveryController;
import app.registrar.JmdnsServiceInfo;
import app.registrar.RegistrarService;
import app.tasks2.TaskRunnable;

import com.bumptech.glide.d_2;

import work.model.ListenerTask;

public final class JmdnsExplorer implements DiscoveryController {
    public final Context context;
    public JmdnsManager manager;
    /**
     * Volatile because setup writes these without holding the object lock, while start reads them
     * under it, possibly on another thread.
     */
    public volatile JmdnsServiceInfo callbacks;
    public volatile ServerService dispatcher;
    /**
     * Gates start and stop only; the other calls post their tasks regardless.
     */
    public volatile boolean enabled = true;

    public JmdnsExplorer(Context context) {
        super();
        this.context = context;
        // make sure the transport registry exists
        TransportRegistry.getInstance();
        this.enabled = true;
    }

    @Override
    public String getId() {
        return "inet";
    }

    @Override
    public String getName() {
        return "mdns";
    }

    @Override
    public void clearCacheForDiscoveryManager2() {
        JmdnsManager manager = this.getManager();
        // Action 4 has no case of its own in JmdnsTask, so it reaches the default branch, which
        // calls clearCacheForDiscoveryManager on the manager's discovery object.
        JmdnsTask task = new JmdnsTask(manager, 4);
        ThreadUtils.runOnMainThread(task, "JmdnsManager_clrCacheDM2");
    }

    @Override
    public void initialize() {
    }

    @Override
    public void release() {

    }

    @Override
    public void reset() {
        JmdnsServiceInfo serviceInfo = callbacks;
        // Assumes setup has already stored an ExplorerManager; before that, callbacks is null and
        // reading registrar throws NullPointerException.
        RegistrarService registrarService = (RegistrarService) ((ExplorerManager) serviceInfo).registrar;
        ListenerTask task = new ListenerTask(registrarService, this, 5);
        registrarService.notifyCallbacks(task);
    }

    @Override
    public void setup(ExplorerManager callbacks, RegistrarService dispatcher) {
        this.callbacks = callbacks;
        this.dispatcher = dispatcher;
        // start copies callbacks and dispatcher into its task at the moment it is called, so both
        // must be assigned before this line.
        this.start();
    }

    public synchronized void start() {
        if (this.enabled) {
            JmdnsManager manager = this.getManager();
            JmdnsServiceInfo callbacks = this.callbacks;
            ServerService dispatcher = this.dispatcher;
            TaskRunnable task = new TaskRunnable(manager, callbacks, dispatcher, 9);
            ThreadUtils.runOnMainThread(task, "JmdnsManager_start");
        } else {
            Logger2.debug("JmdnsExplorer", "JmdnsExplorer is not enabled. Skipping start", null);
        }
    }

    @Override
    public synchronized void stop() {
        if (this.enabled) {
            JmdnsManager manager = this.getManager();
            JmdnsTask task = new JmdnsTask(manager, 0);
            ThreadUtils.runOnMainThread(task, "JmdnsManager_stop");
        } else {
            Logger2.debug("JmdnsExplorer", "JmdnsExplorer is not enabled - stop ignored.", null);
        }
    }

    @Override
    public void pause() {
        JmdnsManager manager = this.getManager();
        // Action 1 makes JmdnsTask refresh the service listener. Action 2 in resume removes it,
        // and action 3 in startSearch calls clearCacheForDiscoveryManager2.
        JmdnsTask task = new JmdnsTask(manager, 1);
        ThreadUtils.runOnMainThread(task, "JmdnsManager_srch");
    }

    @Override
    public void resume() {
        JmdnsManager manager = this.getManager();
        JmdnsTask task = new JmdnsTask(manager, 2);
        ThreadUtils.runOnMainThread(task, "JmdnsManager_stopSrch");
    }

    @Override
    public synchronized void startSearch() {
        JmdnsManager manager = this.getManager();
        JmdnsTask task = new JmdnsTask(manager, 3);
        ThreadUtils.runOnMainThread(task, "JmdnsManager_clrCache");
    }

    @Override
    public void stopSearch() {
        JmdnsManager manager = getManager();
        Device2 device = d_2.getLocalDevice();
        // Two separate tasks are posted one after the other: the first carries the local device,
        // and the second carries the device manager description.
        ThreadUtils.runOnMainThread(new PostedTask(13, manager, device), "JmdnsManager_rstSrch");
        manager = this.getManager();
        Description description = d_2.getDeviceManagerDescription();
        ThreadUtils.runOnMainThread(new PostedTask(14, manager, description), "JmdnsManager_addDR");
    }

    @Override
    public void setListener(NetworkPreferences prefs) {
        Logger2.debug("JmdnsExplorer", "onNetworkEvent " + prefs.toString(), null);
        if (prefs.wifiEth) {
            this.start();
        } else {
            this.stop();
        }
    }

    public synchronized JmdnsManager getManager() {
        if (this.manager == null) {
            // The explorer passes itself so the manager can call back into this controller;
            // synchronized keeps concurrent callers from building two managers.
            this.manager = new JmdnsManager(this.context, this);
        }

        return this.manager;
    }
}
