/*
 * Runs one of fourteen separate deferred jobs chosen by the action code given at construction,
 * casting the target to whatever type that code needs, so the caller must pair each code with a
 * matching target or the cast throws. Codes 0 to 13 each have a case, and every other code falls
 * to the default, which shuts down a server and posts a new instance with code 13 that wraps this
 * one. Cases 3 and 9 likewise hand this instance to helpers they build. Cases 5, 8 and 9 catch and
 * print exceptions; elsewhere exceptions reach whoever runs the action.
 */
package app.core2;

import android.view.View;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.widget.LandingServerHolder;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.belvarex.screenmirroring2.miracast.casttv.MyApplication;
import com.belvarex.screenmirroring2.miracast.casttv.R;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.MediaActionActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.PhotoOnlineActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.browser.WebServer;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.screen_mirroring.data.ScreenRecorder;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.screen_mirroring.service.ForegroundService;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.youtube_browser.YoutubeWebsScreenActivity;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.apache.httpcore.impl.bootstrap.HttpServer;

import app.billing.bridge.BridgeAdapter;
import app.cast.play.DialogHolder;
import app.media.render.MultiTypeHandler;
import app.tvconnect.MediaPreparedListener;
import app.uiqueue.ResetTask;
import model.TimeKey;
import work.model.WorkBundleHolder;
import org.greenrobot.eventbus.EventBus;
import events.EventHolder;
import eventing.EventSource;
import events.PinUpdateEvent;
import settings.AppSettings;
import youtube.YoutubeBrowserFragment;
import presenters.ItemPresenter;
import channels.ChannelsHolder;
import firetv.DebugLog;
import devices.DeviceEntry;
import devices.DeviceScanHolder;
import tasks.TaskSource;
import forwarding.PaidEventForwarder;
import db.ActionCallback;
import webbridge.WebServerBridge;
import network.NetworkUtils;
import webcast.ServerConstants;
import imaging.ImageCache;
import listeners.Listener;

public final class DeferredAction implements Runnable {
    public final int action;
    public final Object target;

    /**
     * Argument order is target first and code second, the reverse of the field order.
     */
    public DeferredAction(Object listener, int type) {
        this.action = type;
        this.target = listener;
    }

