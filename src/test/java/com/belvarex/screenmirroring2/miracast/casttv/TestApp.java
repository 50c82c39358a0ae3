package com.belvarex.screenmirroring2.miracast.casttv;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** Brings the app up as Android does before its first screen: shared storage and the manifest's providers. */
public final class TestApp {
    private TestApp() {}

    public static MyApplication start() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // A phone has shared storage; Robolectric's starts with none.
        ShadowEnvironment.addExternalDir(app.getFilesDir() + "/sdcard");
        // Android starts the manifest's content providers with the app; Robolectric leaves it to the test.
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
        }
        return app;
    }
}
