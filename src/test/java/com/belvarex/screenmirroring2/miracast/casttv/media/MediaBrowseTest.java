/*
 * Drives the app's media browsing from Main's cards into MediaFirstActivity and checks what each
 * tab lists, with MediaStoreRows registered as the MediaStore so that each test chooses exactly
 * the rows the app sees. Before every test the app is started, the two media read permissions are
 * granted and an empty store is installed. Each test then adds rows, opens the screen through
 * openFromMain or a direct intent, and reads a tab through tab(), which waits for that tab's
 * loading view to go away. names() turns a tab's adapter items into strings, so each assertion
 * compares a whole list at once.
 */
package com.belvarex.screenmirroring2.miracast.casttv.media;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.belvarex.screenmirroring2.miracast.casttv.R;
import com.belvarex.screenmirroring2.miracast.casttv.TestApp;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.media.MediaFirstActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import model.MediaGroup;
import model.TrackInfo;
import model.VideoItem;
import screens.MediaListScreen;

/** Main's Photo and Video cards list the phone's files and albums in two tabs; Audio lists its tracks. */
@RunWith(RobolectricTestRunner.class)
public class MediaBrowseTest {
    /**
     * The content written for every photo row; these tests check only names and counts, never the
     * image itself.
     */
    private static final byte[] JPEG = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9};

    @Before
    public void startApp() throws Exception {
        shadowOf(TestApp.start()).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");
        // Installed after TestApp.start(), as install() requires; it also clears the cursors
        // recorded by the previous test, so the cursor check below sees only this test's queries.
        MediaStoreRows.install();
    }

    /** Opens Main, taps the card and opens the screen that Main starts. */
    static MediaFirstActivity openFromMain(int card) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(card).performClick();
        // Under Robolectric, Main's click only records the intent it would start; that intent is
        // replayed into a real MediaFirstActivity so the screen gets the extras Main chose.
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(MediaFirstActivity.class, intent).setup().get();
    }

    /** Shows tab [page] and waits until its list has loaded. */
    static MediaListScreen tab(MediaFirstActivity screen, int page) throws InterruptedException {
        screen.viewPager.setCurrentItem(page, false);
        // Looked up again on each poll, because the fragment for the page may not exist yet when
        // the page is selected.
        Supplier<Fragment> fragment = () -> screen.getSupportFragmentManager().findFragmentByTag("f" + page);
        // The && chain checks in order that the fragment exists, that its view is created and that
        // loading is GONE, so the cast and the getView call never run on a missing fragment.
        TestApp.await(() -> fragment.get() != null && fragment.get().getView() != null
                && ((MediaListScreen) fragment.get()).loadingView.getVisibility() == View.GONE);
        return (MediaListScreen) fragment.get();
    }

    static List<String> names(MediaListScreen tab) {
        List<String> names = new ArrayList<>();
        for (Object item : tab.adapter.items) {
            // Albums show as title plus item count, e.g. "Camera 1"; tracks show their title; any
            // other item is cast to VideoItem and shown by name, so photos also arrive here as
            // VideoItem.
            names.add(item instanceof MediaGroup ? ((MediaGroup) item).title + " " + ((MediaGroup) item).getItems().size()
                    : item instanceof TrackInfo ? ((TrackInfo) item).title : ((VideoItem) item).name);
        }
        return names;
    }

    @Test
    public void photoCardListsImagesAndAlbums() throws Exception {
        MediaStoreRows.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "Camera", "a.jpg", JPEG, 0);
        MediaStoreRows.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "Screenshots", "b.jpg", JPEG, 0);
        MediaFirstActivity screen = openFromMain(R.id.ll_photo_off);
        assertEquals("Photo", screen.mediaType);
        assertEquals("[a.jpg, b.jpg]", names(tab(screen, 0)).toString());
        // The album tab begins with an "All Photo" group holding every image, then one group per
        // bucket: two images in Camera and Screenshots give [All Photo 2, Camera 1, Screenshots
        // 1].
        assertEquals("[All Photo 2, Camera 1, Screenshots 1]", names(tab(screen, 1)).toString());
    }

    @Test
    public void videoCardListsVideosWithADuration() throws Exception {
        MediaStoreRows.add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Camera", "clip.mp4", new byte[64], 5000);
        // Zero duration: this row is expected in neither tab, so All Video counts only clip.mp4.
        MediaStoreRows.add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Camera", "broken.mp4", new byte[64], 0);
        MediaFirstActivity screen = openFromMain(R.id.ll_video_off);
        assertEquals("[clip.mp4]", names(tab(screen, 0)).toString());
        assertEquals("[All Video 1, Camera 1]", names(tab(screen, 1)).toString());
    }

    @Test
    public void videosWithoutADurationLeaveNoAlbumCursorOpen() throws Exception {
        MediaStoreRows.add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Camera", "broken.mp4", new byte[64], 0);
        // With only a zero-duration video the album tab is empty; "[true]" below means exactly one
        // cursor carried the bucket column and it was closed.
        assertEquals(View.VISIBLE, tab(openFromMain(R.id.ll_video_off), 1).emptyView.getVisibility());
        // The albums' query is the one that asks for buckets.
        assertEquals("[true]", MediaStoreRows.cursors.stream().filter(c -> c.getColumnIndex("bucket_display_name") >= 0)
                .map(Cursor::isClosed).collect(Collectors.toList()).toString());
    }

    @Test
    public void audioListsTracks() throws Exception {
        MediaStoreRows.add(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "Music", "song.mp3", new byte[64], 3000);
        // Opened by intent with media_type "Audio", since no card on Main is used for this path.
        Intent intent = new Intent(TestApp.start(), MediaFirstActivity.class).putExtra("media_type", "Audio");
        MediaFirstActivity screen = Robolectric.buildActivity(MediaFirstActivity.class, intent).setup().get();
        MediaListScreen tab = tab(screen, 0);
        // Besides loading being hidden, the track list must hold items before the names are read.
        TestApp.await(() -> !tab.adapter.items.isEmpty());
        assertEquals("[song.mp3]", names(tab).toString());
    }

    @Test
    public void emptyLibraryShowsTheEmptyState() throws Exception {
        MediaFirstActivity screen = openFromMain(R.id.ll_photo_off);
        // No rows were added, so both the files tab and the albums tab must show the empty view.
        assertEquals(View.VISIBLE, tab(screen, 0).emptyView.getVisibility());
        assertEquals(View.VISIBLE, tab(screen, 1).emptyView.getVisibility());
    }
}
