package com.belvarex.screenmirroring2.miracast.casttv.media;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.belvarex.screenmirroring2.miracast.casttv.R;
import com.belvarex.screenmirroring2.miracast.casttv.TestApp;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.media.MediaFirstActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.play.CastMediaActivity;
import com.connectsdk.TVConnectController;
import com.connectsdk.service.capability.MediaControl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import model.VideoItem;
import screens.MediaListScreen;
import standin.tv.StandInTv;

/** The cast player serves the chosen file from the phone and has the TV show or play it; its controls reach the TV. */
@RunWith(RobolectricTestRunner.class)
public class CastPlayerTest {
    private StandInTv tv;
    /**
     * Kept so that stop() destroys the player; stopAsksForFeedbackTheFirstTimeAndStopsServing
     * shows that destroying it ends the serving.
     */
    private ActivityController<CastMediaActivity> player;

    @Before
    public void connect() throws Exception {
        shadowOf(TestApp.start()).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");
        MediaStoreRows.install();
        tv = CastTv.connect();
    }

    @After
    public void stop() {
        // Null when a test never opened a player, or destroyed it itself and cleared the field.
        if (player != null) {
            player.destroy();
        }
        tv.stop();
        // Clears the search address, so the next test starts without it.
        System.clearProperty("connectsdk.ssdp.address");
    }

    /** Taps item [position] of the All tab of the card's screen and opens the player it starts. */
    private CastMediaActivity castFromList(int card, int position) throws Exception {
        return castFromList(MediaBrowseTest.openFromMain(card), position);
    }

    private CastMediaActivity castFromList(MediaFirstActivity screen, int position) throws Exception {
        MediaListScreen tab = MediaBrowseTest.tab(screen, 0);
        // The tab fills its list asynchronously; tapping before the item exists would hit a
        // missing position.
        TestApp.await(() -> tab.adapter.getItemCount() > position);
        tab.onItemClick(position);
        Intent started = shadowOf(screen).getNextStartedActivity();
        // Robolectric only records started activities, so the player is built from the recorded
        // intent.
        player = Robolectric.buildActivity(CastMediaActivity.class, started).setup();
        return player.get();
    }

