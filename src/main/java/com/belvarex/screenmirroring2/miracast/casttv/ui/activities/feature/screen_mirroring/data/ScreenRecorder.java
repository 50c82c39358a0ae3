/*
 * Foreground service that mirrors the screen by pointing a MediaProjection's virtual display at an
 * ImageReader whose frames go to a FrameListener. Start and stop arrive as intent actions in
 * onStartCommand, and the recording notification's Stop button sends the stop action back to it.
 * startRecording sets up the notification channel and manager, and showRecordingNotification then
 * builds the capture chain if a projection is already set, otherwise it posts a deferred action.
 * stopRecording posts a "finished" notification, leaves the foreground state, releases projection,
 * display and reader in that order, and stops the service. State reaches other classes through
 * public fields and the static instance, lock and pixelData.
 */
package com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.screen_mirroring.data;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.Icon;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.Log;
import android.widget.Toast;

import com.belvarex.screenmirroring2.miracast.casttv.R;

import compat.ForegroundNotifier;

import java.util.concurrent.locks.ReentrantReadWriteLock;

import app.mirror.ui.MirrorStatusFragment;

import recorder.FrameListener;
import recorder.ProjectionCallback;
import recorder.RecorderController;

import app.core2.DeferredAction;

import ui.MirrorUi;

public class ScreenRecorder extends Service {
    /**
     * Static, so this lock and the pixelData buffer below are shared process-wide through the
     * class rather than through a service reference.
     */
    public static final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    public static byte[] pixelData;
    public static final String actionStartRecording = "screen.mirroring.START_RECORDING";
    public static final String actionStopRecording = "screen.mirroring.STOP_RECORDING";
    public static final String actionMore = "screen.mirroring.MORE";
    public static final String actionFileFinished = "screen.mirroring.ACTIVITY_FINISHED_FILE";
    public static final String channelId = "notifications";
    /**
     * The two ids differ, so posting the finished notification does not replace the ongoing
     * recording one, and stopForeground removes only the recording one.
     */
    public static final int recordingNotificationId = 7023;
    public static final int finishedNotificationId = 7024;
    public static final int frameRate = 40;
    public static ScreenRecorder instance;
    public NotificationManager notificationManager;
    public Intent projectionIntent;
    public int resultCode;
    public int frameCount = 0;
    public boolean recording = false;
    public long startTime = 0;

    public MediaProjection mediaProjection;
    public MirrorUi mirrorUi = null;
    public final RecorderController binder = new RecorderController(this);
    public final ProjectionCallback projectionCallback = new ProjectionCallback(this, 0);

    public ImageReader imageReader;
    private VirtualDisplay virtualDisplay;
    public int frameIndex = 0;
    public long lastFrameTime = 0;

    public int screenHeight;
    public int screenWidth;
    public String statusText = "";

