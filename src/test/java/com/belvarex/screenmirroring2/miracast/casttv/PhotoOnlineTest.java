package com.belvarex.screenmirroring2.miracast.casttv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.PhotoOnlineActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.SearchTVActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import billing.MetricName;
import model.MediaFile;
import premium.PremiumManager;
import standin.imagesearch.ImageSearchServer;

/**
 * Online photos: a query asks the image-search service on this machine and fills the grid with every result;
 * an empty query is not sent, a failed request keeps the grid, and a tap casts only once billing reports a purchase.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoOnlineTest {
    @Rule
    public TemporaryFolder images = new TemporaryFolder();
    private ImageSearchServer service;
    private PhotoOnlineActivity screen;
    private RecyclerView grid;

    @Before
    public void openScreen() throws Exception {
        MyApplication app = TestApp.start();
        for (String name : new String[] {"red-tulip.png", "tulip-field.png", "yellow-tulip.png", "harbour.png"}) {
            Files.copy(Paths.get("src/main/res/drawable/a1_flag_fr.png"), images.getRoot().toPath().resolve(name));
        }
        service = new ImageSearchServer(images.getRoot(), app.getString(R.string.photo_search_url));
        service.start();
        // Main's online photo card opens the screen with a plain intent.
        screen = Robolectric.buildActivity(PhotoOnlineActivity.class, new Intent(app, PhotoOnlineActivity.class)).setup().get();
        grid = screen.findViewById(R.id.rv_list_photo_online);
    }

    @After
    public void stopService() {
        service.stop();
    }

    private void search(String query) throws Exception {
        screen.searchView.setQuery(query, true);
        TestApp.await(() -> screen.loadingLayout.getVisibility() == View.GONE);
    }

    @Test
    public void spokenQueryFillsTheGridWithEveryResult() throws Exception {
        screen.findViewById(R.id.img_text_speed).performClick();
        Intent speech = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.getAction());
        assertEquals(java.util.Locale.getDefault().toLanguageTag(), speech.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        shadowOf(screen).receiveResult(speech, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("Tulip"))));
        TestApp.await(() -> grid.getAdapter() != null);
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals("yellow tulip", ((MediaFile) screen.photoList.get(2)).name);
        assertEquals(View.GONE, screen.emptyLayout.getVisibility());
    }

    @Test
    public void emptyQueryIsNotSentAndFailuresKeepTheGrid() throws Exception {
        screen.searchView.setQuery("", true);
        assertEquals(View.GONE, screen.loadingLayout.getVisibility());
        search("harbour");
        assertEquals(1, grid.getAdapter().getItemCount());
        // A query that finds nothing shows the empty view.
        search("tulip harbour");
        assertEquals(View.VISIBLE, screen.emptyLayout.getVisibility());
        search("tulip");
        // With the service gone the request fails and the grid stays as it was.
        service.stop();
        screen.searchView.setQuery("harbour", true);
        Thread.sleep(1000);
        ShadowLooper.idleMainLooper();
        assertEquals(3, grid.getAdapter().getItemCount());
    }

    @Test
    public void tapCastsOnlyOncePaid() throws Exception {
        search("tulip");
        TestApp.layout(grid);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(1, screen.currentPosition);
        assertNull(shadowOf(screen).getNextStartedActivity());
        // Once billing reports a purchase (made up here, in the test alone) the tap goes on: with no TV, to the search.
        PremiumManager.getInstance().onPurchasesUpdated(new MetricName(0, ""), Collections.singletonList("screenmirroring.lifetime"));
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(SearchTVActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