    @Test
    public void photoIsServedAndShownOnTheTv() throws Exception {
        byte[] jpeg = MediaStoreRows.jpeg();
        File photo = MediaStoreRows.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "Camera", "a.jpg", jpeg, 0);
        castFromList(R.id.ll_photo_off, 0);
        String url = CastTv.lastMediaUrl(tv, "display");
        // The served URL is the phone's server address followed by the file's absolute path.
        assertEquals("http://127.0.0.1:8093" + photo.getAbsolutePath(), url);
        assertArrayEquals(jpeg, CastTv.fetch(url));
        // Only the cast file is served, not the app's own files.
        File own = new File(RuntimeEnvironment.getApplication().getFilesDir(), "notes.txt");
        Files.write(own.toPath(), new byte[1]);
        // The file exists and sits under the app's own files directory, yet fetching it by the
        // same URL scheme must fail.
        assertThrows(FileNotFoundException.class, () -> CastTv.fetch("http://127.0.0.1:8093" + own.getAbsolutePath()));
    }

    @Test
    public void nextAndPreviousWrapAroundThePhotos() throws Exception {
        File b = null;
        for (String name : new String[] {"a.jpg", "b.jpg", "c.jpg"}) {
            File file = MediaStoreRows.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "Camera", name, MediaStoreRows.jpeg(), 0);
            // b's File is kept for the final byte comparison.
            b = name.equals("b.jpg") ? file : b;
        }
        CastMediaActivity screen = castFromList(R.id.ll_photo_off, 0);
        assertTrue(CastTv.lastMediaUrl(tv, "display").endsWith("/a.jpg"));
        // Clearing the log makes lastMediaUrl see only the request caused by the next tap.
        tv.receivedUris.clear();
        // Back from the first photo a wraps to the last, c; next from c wraps to a, and next again
        // shows b.
        screen.findViewById(R.id.rlBack).performClick();
        assertTrue(CastTv.lastMediaUrl(tv, "display").endsWith("/c.jpg"));
        tv.receivedUris.clear();
        screen.findViewById(R.id.rlNext).performClick();
        assertTrue(CastTv.lastMediaUrl(tv, "display").endsWith("/a.jpg"));
        tv.receivedUris.clear();
        screen.findViewById(R.id.rlNext).performClick();
        // The server started again for each photo still serves.
        assertArrayEquals(Files.readAllBytes(b.toPath()), CastTv.fetch(CastTv.lastMediaUrl(tv, "display")));
    }

    @Test
    public void videoIsPlayedOnTheTvAndSeeksBy15SecondsWithThePositionShown() throws Exception {
        byte[] clip = new byte[100_000];
        new java.util.Random(7).nextBytes(clip);
        MediaStoreRows.add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Camera", "clip.mp4", clip, 5000);
        CastMediaActivity screen = castFromList(R.id.ll_video_off, 0);
        assertArrayEquals(clip, CastTv.fetch(CastTv.lastMediaUrl(tv, "play")));
        // The MIME type goes in the play query URL-encoded, so the slash appears as %2F.
        assertTrue(tv.receivedUris.stream().anyMatch(r -> r.startsWith("POST /media/play?") && r.contains("&type=video%2Fmp4&")));
        // Waits until the screen knows the TV is playing, since the seek buttons act on a running
        // session.
        TestApp.await(() -> screen.playing);
        screen.findViewById(R.id.rlt_next_media_player).performClick();
        // Next seeks forward 15 s from the start, 0 + 15000 ms, and the TV sees the position in
        // milliseconds.
        TestApp.await(() -> tv.received.contains("POST /media/seek/15000"));
        // The position poll shows where the TV now stands.
        TestApp.await(() -> screen.timeText.getText().toString().matches("0:1[5-7]"));
        screen.findViewById(R.id.rlt_prev_media_player).performClick();
        // Back from about 15 s goes 15 s back, to 0.
        TestApp.await(() -> tv.received.contains("POST /media/seek/0"));
        screen.findViewById(R.id.rl_pause_video).performClick();
        TestApp.await(() -> tv.received.contains("POST /media/pause"));
    }

    @Test
    public void aPlayStateReplyAfterTheTvLeftIsTakenQuietly() throws Exception {
        MediaStoreRows.add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Camera", "clip.mp4", new byte[64], 5000);
        CastMediaActivity screen = castFromList(R.id.ll_video_off, 0);
        // The media control must be set before disconnecting, so the late reply has something to
        // act on.
        TestApp.await(() -> screen.mediaControl != null);
        TVConnectController.getInstance().disconnect();
        // The TV's answer to the last play-state request comes in after that.
        screen.playStateListener.onSuccess(MediaControl.PlayStateStatus.Playing);
    }

    @Test
    public void stopAsksForFeedbackTheFirstTimeAndStopsServing() throws Exception {
        MediaStoreRows.add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Camera", "clip.mp4", new byte[64], 5000);
        CastMediaActivity screen = castFromList(R.id.ll_video_off, 0);
        String url = CastTv.lastMediaUrl(tv, "play");
        screen.findViewById(R.id.ll_stopVideo).performClick();
        // The first stop opens a feedback dialog instead of closing the player.
        assertFalse(screen.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit).performClick();
        assertTrue(screen.isFinishing());
        // Destroying the player stops the server, so the earlier URL can no longer be fetched.
        player.destroy();
        player = null;
        assertThrows(IOException.class, () -> CastTv.fetch(url));
        // The feedback was asked once: the next player closes at once.
        screen = castFromList(R.id.ll_video_off, 0);
        screen.findViewById(R.id.ll_stopVideo).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void audioTrackIsPlayedAndNextWraps() throws Exception {
        MediaStoreRows.add(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "Music", "one.mp3", new byte[64], 3000);
        MediaStoreRows.add(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "Music", "two.mp3", new byte[64], 3000);
        // The audio screen is opened directly with the media_type extra; the app from
        // TestApp.start serves as the intent's context.
        Intent audio = new Intent(TestApp.start(), MediaFirstActivity.class).putExtra("media_type", "Audio");
        // Position 1 is two.mp3, the last track, so next must wrap to one.mp3.
        CastMediaActivity screen = castFromList(Robolectric.buildActivity(MediaFirstActivity.class, audio).setup().get(), 1);
        assertTrue(CastTv.lastMediaUrl(tv, "play").endsWith("/Music/two.mp3"));
        // The audio MIME type is sent URL-encoded, like the video type above.
        assertTrue(tv.receivedUris.stream().anyMatch(r -> r.contains("&type=audio%2Fmp3&")));
        tv.receivedUris.clear();
        screen.findViewById(R.id.rlNextVideo).performClick();
        assertTrue(CastTv.lastMediaUrl(tv, "play").endsWith("/Music/one.mp3"));
    }

    @Test
    public void playlistSheetReordersAndRemovesVideos() throws Exception {
        for (String name : new String[] {"a.mp4", "b.mp4", "c.mp4"}) {
            MediaStoreRows.add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Camera", name, new byte[64], 5000);
        }
        CastMediaActivity screen = castFromList(R.id.ll_video_off, 0);
        screen.findViewById(R.id.ll_show_list).performClick();
        RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.rcv_quickly_list);
        // The list's drag moves c to the top (c, a, b); then b's close button removes it (c, a).
        TestApp.layout(rows);
        // Both adapter calls are made that a drag would make; moving index 2 to 0 turns a, b, c
        // into c, a, b.
        screen.playlistAdapter.onItemMoved(2, 0);
        screen.playlistAdapter.onMove(2, 0);
        TestApp.layout(rows);
        // After the move b sits at position 2, so its close button leaves c, a.
        rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.imv_close).performClick();
        assertEquals("a.mp4", ((VideoItem) screen.playlistAdapter.items.get(1)).name);
        tv.receivedUris.clear();
        // The playing item a is now at index 1, the last, so next wraps to index 0, c.
        screen.findViewById(R.id.rlNextVideo).performClick();
        assertTrue(CastTv.lastMediaUrl(tv, "play").endsWith("/c.mp4"));
    }

    @Test
    public void slideshowShowsTheNextPhotoEvery8SecondsUntilPaused() throws Exception {
        MediaStoreRows.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "Camera", "a.jpg", MediaStoreRows.jpeg(), 0);
        MediaStoreRows.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "Camera", "b.jpg", MediaStoreRows.jpeg(), 0);
        CastMediaActivity screen = castFromList(R.id.ll_photo_off, 0);
        // Consumes the first display, of a, before the log is cleared.
        CastTv.lastMediaUrl(tv, "display");
        tv.receivedUris.clear();
        screen.findViewById(R.id.rlt_play_pause_media_player).performClick();
        // 8 s of looper time is exactly one slideshow step, which shows b.
        ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS);
        assertTrue(CastTv.lastMediaUrl(tv, "display").endsWith("/b.jpg"));
        screen.findViewById(R.id.rlt_play_pause_media_player).performClick();
        // Paused, another 16 s would give two more steps if the slideshow still ran; the sleep
        // lets any request already sent reach the TV.
        ShadowLooper.idleMainLooper(16, TimeUnit.SECONDS);
        Thread.sleep(500);
        // Only b's display, from before the pause, may appear in the cleared log.
        assertEquals(1, tv.receivedUris.stream().filter(r -> r.startsWith("POST /media/display")).count());
    }

    @Test
    public void volumeAndMuteReachTheTv() throws Exception {
        MediaStoreRows.add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Camera", "clip.mp4", new byte[64], 5000);
        CastMediaActivity screen = castFromList(R.id.ll_video_off, 0);
        // Waits for the play request, so the controls act on a running session.
        CastTv.lastMediaUrl(tv, "play");
        screen.findViewById(R.id.rlt_volume_up_media_player).performClick();
        screen.findViewById(R.id.rlt_volume_down_media_player).performClick();
        screen.findViewById(R.id.ll_mute).performClick();
        // The stand-in is a Roku, which takes volume and mute as key presses.
        TestApp.await(() -> tv.received.containsAll(java.util.List.of("POST /keypress/VolumeUp", "POST /keypress/VolumeDown",
                "POST /keypress/VolumeMute")));
    }

    @Test
    public void photoInAFolderWithASpaceIsServed() throws Exception {
        byte[] jpeg = MediaStoreRows.jpeg();
        // Both the folder and the file name contain a space, and the served URL must still fetch
        // the photo's bytes.
        MediaStoreRows.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "WhatsApp Images", "IMG 1.jpg", jpeg, 0);
        castFromList(R.id.ll_photo_off, 0);
        assertArrayEquals(jpeg, CastTv.fetch(CastTv.lastMediaUrl(tv, "display")));
    }

    @Test
    public void videoInAFolderWithASpaceIsServed() throws Exception {
        // The same check for a video, which goes out through the play request instead of display.
        MediaStoreRows.add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "WhatsApp Video", "VID 1.mp4", new byte[64], 5000);
        castFromList(R.id.ll_video_off, 0);
        assertArrayEquals(new byte[64], CastTv.fetch(CastTv.lastMediaUrl(tv, "play")));
    }
}
