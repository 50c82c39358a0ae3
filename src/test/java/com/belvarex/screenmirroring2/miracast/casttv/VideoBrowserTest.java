/*
 * Drives Main's YouTube card against a local TV and a local video site, checking what the phone
 * sends and shows. start() offers the TV to the app's SSDP search and then brings the app up,
 * writes a small clip into a temporary folder and serves that folder on the port of the app's own
 * site URL. stop() shuts both servers down and clears the search address. openBrowser() goes from
 * Main to the browser screen by replaying the intent that Main starts. One test covers the reload
 * offer when no video is found; the other connects, feeds the page's resources to the WebView
 * client by hand, casts the found clip and leaves through back.
 */
package com.belvarex.screenmirroring2.miracast.casttv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.play.CastMediaActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.youtube_browser.YoutubeWebsScreenActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.main.MainActivity;
import com.connectsdk.ManagerDataPlay;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.tv.StandInTv;
import standin.videosite.VideoSite;
import youtube.YoutubeBrowserFragment;

/**
 * Main's YouTube card opens the web video browser on the video site; the video that the page loads is listed
 * and cast to the connected TV, and back asks before leaving.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoBrowserTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StandInTv tv;
    private VideoSite site;

    @Before
    public void start() throws Exception {
        tv = new StandInTv("Living Room TV");
        // The address is set before the app comes up, and stop() clears it so that later tests in
        // this process don't search here.
        TestApp.offer(tv);
        MyApplication app = TestApp.start();
        // These bytes are what the site later serves at /videos/clip.mp4, the URL that the cast
        // assertion expects.
        Files.write(new File(folder.getRoot(), "clip.mp4").toPath(), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
        // The port comes from the app's configured site URL, so the page that the browser loads
        // first is served by this local site.
        site = new VideoSite(folder.getRoot(), new URL(app.getString(R.string.youtube_site_url)).getPort());
    }

    @After
    public void stop() {
        site.stop();
        tv.stop();
        System.clearProperty("connectsdk.ssdp.address");
    }

    private YoutubeWebsScreenActivity openBrowser() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets Main's posted start-up work run before the card is tapped.
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.ct_youtube).performClick();
        // Robolectric records a started activity but does not create it, so the intent that Main
        // started is built by hand.
        return Robolectric.buildActivity(YoutubeWebsScreenActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void noVideoFoundOffersToReloadThePage() {
        YoutubeWebsScreenActivity browser = openBrowser();
        WebView web = browser.findViewById(R.id.web_view);
        browser.findViewById(R.id.imv_list).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_refresh).performClick();
        // The refresh row reloads the WebView exactly once.
        assertEquals(1, shadowOf(web).getReloadInvocations());
        assertTrue(YoutubeWebsScreenActivity.reloadRequested);
        // Robolectric's WebView never finishes a load, so the client's callback is invoked
        // directly; it must clear the reload flag.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertFalse(YoutubeWebsScreenActivity.reloadRequested);
    }

    @Test
    public void videoOnTheSiteIsCastAndBackAsksToExit() throws Exception {
        TestApp.connect(tv);
        YoutubeWebsScreenActivity browser = openBrowser();
        WebView web = browser.findViewById(R.id.web_view);
        String page = shadowOf(web).getLastLoadedUrl();
        // The browser opens on the app's site URL, which start() pointed at the local site.
        assertEquals(browser.getString(R.string.youtube_site_url), page);

        // Robolectric's WebView loads nothing: as a WebView does, fetch the page and report each resource it loads.
        String html = new Scanner(new URL(page).openStream(), "UTF-8").useDelimiter("\\A").next();
        // Matches every double-quoted src attribute in the page.
        Matcher src = Pattern.compile("src=\"([^\"]+)\"").matcher(html);
        while (src.find()) {
            // Each src is resolved against the page URL, so a relative path such as
            // /videos/clip.mp4 becomes an absolute URL.
            shadowOf(web).getWebViewClient().onLoadResource(web, new URL(new URL(page), src.group(1)).toString());
        }
        ShadowLooper.idleMainLooper();
        // The indicator turns visible once a loaded resource was taken as a video.
        assertEquals(View.VISIBLE, browser.findViewById(R.id.view_indicator).getVisibility());

        // The list shows the found video; a tap casts it to the TV.
        browser.findViewById(R.id.imv_list).performClick();
        ShadowLooper.idleMainLooper();
        // The list is the static fragment instance's root view.
        RecyclerView videos = (RecyclerView) YoutubeBrowserFragment.instance.getView();
        // Without a layout pass no row is bound and findViewHolderForAdapterPosition returns null.
        TestApp.layout(videos);
        videos.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(new URL(new URL(page), "/videos/clip.mp4").toString(), ManagerDataPlay.getInstance().pathCast);
        assertEquals("YOUTUBE_ONLINE", ManagerDataPlay.getInstance().typeCast);
        // Creating the cast screen from the intent the browser started is what sends the play
        // request that the next line waits for.
        Robolectric.buildActivity(CastMediaActivity.class, shadowOf(browser).getNextStartedActivity()).setup();
        TestApp.await(() -> tv.received.contains("POST /media/play"));

        // Back asks before leaving; exit leaves.
        browser.onBackPressed();
        // Back shows an exit dialog instead of finishing at once.
        Dialog exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.tv_exit).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(browser.isFinishing());
    }
}
