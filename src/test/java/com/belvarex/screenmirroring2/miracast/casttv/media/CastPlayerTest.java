package com.belvarex.screenmirroring2.miracast.casttv.media;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.MediaStore;

import com.belvarex.screenmirroring2.miracast.casttv.R;
import com.belvarex.screenmirroring2.miracast.casttv.TestApp;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.media.MediaFirstActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.play.CastMediaActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;

import screens.MediaListScreen;
import standin.tv.StandInTv;

/** The cast player serves the chosen file from the phone and has the TV show or play it; its controls reach the TV. */
@RunWith(RobolectricTestRunner.class)
public class CastPlayerTest {
    private StandInTv tv;
    private ActivityController<CastMediaActivity> player;

    @Before
    public void connect() throws Exception {
        shadowOf(TestApp.start()).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");
        MediaStoreRows.install();
        tv = CastTv.connect();
    }

    @After
    public void stop() {
        if (player != null) {
            player.destroy();
        }
        tv.stop();
        System.clearProperty("connectsdk.ssdp.address");
    }

    /** Taps item [position] of the All tab of the card's screen and opens the player it starts. */
    private CastMediaActivity castFromList(int card, int position) throws Exception {
        MediaFirstActivity screen = MediaBrowseTest.openFromMain(card);
        MediaListScreen tab = MediaBrowseTest.tab(screen, 0);
        tab.onItemClick(position);
        Intent started = shadowOf(screen).getNextStartedActivity();
        player = Robolectric.buildActivity(CastMediaActivity.class, started).setup();
        return player.get();
    }

    @Test
    public void photoIsServedAndShownOnTheTv() throws Exception {
        byte[] jpeg = MediaStoreRows.jpeg();
        File photo = MediaStoreRows.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "Camera", "a.jpg", jpeg, 0);
        castFromList(R.id.ll_photo_off, 0);
        String url = CastTv.lastMediaUrl(tv, "display");
        assertEquals("http://127.0.0.1:8093" + photo.getAbsolutePath(), url);
        assertArrayEquals(jpeg, CastTv.fetch(url));
    }

    @Test
    public void nextAndPreviousWrapAroundThePhotos() throws Exception {
        File b = null;
        for (String name : new String[] {"a.jpg", "b.jpg", "c.jpg"}) {
            File file = MediaStoreRows.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "Camera", name, MediaStoreRows.jpeg(), 0);
            b = name.equals("b.jpg") ? file : b;
        }
        CastMediaActivity screen = castFromList(R.id.ll_photo_off, 0);
        assertTrue(CastTv.lastMediaUrl(tv, "display").endsWith("/a.jpg"));
        tv.receivedUris.clear();
        screen.findViewById(R.id.rlBack).performClick();
        assertTrue(CastTv.lastMediaUrl(tv, "display").endsWith("/c.jpg"));
        tv.receivedUris.clear();
        screen.findViewById(R.id.rlNext).performClick();
        assertTrue(CastTv.lastMediaUrl(tv, "display").endsWith("/a.jpg"));
        screen.findViewById(R.id.rlNext).performClick();
        CastTv.waitUntil(() -> tv.receivedUris.size() == 2);
        // The server started again for each photo still serves.
        assertArrayEquals(Files.readAllBytes(b.toPath()), CastTv.fetch(CastTv.lastMediaUrl(tv, "display")));
    }
}
