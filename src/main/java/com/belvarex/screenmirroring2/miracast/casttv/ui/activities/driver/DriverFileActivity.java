/*
 * Shows a signed-in Google Drive account's files in a three-column grid and lets the user browse
 * folders and cast images to a connected TV. initViews wires the buttons and, when a Drive account
 * is stored in preferences, calls loadDriveFiles, which builds a Drive client wrapped in a
 * JobBuilder whose executor the Drive calls are submitted to. Opening a folder adds a
 * DriverFileFragment to the back stack under the folder's name and queries its children;
 * onBackPressed reads those names back to restore the title. Casting puts the chosen image, its
 * position and the image list in the shared ManagerDataPlay singleton before starting
 * CastMediaActivity.
 */
package com.belvarex.screenmirroring2.miracast.casttv.ui.activities.driver;

import android.accounts.Account;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.media.MediaUtils;
import app.prefs.AppPrefs;

import com.airbnb.lottie.LottieAnimationView;
import com.connectsdk.ManagerDataPlay;
import com.connectsdk.TVConnectController;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.client.util.Preconditions;
import com.google.api.services.drive.Drive;
import com.google.gson.Gson;
import com.belvarex.screenmirroring2.miracast.casttv.R;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.SearchTVActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.play.CastMediaActivity;

import base.BaseActivity;

import work.model.ConnectionHandle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

import drive.DriverClickListener;
import drive.DriverFileFragment;
import drive.DriveItemAdapter;
import drive.DriveSuccessListener;
import drive.SignInListener;

import listeners.TaskFailureListener;

import network.HttpManager;

import service.JobBuilder;

import premium.PremiumManager;

import tasks.ServiceCall;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

public class DriverFileActivity extends BaseActivity implements View.OnClickListener {