    @Override
    public final void run() {
        int i = this.action;
        // Stays VISIBLE unless case 9 finds the video list empty; no other case reads it.
        int visibility = View.VISIBLE;
        switch (i) {
            case 0:
                CacheOwner remoteConfigFetcher = (CacheOwner) this.target;
                // When the fetcher is not ready the action ends without fetching or scheduling a
                // retry.
                if (remoteConfigFetcher.isReady()) {
                    ExpiryStamp configMetadataClientHelper = remoteConfigFetcher.metadataStore.getExpiryStamp();
                    // Fetches only when the clock has reached or passed the stored expiry: with an
                    // expiry of 1000 ms, a clock of 1000 fetches, while 999 goes to retryLater
                    // instead.
                    if (!new Date(remoteConfigFetcher.clock.currentTimeMillis())
                            .before(configMetadataClientHelper.getExpiry())) {
                        Task[] taskArr = new Task[2];
                        taskArr[0] = ((TaskSource) remoteConfigFetcher.taskSource).primaryTask();
                        taskArr[1] = ((TaskSource) remoteConfigFetcher.taskSource).secondaryTask();
                        // whenAllComplete finishes once both tasks finish, whether or not either
                        // failed, and then the PaidEventForwarder built with both task handles and
                        // code 12 runs as the continuation on the fetcher's executor.
                        Task whenAllComplete = Tasks.whenAllComplete(taskArr);
                        PaidEventForwarder toConfigContainer = new PaidEventForwarder(remoteConfigFetcher, taskArr[0], taskArr[1], 12);
                        ScheduledExecutorService scheduledExecutorService = remoteConfigFetcher.executor;
                        Task fetchTask = whenAllComplete.continueWithTask(scheduledExecutorService, toConfigContainer);
                        // A second whenAllComplete waits on the fetch task, so the Listener with
                        // code 20 runs on the same executor even when the fetch fails.
                        Tasks.whenAllComplete(fetchTask).continueWith(scheduledExecutorService, new Listener(20, remoteConfigFetcher, fetchTask));
                        return;
                    }
                    remoteConfigFetcher.retryLater();
                    return;
                }
                return;
            case 1:
                // The reset is not run here but queued on the holder's worker, so it happens
                // whenever that worker reaches it.
                EventHolder rolloutsStateSubscriptionsHandler = ((EventSource) this.target).eventHolder;
                ((WorkBundleHolder) rolloutsStateSubscriptionsHandler.worker).enqueueTask(new ResetTask(rolloutsStateSubscriptionsHandler));
                return;
            // The activity is reached through three hops: the listener's owner holds a
            // MultiTypeHandler whose target is the MediaActionActivity; any other object along
            // that chain makes a cast throw.
            case 2:
                ((MediaActionActivity) ((MultiTypeHandler) ((MediaPreparedListener) this.target).owner.target).target).progressBar.setVisibility(View.GONE);

                return;
            case 3:
                PhotoOnlineActivity activity = (PhotoOnlineActivity) this.target;
                activity.loadingLayout.setVisibility(View.GONE);
                // Treats size 0 as empty: the empty view shows only when no photos were loaded and
                // is hidden otherwise.
                if (activity.photoList.size() <= 0) {
                    activity.emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    activity.emptyLayout.setVisibility(View.GONE);
                }
                // The adapter is rebuilt on every run from the current photoList, with a
                // MultiTypeHandler given this action and code 13.
                activity.photoAdapter = new ItemPresenter(activity, activity.photoList, new MultiTypeHandler(this, 13), 4);
                // A three-column grid; the layout manager is set before the adapter is attached.
                activity.photoRecyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
                activity.photoRecyclerView.setAdapter(activity.photoAdapter);
                return;
            case 4:
                ((ChannelsHolder) this.target).progressView.setVisibility(View.GONE);
                return;
            case 5:
                DialogHolder dialogHolder = (DialogHolder) this.target;
                try {
                    // Only a dialog that is showing is dismissed; any exception from the check or
                    // the dismiss is printed and the action simply ends.
                    if (dialogHolder.activity.dialog.isShowing()) {
                        dialogHolder.activity.dialog.dismiss();
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 6:
                ImageCache imageCache = (ImageCache) this.target;
                // Cached bytes are tied to the display width they were made for: with lastWidth
                // 1080 and a current width of 1920 the cache is dropped and rebuilt, and lastWidth
                // becomes 1920.
                if (imageCache.lastWidth != MyApplication.instance.appTracker.getDisplaySize().x) {
                    imageCache.imageBytes = null;
                }
                byte[] cachedBytes = (byte[]) imageCache.imageBytes;
                if (cachedBytes == null) {
                    // The image is built from three string resources, the middle one upper-cased;
                    // lastWidth is recorded right after the build, even when it returns null.
                    imageCache.imageBytes = ImageCache.generateImage(((Context) imageCache.context).getString(R.string.image_generator_press),
                            ((Context) imageCache.context).getString(R.string.main_activity_start_stream).toUpperCase(),
                            ((Context) imageCache.context).getString(R.string.image_generator_on_device));
                    imageCache.lastWidth = MyApplication.instance.appTracker.getDisplaySize().x;
                }
                byte[] imageBytes = (byte[]) imageCache.imageBytes;
                // A null result queues nothing, and the next run tries to build again because the
                // cache is still empty.
                if (imageBytes != null) {
                    // Frames go onto the app-wide frame queue, the same queue case 8 clears when
                    // streaming stops.
                    MyApplication.instance.appTracker.frameQueue.add(imageBytes);
                    return;
                }
                return;
            case 7:
                ScreenRecorder screenRecorderAcivity = (ScreenRecorder) this.target;
                // The projection is created only once; later runs find it set and do nothing, so
                // no second notification is shown.
                if (screenRecorderAcivity.mediaProjection == null) {
                    MediaProjectionManager mediaProjectionManager = (MediaProjectionManager) screenRecorderAcivity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
                    // Uses the result code and intent stored on the recorder, which must be set
                    // before this runs.
                    screenRecorderAcivity.mediaProjection =
                            mediaProjectionManager.getMediaProjection(screenRecorderAcivity.resultCode, screenRecorderAcivity.projectionIntent);
                    screenRecorderAcivity.showRecordingNotification();
                    return;
                }
                return;
            case 8:
                try {
                    // Teardown happens only while the app-wide streaming flag is set; otherwise
                    // nothing is stopped.
                    if (MyApplication.instance.appTracker.streaming) {
                        ((ForegroundService) this.target).handler.obtainMessage(1).sendToTarget();
                        // The callback is unregistered before stop, so this stop does not invoke
                        // it.
                        if (((ForegroundService) this.target).mediaProjection != null) {
                            ((ForegroundService) this.target).mediaProjection.unregisterCallback(((ForegroundService) this.target).projectionCallback);
                            ((ForegroundService) this.target).mediaProjection.stop();
                        }
                        // Frames still queued, such as the image from case 6, are discarded before
                        // the encoder is released.
                        MyApplication.instance.appTracker.frameQueue.clear();
                        ((ForegroundService) this.target).encoder.release();
                        AppSettings settings = MyApplication.instance.sessionManager;
                        // The pin is cleared only when it is both enabled and active, and only
                        // then is a PinUpdateEvent posted on the default EventBus.
                        if (settings.pinEnabled && settings.pinActive) {
                            settings.clearPin();
                            MyApplication application = MyApplication.instance;
                            com.facebook.appevents.AppChecks appEvents = application.eventBus;
                            String session = application.sessionManager.pin;
                            appEvents.noOp();
                            EventBus.getDefault().post(new PinUpdateEvent("MESSAGE_ACTION_PIN_UPDATE"));
                        }
                        ((ForegroundService) this.target).stopForeground(true);
                        ((ForegroundService) this.target).cleanUp();
                        return;
                    }
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            case 9:

                try {
                    YoutubeWebsScreenActivity youtubeBrowserScreenActivity = (YoutubeWebsScreenActivity) this.target;
                    // The fragment is a shared static instance created on first use, so every run
                    // reuses the same object and replaces its callback.
                    if (YoutubeBrowserFragment.instance == null) {
                        YoutubeBrowserFragment.instance = new YoutubeBrowserFragment();
                    }
                    youtubeBrowserScreenActivity.browserFragment = YoutubeBrowserFragment.instance;
                    ((YoutubeWebsScreenActivity) this.target).browserFragment.callback = new androidx.core.app.TargetCallback(this, 2);

                    if (((YoutubeWebsScreenActivity) this.target).browserFragment != null) {
                        // Shown and filled only when not already added; if it is already added its
                        // items are left as they were.
                        if (!((YoutubeWebsScreenActivity) this.target).browserFragment.isAdded()) {
                            ((YoutubeWebsScreenActivity) this.target).browserFragment.show(((YoutubeWebsScreenActivity) this.target).getSupportFragmentManager(), "YoutubeBrowserActivity");


                            // items becomes a fresh list holding a copy of videoList, which is
                            // then pushed to the adapter; a failure here is printed without
                            // skipping the icon update below.
                            YoutubeBrowserFragment fragment = ((YoutubeWebsScreenActivity) this.target).browserFragment;
                            ArrayList list = ((YoutubeWebsScreenActivity) this.target).videoList;
                            fragment.getClass();
                            try {
                                fragment.items = new ArrayList();
                                fragment.items.addAll(list);
                                fragment.adapter.setItems(fragment.items);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    ((YoutubeWebsScreenActivity) this.target).listButton.setImageResource(((YoutubeWebsScreenActivity) this.target).videoList.isEmpty() ? R.drawable.ic_yt_list_empty : R.drawable.ic_yt_list);
                    // The list indicator is hidden when there are no videos and visible
                    // otherwise, matching the empty or full list icon.
                    if (((YoutubeWebsScreenActivity) this.target).videoList.isEmpty()) {
                        visibility = View.GONE;
                    }
                    ((YoutubeWebsScreenActivity) this.target).listIndicator.setVisibility(visibility);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();

                    return;
                }
            case 10:
                EditText editText = (EditText) this.target;
                // showSoftInput acts on the view that has focus, so focus is requested first; flag
                // 1 is InputMethodManager.SHOW_IMPLICIT.
                editText.requestFocus();
                ((InputMethodManager) editText.getContext().getSystemService("input_method"))
                        .showSoftInput(editText, 1);
                return;
            case 11:
                ArrayList arrayList = DebugLog.packages;
                arrayList.clear();
                int start = 0;
                boolean z = false;
                // Splits the shell output on each "package:" marker: the text between one marker's
                // end and the next marker is one name, and the last name runs up to the
                // "shell@tank" prompt. For the text package:a, newline, package:b, newline,
                // shell@tank, the first marker only moves start to 8, the second adds "a", and the
                // prompt at index 20 yields "b".
                while (true) {
                    StringBuilder sb = DebugLog.shellOutput;
                    int indexOf = sb.toString().indexOf("package:", start);
                    int lastIndexOf = sb.toString().lastIndexOf("shell@tank");
                    if (indexOf < 0) {
                        // Without the prompt the last name is dropped; a prompt found before start
                        // makes substring throw, and that exception is ignored.
                        if (lastIndexOf != -1) {
                            try {
                                arrayList.add(sb.toString().substring(start, lastIndexOf).trim());
                            } catch (Exception unused) {
                            }
                        }
                        // A fixed package name is appended after the parsed ones.
                        arrayList.add("com.amazon.firebat");
                        DebugLog deviceManagerHelper = ((DeviceScanHolder) this.target).deviceManager;
                        int entryIndex = 0;
                        // appList gets one DeviceEntry per appPackages slot, built from the
                        // parallel name, icon and extra arrays, which must be at least as long as
                        // appPackages.
                        while (true) {
                            String[] strArr = deviceManagerHelper.appPackages;
                            if (entryIndex >= strArr.length) {
                                break;
                            }
                            deviceManagerHelper.appList.add(new DeviceEntry(deviceManagerHelper.appNames[entryIndex], deviceManagerHelper.appIcons[entryIndex], strArr[entryIndex], deviceManagerHelper.appExtras[entryIndex]));
                            entryIndex++;
                        }
                        int packageIndex = 0;
                        // Each parsed package moves its matching entries to the front, so the
                        // package processed last ends up first: with appList [A, B, C] and
                        // packages [C, A], the order becomes [C, A, B] and then [A, C, B].
                        while (true) {
                            ArrayList packages = DebugLog.packages;
                            if (packageIndex >= packages.size()) {
                                break;
                            }
                            // Move entries whose package is installed to the front of the list.
                            for (int j = 0; j < deviceManagerHelper.appList.size(); j++) {
                                if (((DeviceEntry) deviceManagerHelper.appList.get(j)).packageName.equals(packages.get(packageIndex))) {
                                    // Inserting at 0 shifts the original entry to j + 1, which is
                                    // why that index is removed; entries after it keep their
                                    // positions, so the scan stays in step.
                                    deviceManagerHelper.appList.add(0, (DeviceEntry) deviceManagerHelper.appList.get(j));
                                    deviceManagerHelper.appList.remove(j + 1);
                                }
                            }
                            packageIndex++;
                        }
                        // Posted only after the list is reordered, so subscribers see the final
                        // order.
                        EventBus.getDefault().post(new TimeKey("firetv"));
                        return;
                    }
                    // 8 is the length of "package:", so start points just past the marker.
                    int next = indexOf + 8;
                    // The first marker has no name before it, so text is collected only from the
                    // second marker on.
                    if (z) {
                        arrayList.add(sb.toString().substring(start, indexOf).trim());
                    }
                    z = true;
                    start = next;
                }
            case 12:
                ActionCallback zomator = (ActionCallback) ((WebServerBridge) this.target).server.listener;
                // Nothing is broadcast when the server has no listener, nor when no local address
                // is found.
                if (zomator != null) {
                    WebServer webServer = (WebServer) zomator.target;
                    webServer.getClass();
                    String localAddress = NetworkUtils.getLocalAddress();
                    if (localAddress != null) {
                        int port = webServer.port;
                        String ip_address = localAddress;
                        int type = ServerConstants.serverType;
                        // The broadcast reaches only receivers registered for this action string;
                        // it carries command 1, the local address and the web server's port.
                        Intent intent = new Intent("com.product.webserver.receiver");
                        intent.putExtra("CMD_KEY", 1);
                        intent.putExtra("MESSAGE_KEY", ip_address);
                        intent.putExtra("PORT_KEY", port);
                        webServer.sendBroadcast(intent);
                        return;
                    }
                    return;
                }
                return;
            case 13:
                // Reached from the default case, which passes itself as target, so target.target
                // is the LandingServerHolder that case was given.
                ActionCallback zomator2 = (ActionCallback) ((LandingServerHolder) ((DeferredAction) this.target).target).listener;
                if (zomator2 != null) {
                    ((WebServer) zomator2.target).getClass();
                }
                return;
            default:
                // Any action code outside 0 to 13 lands here, with target as a LandingServerHolder. The server
                // gets a three-minute shutdown grace period, then case 13 is posted to the main
                // handler.
                HttpServer httpServerPluginHttpServer = (HttpServer) ((LandingServerHolder) this.target).server;
                // A holder with no server skips the shutdown but still posts case 13.
                if (httpServerPluginHttpServer != null) {
                    httpServerPluginHttpServer.shutdown(3L, TimeUnit.MINUTES);
                }
                BridgeAdapter ungPluginAdapter = BridgeAdapter.getInstance();
                DeferredAction nextAction = new DeferredAction(this, 13);
                ungPluginAdapter.getClass();
                // Posting on the main handler runs case 13 later on that handler's thread, not
                // inside this call.
                BridgeAdapter.mainHandler.post(nextAction);
                return;
        }
    }
}
