/*
 * Checks where a tap in an album's photo grid leads, with two JPEG rows in the media store's
 * Camera album. startApp() drops any TV left connected in this process, then grants the media read
 * permissions and adds the rows. tapInCameraAlbum() walks from Main's photo card to the Album tab,
 * opens the album and taps a photo in the grid. It returns the class that the tap started. With no
 * TV the tap must open the search screen; with a TV it must open the cast screen and set the
 * shared cast data to that photo.
 */
package com.belvarex.screenmirroring2.miracast.casttv.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.belvarex.screenmirroring2.miracast.casttv.R;
import com.belvarex.screenmirroring2.miracast.casttv.TestApp;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.SearchTVActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.media.DetailMediaActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.media.MediaFirstActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.play.CastMediaActivity;
import com.connectsdk.ManagerDataPlay;
import com.connectsdk.TVConnectController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import screens.MediaListScreen;
import standin.tv.StandInTv;

/** An album opens in a grid of its photos; a tap casts the photo, or opens the TV search when no TV is connected. */
@RunWith(RobolectricTestRunner.class)
public class AlbumDetailTest {
    @Before
    public void startApp() throws Exception {
        // The controller is static and outlives a test, and tapWithoutATvOpensTheSearch only holds
        // when nothing is connected.
        if (TVConnectController.getInstance().isConnected()) {
            TVConnectController.getInstance().disconnect();
        }
        // Both media permissions are granted up front, so the media screens can read the rows
        // added below.
        shadowOf(TestApp.start()).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");
        MediaStoreRows.install();
        MediaStoreRows.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "Camera", "a.jpg", MediaStoreRows.jpeg(), 0);
        MediaStoreRows.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "Camera", "b.jpg", MediaStoreRows.jpeg(), 0);
    }

    /** Opens the Camera album (after "All Photo") from the Album tab and taps photo [position] in its grid. */
    private String tapInCameraAlbum(int position) throws Exception {
        MediaFirstActivity screen = MediaBrowseTest.openFromMain(R.id.ll_photo_off);
        MediaListScreen albums = MediaBrowseTest.tab(screen, 1);
        albums.onItemClick(1);
        // Robolectric records the intent instead of starting the detail screen, so it is built
        // from that intent.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        DetailMediaActivity detail = Robolectric.buildActivity(DetailMediaActivity.class, intent).setup().get();
        RecyclerView grid = detail.findViewById(R.id.rcv_list_media);
        // A layout pass binds the grid's rows; without it there is no view holder to tap.
        TestApp.layout(grid);
        // Exactly the two photos added in startApp, so position 1 is b.jpg.
        assertEquals(2, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        // The class name of the next started activity tells each test where the tap led.
        return shadowOf(detail).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void tapWithoutATvOpensTheSearch() throws Exception {
        assertEquals(SearchTVActivity.class.getName(), tapInCameraAlbum(0));
    }

    @Test
    public void tapWithATvCastsThatPhoto() throws Exception {
        // Connecting here makes the tap take the cast path instead of the search.
        StandInTv tv = CastTv.connect();
        try {
            assertEquals(CastMediaActivity.class.getName(), tapInCameraAlbum(1));
            assertEquals("PHOTO_OFFLINE", ManagerDataPlay.getInstance().typeCast);
            // Position 1 is b.jpg, so the cast path must name that file in the Camera folder.
            assertTrue(ManagerDataPlay.getInstance().pathCast.endsWith("/Camera/b.jpg"));
            // The cast position matches the tapped grid index, which the player uses as its place
            // in the list.
            assertEquals(1, ManagerDataPlay.getInstance().currentPosCast);
        } finally {
            // The TV is stopped even when an assertion fails, so its server does not carry into
            // the next test.
            tv.stop();
        }
    }
}