    @Override
    public final IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public final int onStartCommand(final Intent intent, final int flags, final int startId) {
        // Reassigned on every start command, so it refers to the service that received the latest
        // intent.
        instance = this;

        // A sticky service restarted by the system receives a null intent; an active recording is
        // left running, otherwise the service reports an error and stops.
        if (intent == null || intent.getAction() == null) {
            if (!recording) {
                Toast.makeText(this, R.string.error, Toast.LENGTH_SHORT).show();
                this.stopSelf();
            }
        } else if (intent.getAction().equals(actionStartRecording)) {
            // Failures are logged, the session is marked inactive and the service stops.
            try {
                this.startRecording();
            } catch (final Exception e) {
                e.printStackTrace();
                this.recording = false;
                this.stopSelf();
            }
        } else if (intent.getAction().equals(actionStopRecording)) {
            try {
                this.stopRecording();
            } catch (final Exception e) {
                e.printStackTrace();
            }
        } else if (intent.getAction().equals(actionMore)) {
            Log.e("ScreenRecorder", "onStartCommand: action_more");
        }
        // START_STICKY asks the system to recreate the service after it is killed, which leads to
        // the null-intent case above.
        return Service.START_STICKY;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    public final void startRecording() {
        // stopRecording posts through this field, so it expects startRecording to have run first.
        this.notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel is created only when absent; an existing channel keeps the settings it was
        // first created with.
        if (this.notificationManager.getNotificationChannel(this.channelId) == null) {
            final NotificationChannel notificationChannel =
                    new NotificationChannel(this.channelId, this.getString(R.string.notifications_channel), NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.setShowBadge(true);
            notificationChannel.enableVibration(true);
            this.notificationManager.createNotificationChannel(notificationChannel);
        }

        // Set before the notification work, so a failure in it still reaches the catch in
        // onStartCommand with recording true, where it is reset.
        this.recording = true;
        this.showRecordingNotification();
    }

    public final void showRecordingNotification() {
        // Base time for the notification chronometer computed further down.
        startTime = SystemClock.elapsedRealtime();

        // Without a projection no capture is set up in this call; a DeferredAction is posted 500
        // ms later on the calling thread's looper, and the notification is still shown.
        if (mediaProjection == null) {
            Handler handler = new Handler();
            handler.postDelayed(new DeferredAction(this, 7), 500);
        }
        if (mediaProjection != null) {
            mediaProjection.registerCallback(projectionCallback, null);

            // System resources give the full physical display size, while density below comes from
            // this service's own resources.
            screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
            screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;

            int density = getResources().getDisplayMetrics().densityDpi;
            // RGBA_8888 uses 4 bytes per pixel, so a 1080 x 2400 screen gives 1080 * 2400 * 4 =
            // 10,368,000 bytes per frame; maxImages of 2 lets one frame be held while the next is
            // queued.
            imageReader = ImageReader.newInstance(screenWidth, screenHeight,
                    PixelFormat.RGBA_8888, 2);
            // A null handler delivers frame callbacks on the calling thread's looper.
            imageReader.setOnImageAvailableListener(new FrameListener(this), null);
            // The virtual display renders the screen into the reader's surface at the same size,
            // so each frame matches screenWidth by screenHeight.
            virtualDisplay = mediaProjection.createVirtualDisplay("ScreenStreamVirtualDisplay", screenWidth, screenHeight, density,
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC, imageReader.getSurface(), null,
                    null);
        }

        final Intent stopIntent = new Intent(this, ScreenRecorder.class);
        stopIntent.setAction(this.actionStopRecording);
        // Request code 0 with FLAG_IMMUTABLE; tapping the Stop action delivers actionStopRecording
        // to onStartCommand.
        final PendingIntent stopPendingIntent =
                PendingIntent.getService(this, 0, stopIntent, PendingIntent.FLAG_IMMUTABLE);

        final int iconID = R.drawable.ic_arrange_grid;

        Notification.Action.Builder builder =
                new Notification.Action.Builder(Icon.createWithResource(this, iconID),
                        this.getString(R.string.notifications_stop), stopPendingIntent);

        final Intent removeIntent = new Intent(this, ScreenRecorder.class);
        removeIntent.setAction(this.actionMore);

        final Notification.Builder notificationBuilder =
                new Notification.Builder(this, this.channelId)
                        .setContentTitle(this.getString(R.string.recording_started_title))
                        .setContentText(this.getString(R.string.recording_started_text))
                        .setTicker(this.getString(R.string.recording_started_text))
                        .setSmallIcon(Icon.createWithResource(this, iconID))
                        .setLargeIcon(Icon.createWithResource(this, iconID))
                        .setUsesChronometer(true)
                        .setWhen(System.currentTimeMillis()
                                - (SystemClock.elapsedRealtime() - this.startTime))
                        .setOngoing(true)
                        .addAction(builder.build());

        // Below API 33 startForeground is called directly; from API 33 the ForegroundNotifier
        // helper is used instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            startForeground(recordingNotificationId, notificationBuilder.build());
        } else {
            ForegroundNotifier.startForegroundCompat(this, recordingNotificationId, notificationBuilder.build());
        }
    }

    public final void stopRecording() {
        // The flag is cleared before the fragment check below, which reads a recording flag
        // through the fragment's controller.
        this.startTime = 0;
        this.recording = false;

        if (mirrorUi != null) {
            // The cast sits outside the try, so mirrorUi.fragment must be a MirrorStatusFragment.
            MirrorStatusFragment mirrorUiT = ((MirrorStatusFragment) this.mirrorUi.fragment);
            RecorderController controller = mirrorUiT.recorderController;
            // Defaults to true so that when the state cannot be read the button text is left
            // unchanged.
            boolean isRecording = true;
            try {
                isRecording = controller.screenRecorder.recording;
            } catch (Exception e) {
                // keep treating the recorder as active when its state cannot be read
            }
            if (!isRecording) {
                mirrorUiT.toggleButton.setText(mirrorUiT.getResources().getString(R.string.start_mirroring));
            }
        }

        final Intent finishFileIntent = new Intent(this, ScreenRecorder.class);
        finishFileIntent.setAction(this.actionFileFinished);
        final PendingIntent finishFilePendingIntent =
                PendingIntent.getService(this, 0, finishFileIntent, PendingIntent.FLAG_IMMUTABLE);

        final int iconID = R.drawable.ic_arrange_grid;

        final Notification.Builder notificationBuilder =
                new Notification.Builder(this, this.channelId)
                        .setContentTitle(this.getString(R.string.recording_finished_title))
                        .setContentText(this.getString(R.string.recording_finished_text))
                        .setContentIntent(finishFilePendingIntent)
                        .setSmallIcon(Icon.createWithResource(this, iconID))
                        .setLargeIcon(Icon.createWithResource(this, iconID))
                        .setAutoCancel(true);

        // Posted before leaving the foreground state; it uses its own id, so it stays visible
        // after the service stops and is dismissed when tapped.
        notificationManager.notify(finishedNotificationId, notificationBuilder.build());
        // Removes the ongoing recording notification along with the foreground state.
        stopForeground(STOP_FOREGROUND_REMOVE);
        if (mediaProjection != null) {
            mediaProjection.stop();
            mediaProjection.unregisterCallback(projectionCallback);
            mediaProjection = null;
        }
        if (virtualDisplay != null) {
            virtualDisplay.release();
            virtualDisplay = null;
        }
        if (imageReader != null) {
            // The listener is detached before closing so no frame callback runs against a closed
            // reader.
            imageReader.setOnImageAvailableListener(null, null);
            imageReader.close();
            imageReader = null;
        }
        // Ends the service once every capture resource has been released and its field set to
        // null.
        stopSelf();
    }
}
