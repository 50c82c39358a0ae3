package com.belvarex.screenmirroring2.miracast.casttv.media;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.belvarex.screenmirroring2.miracast.casttv.TestApp;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLDecoder;

import standin.tv.StandInTv;

/** Connects the app to the stand-in TV through the TV search screen, as a user does, and reads what the TV got. */
final class CastTv {
    private CastTv() {}

    /** Starts a TV on this machine, puts the phone on Wi-Fi at the loopback address, and connects to the TV. */
    static StandInTv connect() throws Exception {
        StandInTv tv = new StandInTv("Living Room TV");
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setInetAddress(InetAddress.getLoopbackAddress());
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        TestApp.connect(tv);
        return tv;
    }

    /** The url argument of the last "POST /media/<action>" command the TV received. */
    static String lastMediaUrl(StandInTv tv, String action) throws Exception {
        TestApp.await(() -> tv.receivedUris.stream().anyMatch(r -> r.startsWith("POST /media/" + action + "?")));
        String uri = tv.receivedUris.stream().filter(r -> r.startsWith("POST /media/" + action + "?")).reduce((a, b) -> b).get();
        String url = uri.substring(uri.indexOf("url=") + 4);
        return URLDecoder.decode(url.substring(0, url.indexOf('&')), "UTF-8");
    }

    /** What a TV gets when it asks for the URL. */
    static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }
}
