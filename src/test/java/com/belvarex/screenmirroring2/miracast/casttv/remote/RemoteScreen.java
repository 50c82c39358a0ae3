package com.belvarex.screenmirroring2.miracast.casttv.remote;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.belvarex.screenmirroring2.miracast.casttv.R;
import com.belvarex.screenmirroring2.miracast.casttv.TestApp;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.SearchTVActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.remote_2.RemoteActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.main.MainActivity;
import com.connectsdk.TVConnectController;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import app.prefs.AppPrefs;
import app.remote.RemoteControlFragment;
import standin.tv.StandInTv;

/** Connects to the stand-in TV through the search screen, as a user does, and opens Main's remote card. */
final class RemoteScreen {
    private RemoteScreen() {}

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Starts the app, connects to the TV made by the given maker and opens the remote screen. */
    static RemoteActivity open(StandInTv tv, String manufacturer) throws Exception {
        if (TVConnectController.getInstance().isConnected()) {
            TVConnectController.getInstance().disconnect();
        }
        tv.manufacturer = manufacturer;
        System.setProperty("connectsdk.ssdp.address", tv.ssdpAddress());
        TestApp.start();
        AppPrefs.prefs.edit().clear().commit();
        SearchTVActivity search = Robolectric.buildActivity(SearchTVActivity.class).setup().get();
        RecyclerView list = search.findViewById(R.id.rcv_list_device);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> TVConnectController.getInstance().isConnected());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rl_remote).performClick();
        RemoteActivity remote = Robolectric.buildActivity(RemoteActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        return remote;
    }

    static RemoteControlFragment remote(RemoteActivity screen) {
        return (RemoteControlFragment) screen.getSupportFragmentManager().getFragments().get(0);
    }
}
