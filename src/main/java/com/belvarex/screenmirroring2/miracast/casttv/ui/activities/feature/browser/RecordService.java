/*
 * Background service that builds its worker threads, a thread pool and a screen-sized ImageReader
 * in onCreate, and frees each of them in onDestroy. Binding clients get a RecordBinder wrapping
 * this service, and the screen-record looper drives a RecordHandler built around the same service.
 * Start requests return START_STICKY, so the system recreates the service after killing it.
 */
package com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.browser;

import state.RecordState;

import android.app.Service;
import android.content.Intent;
import android.media.ImageReader;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Process;
import android.view.WindowManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import action.ActionTarget;

import recorder.RecordHandler;

import webcast.RecordBinder;

import config.Config;

import holder.ConfigHolder;

public class RecordService extends Service {

    public ExecutorService executor;
    private HandlerThread serviceThread;
    private HandlerThread screenRecord;
    private ImageReader imageReader;
    public int screenWidth;
    /**
     * Released first in onDestroy, before the threads and reader it may be using are torn down.
     */
    public final RecordState recordManager = new RecordState(0);

    @Override
    public final IBinder onBind(Intent intent) {
        return new RecordBinder(this);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        serviceThread = new HandlerThread("service_thread", Process.THREAD_PRIORITY_BACKGROUND);
        serviceThread.start();
        // Pool size follows the core count, e.g. 8 worker threads on an 8-core device.
        this.executor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());

        screenRecord = new HandlerThread("Screen Record");
        screenRecord.start();
        // getLooper waits until the thread is running, so start must come before it.
        Looper looper = screenRecord.getLooper();
        new RecordHandler(this, looper);
        WindowManager wm = (WindowManager) this.getApplication().getSystemService(WINDOW_SERVICE);
        this.screenWidth = wm.getDefaultDisplay().getWidth();
        final int screenHeight = wm.getDefaultDisplay().getHeight();
        // Format 1 is PixelFormat.RGBA_8888, and at most 2 images can be held from the reader at
        // once.
        this.imageReader = ImageReader.newInstance(screenWidth, screenHeight, 1, 2);

        Config config = ConfigHolder.config;
        Object target = ActionTarget.instance;
    }


    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // Ignores the intent; START_STICKY only asks the system to restart the service if it is
        // killed.
        return Service.START_STICKY;
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        recordManager.release();
        // shutdown lets queued tasks finish but accepts no new ones, and it does not wait for
        // them.
        executor.shutdown();
        serviceThread.quit();
        screenRecord.quit();
        imageReader.close();
    }

}
