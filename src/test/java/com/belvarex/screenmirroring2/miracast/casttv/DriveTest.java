/*
 * Checks the Google Drive screen end to end against a DriveApiServer that serves a temporary
 * folder as the Drive contents, with GoogleAuthUtil.getToken shadowed so sign-in yields a token.
 * Each test builds the folder tree, starts the server on the port of the app's drive_api_root_url
 * and opens DriverFileActivity. signIn feeds a sign-in result back to the screen and waits for the
 * root listing. tap clicks rows by item name, and top waits for the loading bar to hide before
 * returning the newest listing. The paid-cast test also connects a StandInTv and checks the
 * display request it receives.
 */
package com.belvarex.screenmirroring2.miracast.casttv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.driver.DriverFileActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.driver.GoogleDriveItem;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.play.CastMediaActivity;
import com.connectsdk.TVConnectController;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;

import app.prefs.AppPrefs;
import billing.MetricName;
import drive.DriveItemAdapter;
import premium.PremiumManager;
import standin.drive.DriveApiServer;
import standin.tv.StandInTv;

/**
 * Google Drive: sign-in lists the Drive root from the Drive API on this machine, a folder tap opens its
 * listing on top and back closes it, an image tap casts it to the TV only once paid, and logout signs out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DriveTest.PlayServicesToken.class, instrumentedPackages = "com.google.android.gms.auth")
public class DriveTest {
    /** Stand-in for Play services' token service, which a test device lacks: it grants every signed-in account. */
    @Implements(GoogleAuthUtil.class)
    public static class PlayServicesToken {
        /**
         * Robolectric runs this in place of GoogleAuthUtil.getToken, its package being
         * instrumented by the Config above. The token is built from the account name alone, by
         * prefixing it, and the scope is ignored.
         */
        @Implementation
        protected static String getToken(Context context, String accountName, String scope) {
            return "stand-in-token-" + accountName;
        }
    }

    /**
     * A fresh folder for each test, removed after it, so file trees never mix between tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private DriveApiServer server;
    private DriverFileActivity screen;

    @Before
    public void openScreen() throws Exception {
        MyApplication app = TestApp.start();
        // Cleared so Drive state saved by an earlier test does not carry into this one.
        app.getSharedPreferences("app-content", 0).edit().clear().commit();
        Path root = folder.getRoot().toPath();
        // This tree gives the counts checked later: the root holds cat.png, notes.txt and Holidays
        // (3); Holidays holds beach.png and Paris (2); Paris is empty (0).
        Files.createDirectories(root.resolve("Holidays/Paris"));
        for (String file : new String[] {"cat.png", "notes.txt", "Holidays/beach.png"}) {
            // A relative path, so the tests must run with the module directory as working
            // directory; the same image backs every file, notes.txt included.
            Files.copy(Paths.get("src/main/res/drawable/a1_flag_fr.png"), root.resolve(file));
        }
        // The port comes from the app's own Drive API root address, so the app's requests reach
        // this server.
        server = new DriveApiServer(folder.getRoot(), new URL(app.getString(R.string.drive_api_root_url)).getPort());
        server.start();
        // Nothing in the app opens the Drive screen; Android starts it from the manifest.
        screen = Robolectric.buildActivity(DriverFileActivity.class).setup().get();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Login: the sign-in screen answers with the chosen account, as Google's sign-in does. */
    private RecyclerView signIn() throws Exception {
        screen.findViewById(R.id.btn_login).performClick();
        Intent signIn = shadowOf(screen).getNextStartedActivity();
        // receiveResult hands the screen the result as if the sign-in screen had returned it, with
        // the account and a success status in its extras.
        shadowOf(screen).receiveResult(signIn, Activity.RESULT_OK, new Intent()
                .putExtra("googleSignInAccount", GoogleSignInAccount.fromAccount(new Account("ann@example.com", "com.google")))
                .putExtra("googleSignInStatus", Status.RESULT_SUCCESS));
        RecyclerView root = screen.findViewById(R.id.rcvList);
        // The listing loads asynchronously, so this waits until the adapter holds all three root
        // items.
        TestApp.await(() -> root.getAdapter().getItemCount() == 3);
        return root;
    }

    private static void tap(RecyclerView grid, String name) {
        // Lays the list out first so view holders exist; findViewHolderForAdapterPosition gives
        // null for rows not laid out.
        TestApp.layout(grid);
        List items = ((DriveItemAdapter) grid.getAdapter()).items;
        // Every item with a matching name is clicked; a name that matches none clicks nothing and
        // only shows up at a later assertion.
        for (int i = 0; i < items.size(); i++) {
            if (((GoogleDriveItem) items.get(i)).name.equals(name)) {
                grid.findViewHolderForAdapterPosition(i).itemView.performClick();
            }
        }
    }

    private RecyclerView top() throws Exception {
        // Waits for the loading bar to hide, so the newest fragment's list holds its finished
        // listing.
        TestApp.await(() -> screen.progressDetailBar.getVisibility() == View.GONE);
        return screen.contentFragment.recyclerView;
    }

    @Test
    public void signInListsTheRootAndFoldersOpenAndClose() throws Exception {
        tap(signIn(), "Holidays");
        assertEquals("Holidays", screen.titleText.getText().toString());
        RecyclerView holidays = top();
        assertEquals(2, holidays.getAdapter().getItemCount());
        tap(holidays, "Paris");
        assertEquals(0, top().getAdapter().getItemCount());
        // Two folder taps pushed two fragments; each back press pops one, and with none left the
        // title returns to the account name.
        assertEquals(2, screen.getSupportFragmentManager().getBackStackEntryCount());
        screen.findViewById(R.id.imv_back).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Holidays", screen.titleText.getText().toString());
        screen.findViewById(R.id.imv_back).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, screen.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals("ann@example.com", screen.titleText.getText().toString());
    }

    @Test
    public void imageTapCastsOnlyOncePaid() throws Exception {
        StandInTv tv = new StandInTv("Drive TV");
        tv.manufacturer = "LG";
        PremiumManager.getInstance().isPremium = false;
        try {
            TestApp.connect(tv);
            RecyclerView root = signIn();
            tap(root, "cat.png");
            // Unpaid, the image tap starts no screen.
            assertNull(shadowOf(screen).getNextStartedActivity());
            // Test only: billing answers with a made purchase (the stand-in answers unpaid).
            PremiumManager.getInstance().onPurchasesUpdated(new MetricName(0, ""), Collections.singletonList("screenmirroring.lifetime"));
            tap(root, "cat.png");
            // The cast screen is built from the intent the paid tap started; running it is what
            // sends the image to the TV.
            Robolectric.buildActivity(CastMediaActivity.class, shadowOf(screen).getNextStartedActivity()).setup();
            // The grid's small thumbnail is cast at the large size.
            String shown = "POST /media/display?url=http%3A%2F%2F127.0.0.1%3A" + server.getPort() + "%2Fthumb%2Fcat.png%3Ds800";
            TestApp.await(() -> tv.receivedUris.stream().anyMatch(r -> r.startsWith(shown)));
        } finally {
            // Reset even when the test fails: premium, the TV connection and the SSDP property are
            // process-wide and would leak into later tests.
            PremiumManager.getInstance().isPremium = false;
            TVConnectController.getInstance().disconnect();
            tv.stop();
            System.clearProperty("connectsdk.ssdp.address");
        }
    }

    @Test
    public void logoutForgetsTheAccount() throws Exception {
        signIn();
        screen.findViewById(R.id.imv_logout).performClick();
        // Logout removes the stored account, shows the login layout again and puts the Drive menu
        // name back as the title.
        assertNull(AppPrefs.getSecondInstance(screen).getDriverAccount());
        assertEquals(View.VISIBLE, screen.loginLayout.getVisibility());
        assertEquals(screen.getString(R.string.menu_google_drive), screen.titleText.getText().toString());
    }
}
