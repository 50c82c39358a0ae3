package com.belvarex.screenmirroring2.miracast.casttv.remote;

import static org.robolectric.Shadows.shadowOf;

import com.belvarex.screenmirroring2.miracast.casttv.R;
import com.belvarex.screenmirroring2.miracast.casttv.TestApp;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.remote_2.RemoteActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import app.prefs.AppPrefs;
import app.remote.RemoteControlFragment;
import standin.tv.StandInTv;

/** Connects to the stand-in TV through the search screen, as a user does, and opens Main's remote card. */
final class RemoteScreen {
    private RemoteScreen() {}

    /** Starts the app, connects to the TV made by the given maker and opens the remote screen. */
    static RemoteActivity open(StandInTv tv, String manufacturer) throws Exception {
        tv.manufacturer = manufacturer;
        TestApp.start();
        AppPrefs.prefs.edit().clear().commit();
        TestApp.connect(tv);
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
