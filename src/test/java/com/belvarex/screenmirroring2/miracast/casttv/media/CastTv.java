package com.belvarex.screenmirroring2.miracast.casttv.media;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import androidx.recyclerview.widget.RecyclerView;

import com.belvarex.screenmirroring2.miracast.casttv.R;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.SearchTVActivity;
import com.connectsdk.TVConnectController;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.util.function.BooleanSupplier;

import standin.tv.StandInTv;

/** Connects the app to the stand-in TV through the TV search screen, as a user does, and reads what the TV got. */
final class CastTv {
    private CastTv() {}

    /** Starts a TV on this machine, puts the phone on Wi-Fi at the loopback address, and connects to the TV. */
    static StandInTv connect() throws Exception {
        if (TVConnectController.getInstance().isConnected()) {
            TVConnectController.getInstance().disconnect();
        }
        StandInTv tv = new StandInTv("Living Room TV");
        System.setProperty("connectsdk.ssdp.address", tv.ssdpAddress());
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setInetAddress(InetAddress.getLoopbackAddress());
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);

        SearchTVActivity search = Robolectric.buildActivity(SearchTVActivity.class).setup().get();
        RecyclerView list = search.findViewById(R.id.rcv_list_device);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitUntil(() -> TVConnectController.getInstance().isConnected());
        return tv;
    }

    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        if (!done.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    /** The url argument of the last "POST /media/<action>" command the TV received. */
    static String lastMediaUrl(StandInTv tv, String action) throws Exception {
        waitUntil(() -> tv.receivedUris.stream().anyMatch(r -> r.startsWith("POST /media/" + action + "?")));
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
