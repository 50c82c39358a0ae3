/*
 * Opens ScreenMirrorActivity from the very intent MainActivity starts when its mirror card is
 * clicked, then works its ViewPager2 tabs through page, which switches tabs and finds the fragment
 * of the wanted type. The settings checks attach a SettingsFragment to the framework fragment
 * manager and call preference-change listeners directly. The web test sets an active Wi-Fi network
 * and a PIN, starts ForegroundService by hand from the service intent the tab requested, answers
 * the capture request with captureGrant's token, then probes the device's HTTP server through
 * status, which retries while the port is not yet listening.
 */
package com.belvarex.screenmirroring2.miracast.casttv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.media.projection.IMediaProjection;
import android.media.projection.MediaProjectionManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.screen_mirroring.ScreenMirrorActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.screen_mirroring.service.ForegroundService;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.lang.reflect.Proxy;
import java.util.Scanner;

import app.dialogs.GuideDialog;
import app.mirror.ui.CastOptionsFragment;
import app.mirror.ui.CastPermissionFragment;
import app.mirror.ui.SettingsFragment;

/**
 * Main's mirror card opens the mirroring hub: the smart-TV tab shows the guide and opens the system's
 * wireless display (else cast) settings; the web tab, once capture is granted, serves the screen as MJPEG
 * from this device's address, guarded by the PIN of the mirroring settings.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenMirrorTest {
    /**
     * Set fresh in openHub before each test; mirror is the hub built from Main's intent.
     */
    private MyApplication app;
    private ScreenMirrorActivity mirror;

    @Before
    public void openHub() throws Exception {
        app = TestApp.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets Main's posted startup work finish before its card is clicked.
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.rl_mirror).performClick();
        // Built from the exact intent Main started, so whatever extras Main put on it reach the
        // hub.
        mirror = Robolectric.buildActivity(ScreenMirrorActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Switches tab with smooth scrolling off so the change is immediate, then idles the looper so
     * ViewPager2 attaches the page's fragment before the search.
     */
    private <T extends Fragment> T page(int position, Class<T> type) {
        ((ViewPager2) mirror.findViewById(R.id.view_pager)).setCurrentItem(position, false);
        ShadowLooper.idleMainLooper();
        // Returns the first attached fragment of the given type; a tab not yet created fails with
        // an AssertionError naming the type, such as "no CastPermissionFragment".
        for (Fragment fragment : mirror.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void smartTvTabShowsTheGuideAndOpensDisplaySettings() {
        CastOptionsFragment tab = page(0, CastOptionsFragment.class);
        tab.getView().findViewById(R.id.btn_hty).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof GuideDialog);
        tab.getView().findViewById(R.id.btn_start_screen_mirroring).performClick();
        // With activity checks off, Robolectric records any started intent whether or not
        // something can handle it, so the first choice, the wireless display settings, is what
        // gets started.
        assertEquals("android.settings.WIFI_DISPLAY_SETTINGS", shadowOf(mirror).getNextStartedActivity().getAction());

        // A phone without the wireless display screen opens its cast settings instead.
        shadowOf(app).checkActivities(true);
        ComponentName cast = new ComponentName("com.android.settings", "com.android.settings.CastSettings");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(cast);
        IntentFilter filter = new IntentFilter("android.settings.CAST_SETTINGS");
        // An implicit intent given to startActivity only resolves to filters that carry
        // CATEGORY_DEFAULT, so the cast settings filter needs it.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(cast, filter);
        tab.getView().findViewById(R.id.btn_start_screen_mirroring).performClick();
        assertEquals("android.settings.CAST_SETTINGS", shadowOf(mirror).getNextStartedActivity().getAction());
    }

    @Test
    public void pinMustHaveFourDigits() {
        SettingsFragment settings = new SettingsFragment();
        // The preference screen lives on the framework fragment manager; commitNow adds it at
        // once, so its preferences exist before findPreference.
        mirror.getFragmentManager().beginTransaction().add(settings, "settings").commitNow();
        EditTextPreference pin = (EditTextPreference) settings.findPreference(app.getString(R.string.pref_key_set_pin));
        // The listener's return decides whether the value is kept: "123" and "12345" are refused,
        // the first with the digit-count toast, and only "1234", four digits, is accepted.
        assertFalse(pin.getOnPreferenceChangeListener().onPreferenceChange(pin, "123"));
        assertEquals(app.getString(R.string.settings_activity_pin_digits_count), ShadowToast.getTextOfLatestToast());
        assertFalse(pin.getOnPreferenceChangeListener().onPreferenceChange(pin, "12345"));
        assertTrue(pin.getOnPreferenceChangeListener().onPreferenceChange(pin, "1234"));
    }

    @Test
    public void webTabStreamsTheScreenBehindThePin() throws Exception {
        // Streaming needs Wi-Fi.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Arguments in order: detailed state CONNECTED, type TYPE_WIFI, subtype 0, available true,
        // state CONNECTED.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The mirroring settings ask for PIN 4321.
        SettingsFragment settings = new SettingsFragment();
        mirror.getFragmentManager().beginTransaction().add(settings, "settings").commitNow();
        ((CheckBoxPreference) settings.findPreference(app.getString(R.string.pref_key_enable_pin))).setChecked(true);
        ((EditTextPreference) settings.findPreference(app.getString(R.string.pref_key_set_pin))).setText("4321");

        CastPermissionFragment tab = page(1, CastPermissionFragment.class);
        // Android starts the service that the tab asked for.
        Robolectric.buildService(ForegroundService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        // Called directly with request code 2 and no data, the result the tab gets when that
        // screen returns.
        tab.onActivityResult(2, Activity.RESULT_OK, null); // the settings screen closed
        tab.getView().findViewById(R.id.btn_start_screen_mirroring).performClick();
        // The host grants screen capture.
        Intent capture = shadowOf(mirror).getNextStartedActivityForResult().intent;
        // Answers the capture request with captureGrant's intent, as the system dialog would on
        // allow.
        shadowOf(mirror).receiveResult(capture, Activity.RESULT_OK, captureGrant());
        ShadowLooper.idleMainLooper();
        // isRunning is a static flag on the service class, read here without a reference to the
        // running service.
        assertTrue(ForegroundService.isRunning);

        String address = ((TextView) tab.getView().findViewById(R.id.tv_name_ip)).getText().toString();
        // The assert message is the address itself, so a failure shows what the tab displayed;
        // 8181 is the port used before any change in settings.
        assertTrue(address, address.endsWith(":8181"));
        assertEquals(401, status(address + "/"));
        assertEquals(200, status(address + "/?pin=4321"));
        // "43210" starts with the PIN but is still refused, so the PIN must match exactly, not as
        // a prefix.
        assertEquals(401, status(address + "/?pin=43210"));
        HttpURLConnection stream = (HttpURLConnection) new URL(address + "/stream.mjpeg?pin=4321").openConnection();
        // multipart/x-mixed-replace is the content type of an MJPEG stream; disconnect drops the
        // connection without reading frames.
        assertTrue(stream.getContentType().startsWith("multipart/x-mixed-replace"));
        stream.disconnect();

        // A new port in the settings (one out of range is refused): the server moves there.
        EditTextPreference port = (EditTextPreference) settings.findPreference(app.getString(R.string.pref_key_server_port));
        // "80" is refused by the port listener and not stored.
        assertFalse(port.getOnPreferenceChangeListener().onPreferenceChange(port, "80"));
        port.setText("8182");
        // The same settings-closed result tells the tab to act on the changed port, and the looper
        // is idled to let that run.
        tab.onActivityResult(2, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        // The old address with 8181 replaced by 8182 now answers 200 for the right PIN.
        assertEquals(200, status(address.replace(":8181", ":8182") + "/?pin=4321"));
    }

    /** What the system's capture dialog answers when the user allows it: a projection token. */
    static Intent captureGrant() {
        // A local Binder acts as the projection token.
        Binder token = new Binder();
        // A dynamic proxy implementing IMediaProjection: asBinder returns the token, boolean
        // methods return true, int methods return their first argument or -1 when they take none,
        // and any other method returns null.
        IMediaProjection projection = (IMediaProjection) Proxy.newProxyInstance(IMediaProjection.class.getClassLoader(),
                new Class<?>[] {IMediaProjection.class}, (proxy, method, args) -> method.getName().equals("asBinder") ? token
                        : method.getReturnType() == boolean.class ? Boolean.TRUE
                        : method.getReturnType() == int.class ? (args == null ? -1 : args[0]) : null);
        // attachInterface makes queryLocalInterface on the token return the proxy, so
        // IMediaProjection.Stub.asInterface(token) yields it in process instead of a remote proxy.
        token.attachInterface(projection, IMediaProjection.class.getName());
        Bundle extras = new Bundle();
        // Stored under EXTRA_MEDIA_PROJECTION, the extra key under which the platform passes the
        // projection binder in the capture result.
        extras.putBinder(MediaProjectionManager.EXTRA_MEDIA_PROJECTION, token);
        return new Intent().putExtras(extras);
    }

    /**
     * Makes up to 50 attempts 100 ms apart, about five seconds, and returns the HTTP status code;
     * 401 comes back as a code, not an exception.
     */
    private static int status(String url) throws Exception {
        for (int i = 0; i < 50; i++) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                int code = connection.getResponseCode();
                connection.disconnect();
                return code;
            } catch (java.net.ConnectException notYet) {
                Thread.sleep(100);
            }
        }
        // -1 means the server never accepted a connection within the attempts.
        return -1;
    }
}
