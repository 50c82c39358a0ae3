/*
 * Sends ACTION_SEND intents to MediaActionActivity the way another app shares a file, then follows
 * Start cast either to the TV search or into CastMediaActivity and checks what the StandInTv
 * server receives. Files are written to external storage and passed as file URIs, both as
 * EXTRA_STREAM and as clip data. CastTv.connect() brings a TV into reach; each casting test
 * destroys the player and stops the TV in a finally block, so a failed assertion leaves no server
 * running for the next test.
 */
package com.belvarex.screenmirroring2.miracast.casttv.media;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.belvarex.screenmirroring2.miracast.casttv.MyApplication;
import com.belvarex.screenmirroring2.miracast.casttv.R;
import com.belvarex.screenmirroring2.miracast.casttv.TestApp;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.MediaActionActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.SearchTVActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.play.CastMediaActivity;
import com.connectsdk.TVConnectController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;

import standin.tv.StandInTv;

/** A photo shared from another app is previewed, and Start cast sends it to the TV (or opens the TV search first); a shared video plays under its name. */
@RunWith(RobolectricTestRunner.class)
public class SharedFileTest {
    @Test
    public void sharedPhotoIsCastWithStartCast() throws Exception {
        // The controller is a process-wide instance, so a connection left by an earlier test is
        // dropped first; the first Start cast below must find no TV.
        if (TVConnectController.getInstance().isConnected()) {
            TVConnectController.getInstance().disconnect();
        }
        MyApplication app = TestApp.start();
        File photo = new File(Environment.getExternalStorageDirectory(), "Download/shared.jpg");
        photo.getParentFile().mkdirs();
        // These bytes are what the TV must later fetch, compared byte for byte.
        Files.write(photo.toPath(), MediaStoreRows.jpeg());
        // What Android hands the receiving app for a share: the stream as extra and as clip data.
        Uri uri = Uri.fromFile(photo);
        Intent share = new Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, uri);
        share.setClipData(ClipData.newRawUri(null, uri));
        share.setPackage(app.getPackageName());
        // With the package set, resolveActivity checks that the manifest routes an image share to
        // MediaActionActivity.
        assertEquals(MediaActionActivity.class.getName(), app.getPackageManager().resolveActivity(share, 0).activityInfo.name);

        MediaActionActivity screen = Robolectric.buildActivity(MediaActionActivity.class, share).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.imv_photoAction).getVisibility());
        // Start cast is pressed only once mediaList has been filled.
        TestApp.await(() -> screen.mediaList != null);
        screen.findViewById(R.id.btn_startCast).performClick();
        // No TV is connected yet, so Start cast opens SearchTVActivity instead of casting.
        assertEquals(SearchTVActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        StandInTv tv = CastTv.connect();
        ActivityController<CastMediaActivity> player = null;
        try {
            // Second press, now with a TV connected: the started intent is built into a running
            // CastMediaActivity, which sends the display command.
            screen.findViewById(R.id.btn_startCast).performClick();
            player = Robolectric.buildActivity(CastMediaActivity.class, shadowOf(screen).getNextStartedActivity()).setup();
            // The url in the last display command is fetched as the TV would fetch it and must
            // serve the shared file's exact bytes.
            assertArrayEquals(Files.readAllBytes(photo.toPath()), CastTv.fetch(CastTv.lastMediaUrl(tv, "display")));
        } finally {
            // player stays null if building it threw, so only a created player is destroyed.
            if (player != null) {
                player.destroy();
            }
            tv.stop();
        }
    }

    @Test
    public void sharedVideoIsCastUnderItsName() throws Exception {
        MyApplication app = TestApp.start();
        File clip = new File(Environment.getExternalStorageDirectory(), "Download/clip.mp4");
        clip.getParentFile().mkdirs();
        // 1024 zero bytes: only the title the TV receives is checked, not playable content.
        Files.write(clip.toPath(), new byte[1024]);
        Intent share = new Intent(Intent.ACTION_SEND).setType("video/mp4").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(clip));
        share.setClipData(ClipData.newRawUri(null, Uri.fromFile(clip)));
        share.setPackage(app.getPackageName());
        // Here the TV is connected before the share is opened, so the first Start cast goes
        // straight to the player.
        StandInTv tv = CastTv.connect();
        ActivityController<CastMediaActivity> player = null;
        try {
            MediaActionActivity screen = Robolectric.buildActivity(MediaActionActivity.class, share).setup().get();
            TestApp.await(() -> screen.mediaList != null);
            screen.findViewById(R.id.btn_startCast).performClick();
            player = Robolectric.buildActivity(CastMediaActivity.class, shadowOf(screen).getNextStartedActivity()).setup();
            // The TV gets the file's name as title, not its path.
            TestApp.await(() -> tv.receivedUris.stream().anyMatch(r -> r.startsWith("POST /media/play?") && r.contains("&title=clip.mp4&")));
        } finally {
            if (player != null) {
                player.destroy();
            }
            tv.stop();
        }
    }

    @Test
    public void videoShareWithoutAStreamOpensTheScreen() throws Exception {
        MyApplication app = TestApp.start();
        Intent share = new Intent(Intent.ACTION_SEND).setType("video/mp4").setPackage(app.getPackageName());
        MediaActionActivity screen = Robolectric.buildActivity(MediaActionActivity.class, share).setup().get();
        // A share with neither EXTRA_STREAM nor clip data must still open the screen with its
        // video layout visible.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.linear_videoView).getVisibility());
    }
}
