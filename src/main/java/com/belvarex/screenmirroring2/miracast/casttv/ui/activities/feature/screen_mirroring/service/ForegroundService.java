/*
 * Runs as a started service that enters the foreground with an ongoing low-importance notification
 * when it gets the prepare message. Capture is driven by PinUpdateEvent messages from the
 * EventBus, which it joins in onCreate and leaves in onDestroy. startCapture does nothing until
 * mediaProjection is assigned. It then points a virtual display at a screen-sized ImageReader and
 * hands frames to FrameListener on the main-looper handler. It also starts the shared recorder
 * thread. The static instance and isRunning fields expose the service's state, and cleanUp
 * releases the reader and display and clears the flags.
 */
package com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.screen_mirroring.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.DisplayMetrics;

import com.belvarex.screenmirroring2.miracast.casttv.MyApplication;
import com.belvarex.screenmirroring2.miracast.casttv.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.core2.DeferredAction;
import app.mirror.ui.MirrorStatusFragment;
import compat.ForegroundNotifier;
import events.PinUpdateEvent;
import recorder.FrameListener;
import recorder.ProjectionCallback;
import recorder.RecorderTask;

/**
 * Foreground service of the web mirroring tab: holds the screen-capture projection and turns its
 * frames into the JPEGs that the MJPEG server sends (see RecorderTask).
 */
public class ForegroundService extends Service {
    /**
     * Set in onCreate and cleared in onDestroy, so it is non-null only while the service exists.
     */
    public static ForegroundService instance;
    /** True while the screen is being streamed. */
    public static boolean isRunning;
    public static final int NOTIFICATION_ID = 7025;

    public MediaProjectionManager projectionManager;
    public MediaProjection mediaProjection;
    public VirtualDisplay encoder;
    public ImageReader imageReader;
    public final ProjectionCallback projectionCallback = new ProjectionCallback(this, 1);
    /** Message 1 stops the frame capture. */
    public final Handler handler = new Handler(Looper.getMainLooper(), message -> {
        if (message.what == 1) {
            stopCapture();
        }
        return true;
    });

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        projectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        // Registration lets onMessageEvent receive PinUpdateEvent posts, and onDestroy unregisters
        // first so no event reaches a destroyed service.
        EventBus.getDefault().register(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new Binder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only the prepare message puts the service in the foreground; any other or null intent
        // starts it without a notification.
        if (intent != null && "SERVICE_MESSAGE_PREPARE_STREAMING".equals(intent.getStringExtra("EXTRA_SERVICE_MESSAGE"))) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager.getNotificationChannel("notifications") == null) {
                manager.createNotificationChannel(new NotificationChannel("notifications", getString(R.string.notifications_channel), NotificationManager.IMPORTANCE_LOW));
            }
            Notification notification = new Notification.Builder(this, "notifications")
                    .setContentTitle(getString(R.string.screen_mirroring))
                    .setSmallIcon(R.drawable.ic_arrange_grid)
                    .setOngoing(true)
                    .build();
            ForegroundNotifier.startForegroundCompat(this, NOTIFICATION_ID, notification);
        }
        // With NOT_STICKY, the system does not recreate the service on its own after the process
        // is killed.
        return START_NOT_STICKY;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PinUpdateEvent event) {
        if ("MESSAGE_ACTION_STREAMING_START".equals(event.message)) {
            startCapture();
        } else if ("MESSAGE_ACTION_STREAMING_STOP".equals(event.message)) {
            new DeferredAction(this, 8).run();
        } else if ("MESSAGE_ACTION_HTTP_RESTART".equals(event.message) && RecorderTask.instance != null) {
            // The port setting changed: the MJPEG server listens again on the new port.
            RecorderTask.instance.restart();
        }
    }

    public final void startCapture() {
        // Returns early without a projection or when a virtual display already exists, so a second
        // START message does not create a second display.
        if (mediaProjection == null || encoder != null) {
            return;
        }
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The reader matches the screen in pixels and holds at most two frames. A 1080 by 2340
        // screen gives RGBA images of 1080 × 2340 × 4 = 10,108,800 bytes each.
        imageReader = ImageReader.newInstance(metrics.widthPixels, metrics.heightPixels, PixelFormat.RGBA_8888, 2);
        imageReader.setOnImageAvailableListener(new FrameListener(this), handler);
        mediaProjection.registerCallback(projectionCallback, handler);
        encoder = mediaProjection.createVirtualDisplay("ScreenStreamVirtualDisplay", metrics.widthPixels, metrics.heightPixels,
                metrics.densityDpi, DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC, imageReader.getSurface(), null, handler);
        // The MJPEG server thread is shared with the web tab's MirrorStatusFragment.
        if (MirrorStatusFragment.recorderThread.getState() == Thread.State.NEW) {
            MirrorStatusFragment.recorderThread.start();
        }
        isRunning = true;
        MyApplication.instance.appTracker.streaming = true;
    }

    public final void stopCapture() {
        // Only detaches the frame listener; the reader and the virtual display stay allocated
        // until cleanUp releases them.
        if (imageReader != null) {
            imageReader.setOnImageAvailableListener(null, null);
        }
    }

    /** Drops the capture state after a stop; the service stays bound to the screen. */
    public final void cleanUp() {
        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
        }
        if (encoder != null) {
            encoder.release();
            encoder = null;
        }
        // Clearing the projection makes later startCapture calls return early until a new
        // projection is assigned.
        mediaProjection = null;
        isRunning = false;
        MyApplication.instance.appTracker.streaming = false;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // If streaming is still flagged at destruction, the same deferred action as the STOP
        // message runs.
        if (isRunning) {
            new DeferredAction(this, 8).run();
        }
        instance = null;
        super.onDestroy();
    }
}
