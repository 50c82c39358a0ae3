package com.connectsdk;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.connectsdk.discovery.DiscoveryManager;

/**
 * Starts the search for TVs in the background, so devices are already known when the search
 * screen opens.
 */
public class DeviceConnectService extends JobIntentService {
    private static final int JOB_ID = 1000;

    public static void enqueueWork(Context context, Intent intent) {
        enqueueWork(context, DeviceConnectService.class, JOB_ID, intent);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        DiscoveryManager.getInstance().start();
    }
}
