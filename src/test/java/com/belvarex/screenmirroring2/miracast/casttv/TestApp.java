package com.belvarex.screenmirroring2.miracast.casttv;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.SearchTVActivity;
import com.connectsdk.TVConnectController;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import standin.tv.StandInTv;

/** Brings the app up as Android does before its first screen: shared storage and the manifest's providers. */
public final class TestApp {
    private TestApp() {}

    public static MyApplication start() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // Robolectric empties the main looper between tests. A main-thread event still queued there would leave the
        // shared EventBus waiting on it for good, so each test starts with a new bus, as a new process does.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // A phone has shared storage; Robolectric's starts with none.
        ShadowEnvironment.addExternalDir(app.getFilesDir() + "/sdcard");
        // Android starts the manifest's content providers with the app; Robolectric leaves it to the test.
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
        }
        return app;
    }

    /** Runs the main looper until the condition holds; fails if it does not within 60 s, as a slow build machine may need. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 60_000; System.currentTimeMillis() < end && !done.getAsBoolean(); ) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Lays a view out on a phone-sized screen, so that a list binds its rows. */
    public static void layout(View view) {
        view.measure(1080, 1920);
        view.layout(0, 0, 1080, 1920);
    }

    /** Builds and resumes the activity that the intent names, as the system would. */
    public static Activity open(Intent intent) throws ClassNotFoundException {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    /** Points the app's TV search (SSDP) at the TV, with no TV left connected by an earlier test. */
    public static void offer(StandInTv tv) {
        // The connected TV is kept in a static, which outlives one test in this process.
        if (TVConnectController.getInstance().isConnected()) {
            TVConnectController.getInstance().disconnect();
        }
        System.setProperty("connectsdk.ssdp.address", tv.ssdpAddress());
    }

    /** Connects to the TV as a user does: the search screen lists it and a tap on its row connects. */
    public static void connect(StandInTv tv) throws Exception {
        offer(tv);
        SearchTVActivity search = Robolectric.buildActivity(SearchTVActivity.class).setup().get();
        RecyclerView list = search.findViewById(R.id.rcv_list_device);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        layout(list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        await(() -> TVConnectController.getInstance().isConnected());
    }
}