    public TextView titleText;
    public LinearLayout loginLayout;
    public Button loginButton;
    public LottieAnimationView giftAnimation;
    public ProgressBar progressBar;
    public ProgressBar progressDetailBar;
    public ImageView backButton;
    public ImageView logoutButton;
    /**
     * Null until loadDriveFiles runs; onActivityResult and openDriveItem skip their Drive calls
     * while it is null.
     */
    public JobBuilder driveService;
    public RecyclerView recyclerView;
    public FrameLayout frameContent;
    /**
     * Replaced by a new fragment each time a folder is opened, so it refers only to the most
     * recent one.
     */
    public DriverFileFragment contentFragment;
    public ImageView premiumIcon, castConnectIcon;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_driver_file;
    }

    /**
     * Finds the views and sets the default title, then picks a mode from the stored Drive account:
     * with one, the list is shown and loaded; without one, the login layout stays and the logout
     * button is hidden.
     */
    @Override
    public final void initViews() {
        castConnectIcon = findViewById(R.id.cast_connect);

        frameContent = findViewById(R.id.frame_content);
        premiumIcon = findViewById(R.id.cast_premium);
        giftAnimation = findViewById(R.id.lav_gift_ads);
        backButton = findViewById(R.id.imv_back);
        titleText = findViewById(R.id.tv_title);
        loginLayout = findViewById(R.id.llLogin);
        logoutButton = findViewById(R.id.imv_logout);
        loginButton = findViewById(R.id.btn_login);
        progressBar = findViewById(R.id.progress);
        progressDetailBar = findViewById(R.id.progressDetail);
        recyclerView = findViewById(R.id.rcvList);

        titleText.setText(getText(R.string.menu_google_drive));

        giftAnimation.setVisibility(View.GONE);
        // The four DriverClickListener instances share a class and are told apart by codes 0 to 3
        // for back, cast, login and logout.
        backButton.setOnClickListener(new DriverClickListener(this, 0));
        premiumIcon.setOnClickListener(this);

        // update cast icon
        if (castConnectIcon!=null) {
            // Reflects the connection only when the screen is created; onResume repeats this after
            // the user returns from another screen.
            castConnectIcon.setImageResource(TVConnectController.getInstance().isConnected() ? R.drawable.ic_cast_connected : R.drawable.ic_white_no_connect);
        }
        // update premium icon
        if (premiumIcon!=null){
            premiumIcon.setVisibility(View.GONE);
        }

        // set up recycler view
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // The grid starts with an empty list, and a DriveSuccessListener bound to this activity is
        // placed in the adapter's context field.
        DriveItemAdapter driveItemAdapter = new DriveItemAdapter(new ArrayList<>());
        driveItemAdapter.context = new DriveSuccessListener(this);
        recyclerView.setAdapter(driveItemAdapter);

        castConnectIcon.setOnClickListener(new DriverClickListener(this, 1));
        loginButton.setOnClickListener(new DriverClickListener(this,2));
        logoutButton.setOnClickListener(new DriverClickListener(this,3));

        // A stored account means the user signed in before, so the screen goes straight to the
        // file list without the login layout.
        Account getDriveAcc = AppPrefs.getSecondInstance(this).getDriverAccount();
        if (getDriveAcc != null) {
            titleText.setText(getDriveAcc.name);
            progressDetailBar.setVisibility(View.VISIBLE);
            loginLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // loadDriveFiles also makes the logout button visible, which is why only the
            // no-account branch touches it here.
            loadDriveFiles(getDriveAcc);
        }
        else {
            logoutButton.setVisibility(View.GONE);
        }
    }

    @Override
    public final void initData() {
    }

    public static final int defaultCode = 0;

    /**
     * Builds a read-only Drive client for the given account, stores it in driveService and resets
     * fileItems, then submits ServiceCall code 5 to the JobBuilder's executor. Success and failure
     * both go to a SignInListener with code 0. Each call builds a fresh client and replaces the
     * earlier one.
     */
    public final void loadDriveFiles(Account account) {
        logoutButton.setVisibility(View.VISIBLE);
        Context mContext = (Context)this;
        Set<String> set = Collections.singleton("https://www.googleapis.com/auth/drive.readonly");
        Preconditions.checkArgument(set != null && !set.isEmpty());
        // Joins the scopes with spaces after the "oauth2:" prefix; with the single scope above the
        // result is "oauth2:" followed by that scope alone.
        String string = "oauth2:" + String.join(String.valueOf(' '), set);
        GoogleAccountCredential credential = new GoogleAccountCredential(mContext, string);
        // Token requests made through this credential are for this account.
        credential.setSelectedAccount(account);
        // Any value for the system property "com.google.api.client.should_use_proxy" turns the
        // proxy on; otherwise the transport connects directly.
        NetHttpTransport transport = new NetHttpTransport();
        GsonFactory jsonFactory = new GsonFactory();
        // The Drive API's address is a setting (drive_api_root_url).
        Drive.Builder builder = new Drive.Builder(transport, jsonFactory, credential)
                .setRootUrl(getString(R.string.drive_api_root_url));
        Drive driveClient = builder.build();
        this.driveService = new JobBuilder(driveClient);
        fileItems  = new ArrayList<>();
        if (driveService != null) {
            new ArrayList<>();
            // The same listener code, 0, handles both outcomes of the listing call.
            Tasks.call((Executor) driveService.executor, new ServiceCall(driveService, 5))
                    .addOnSuccessListener(new SignInListener(this, 0))
                    .addOnFailureListener(new SignInListener(this, 0));
        }
    }


    /**
     * Handles three request codes: the value of Activity.RESULT_OK, 1111 and 2. Each of the first
     * two feeds the sign-in intent to a SignInListener with code 1, and 2 uploads or reads a
     * picked URI through the Drive executor. Any other code only reaches super, which runs after
     * every case.
     */
    @Override
    public final void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        switch (requestCode) {
            case Activity.RESULT_OK:
                Task<GoogleSignInAccount> getAccountTask = GoogleSignIn.getSignedInAccountFromIntent(data);
                try {
                    // Throws ApiException when sign-in failed; the catch prints it and carries on,
                    // so the listener below still runs.
                    GoogleSignInAccount account = getAccountTask.getResult(ApiException.class);
                    String authCode = account.getIdToken();
                    // Profile fields come from the last signed-in account held by the sign-in
                    // library, not from the account just read from the intent.
                    GoogleSignInAccount acctSucc = GoogleSignIn.getLastSignedInAccount(this);
                    if (acctSucc != null) {
                        String url = "";
                        // With no photo URL the empty string is stored in its place.
                        if (acctSucc.getPhotoUrl() != null) {
                            url = acctSucc.getPhotoUrl().toString();
                        }

                        CloudAccountDto accountDto = new CloudAccountDto(
                                acctSucc.getEmail(),
                                acctSucc.getId(),
                                acctSucc.getGivenName(),
                                acctSucc.getFamilyName(),
                                acctSucc.getDisplayName(),
                                acctSucc.getServerAuthCode(),
                                acctSucc.getIdToken(),
                                url
                        );
                        AppPrefs appPrefs = AppPrefs.getSecondInstance(this);
                        String cloudJson = new Gson().toJson(accountDto);
                        // The profile is saved as JSON under "USER_CLOUD" in the private
                        // "app-content" preferences file; apply() writes it in the background
                        // without blocking.
                        SharedPreferences.Editor editor = appPrefs.context.getSharedPreferences("app-content", 0).edit();
                        editor.putString("USER_CLOUD", cloudJson);
                        editor.apply();
                        Gson gson = new Gson();
                        String acctJson = gson.toJson(accountDto);

                    }
                } catch (ApiException e) {

                    e.printStackTrace();
                }
                // Reached whether or not the try block succeeded, so SignInListener code 1 sees
                // each result, failures included.
                GoogleSignIn.getSignedInAccountFromIntent(data)
                        .addOnSuccessListener(new SignInListener(this, 1))
                        .addOnFailureListener(new SignInListener(this, 1));
                break;
            case 1111:
                // Unlike the first case, this one acts only on a successful result that carries an
                // intent.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    GoogleSignIn.getSignedInAccountFromIntent(data)
                            .addOnSuccessListener(new SignInListener(this, 1))
                            .addOnFailureListener(new SignInListener(this, 1));
                }
                break;
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    Uri uri = data.getData();
                    if (uri != null && driveService != null) {
                        ContentResolver contentResolver = getContentResolver();
                        // Submits HttpManager code 6 with the content resolver and picked URI;
                        // success goes to DriveSuccessListener and failure to TaskFailureListener
                        // code 1.
                        Tasks.call((Executor) driveService.executor, new HttpManager(driveService, contentResolver,
                                        uri, 6))
                                .addOnSuccessListener(new DriveSuccessListener(this))
                                .addOnFailureListener(new TaskFailureListener(1));
                    }
                    break;
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Rebuilt on each cast from the images in the list being shown and handed to ManagerDataPlay
     * as the list to step through.
     */
    public ArrayList<GoogleDriveItem> imageItems = new ArrayList<>();
    /**
     * Images are cast only while a TV is connected and isPremium is set; a connected TV without
     * isPremium does nothing, and no TV opens the TV search. Anything else is opened as a
     * folder.
     */
    public final void openDriveItem(GoogleDriveItem item, List<GoogleDriveItem> dataList) {
        // Anything that is not an image, such as a folder, takes the else branch and is opened as
        // a folder.
        if (item.isImage()) {
            // Any exception thrown while preparing the cast is caught and printed, so none leaves
            // this method.
            try {
                if (TVConnectController.getInstance().isConnected()) {
                    Intent intent = new Intent(DriverFileActivity.this, CastMediaActivity.class);
                    if (PremiumManager.getInstance().isPremium) {
                        // Matches "mp4" anywhere in the name, not just as the extension. On the
                        // branch that starts the cast, typeCast is overwritten with "IMAGE_DRIVER"
                        // further down, so this value lasts only on the other branch.
                        if (item.getName().contains("mp4")) {
                            ManagerDataPlay.getInstance().typeCast = "YOUTUBE_ONLINE";
                        }
                        else {
                            ManagerDataPlay.getInstance().typeCast = "PHOTO_ONLINE";
                            ManagerDataPlay.getInstance().setListPhotoOnl(new ArrayList<>());
                        }

                        String link = item.getThumbnailLink();

                        // Collect the image items and find the index of the selected one
                        imageItems = new ArrayList<>();
                        // Keeps dataList's order, so positions match what the user sees minus the
                        // non-image entries.
                        for (int i = 0; i < dataList.size(); i++) {
                            if (dataList.get(i).isImage()) {
                                imageItems.add(dataList.get(i));
                            }
                        }

                        int currentPosition = 0;
                        // The first item with the same thumbnail link wins, and with no match the
                        // position stays 0. Example: dataList [folder, imgA, imgB] with imgB
                        // chosen gives imageItems [imgA, imgB] and currentPosition 1.
                        for (int i = 0; i < imageItems.size(); i++) {
                            if (imageItems.get(i).getThumbnailLink().equals(link)) {
                                currentPosition = i;
                                break;
                            }
                        }

                        // Runs after the position search because the stored items still hold the
                        // original link; a link with "s220" gets "s800" in its place, and only the
                        // rewritten link is passed on.
                        if (link.contains("s220")) {
                            link = link.replace("s220", "s800");
                        }
                        if (com.bumptech.glide.c_2.isRokuTv(TVConnectController.getInstance().getConnectableDevice())) {
                            DownloadManager downloadManager = (DownloadManager) getSystemService("download");
                            CoroutineDispatcher backgroundDispatcher = Dispatchers.getIO();
                            MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
                        } else {
                            // The singleton fields are filled before startActivity, so they are in
                            // place when the cast screen starts.
                            ManagerDataPlay.getInstance().pathCast = link;
                            ManagerDataPlay.getInstance().titleCast = item.getName();
                            ManagerDataPlay.getInstance().thumbCast = link;
                            ManagerDataPlay.getInstance().currentPosCast = currentPosition;
                            ManagerDataPlay.getInstance().typeCast = "IMAGE_DRIVER";
                            ManagerDataPlay.getInstance().setListDriver(imageItems);
                            startActivity(intent);
                            // Called right after startActivity so that the slide transition
                            // applies to this screen change.
                            MediaUtils.overrideSlideTransition(DriverFileActivity.this);
                        }
                    }

                } else {
                    // With no TV connected the user is sent to the TV search instead of casting.
                    SearchTVActivity.launch(DriverFileActivity.this);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // The detail progress bar is shown until the folder query's result is handled.
            progressDetailBar.setVisibility(View.VISIBLE);
            if (frameContent != null){
                // The content frame is shown on the first folder open and stays visible after
                // that.
                if (frameContent.getVisibility() == View.GONE) {
                    frameContent.setVisibility(View.VISIBLE);
                }
            }
            // The folder name becomes both the title and the back stack entry name, which
            // onBackPressed reads back when restoring the title.
            titleText.setText(item.getName());
            // add() keeps earlier folder fragments beneath this one, so Back returns to the parent
            // listing.
            contentFragment = new DriverFileFragment();
            FragmentManager fm = getSupportFragmentManager();
            String name = item.getName();
            // commit() must run before the activity's state is saved.
            fm.beginTransaction().add(R.id.frame_content, contentFragment).addToBackStack(name).commit();

            String folderId = item.id;
            // The fragment captured here is the one the query result goes to, even if opening
            // another folder replaces contentFragment first.
            DriverFileFragment finalContentFragment = contentFragment;
            fileItems = new ArrayList<>();
            if (driveService != null) {
                // Drive query for the folder's children that are not in the trash; for folder id
                // "abc" it reads "('abc' in parents and trashed = false)".
                String query = "('" + folderId + "' in parents and trashed = false)";
                // DriveQueryTask code 4 runs the query on the Drive executor; ConnectionHandle
                // code 19 gets the result with the target fragment, and failures go to
                // TaskFailureListener code 0.
                Tasks.call((Executor) driveService.executor, new androidx.loader.content.DriveQueryTask(4, driveService, query))
                        .addOnSuccessListener(new ConnectionHandle(this, finalContentFragment, 19))
                        .addOnFailureListener(new TaskFailureListener(0));
            }
        }
    }

    /**
     * premiumIcon is the only view registered with this listener, and taps on it do nothing.
     */
    @Override
    public void onClick(View v) {
    }

    /**
     * Refreshes the cast icon each time the screen returns, for example after a TV was connected
     * on the search screen.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (castConnectIcon!=null) {
            castConnectIcon.setImageResource(TVConnectController.getInstance().isConnected() ? R.drawable.ic_cast_connected : R.drawable.ic_white_no_connect);
        }
        // update premium icon
        if (premiumIcon!=null){
            premiumIcon.setVisibility(!PremiumManager.getInstance().isPremium?View.GONE : View.GONE);
        }
    }

    /**
     * Sets the title for the listing that will show after the pop, then lets super pop the top
     * fragment. Example: a stack of ["Photos", "Trips"] shows "Photos" and removes "Trips"; with
     * one entry the title falls back to the account name, or the default Drive title if no account
     * is stored.
     */
    @Override
    public final void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentManager fragmentManager2 = fragmentManager;
        // An empty stack closes the screen without calling super.
        int backStackEntryCount = fragmentManager2.getBackStackEntryCount();
        String backStackEntryName = null;
        if (backStackEntryCount <= 0)
            closeScreen();
        else {
            if (backStackEntryCount > 1) {
                // The entry second from the top is the folder that will be shown once the top one
                // is popped.
                backStackEntryName = fragmentManager.getBackStackEntryAt(backStackEntryCount - 2).getName();
                titleText.setText(backStackEntryName);
            } else {
                Account account = AppPrefs.getSecondInstance(this).getDriverAccount();
                if (account != null) {
                    titleText.setText(account.name);
                } else {
                    backStackEntryName = getString(R.string.menu_google_drive);
                    titleText.setText(backStackEntryName);
                }
            }
            // Removes the top folder fragment from the back stack.
            super.onBackPressed();
        }
    }

    /**
     * Reset to an empty list whenever a Drive listing or folder query starts.
     */
    public ArrayList<GoogleDriveItem> fileItems = new ArrayList<>();
}
