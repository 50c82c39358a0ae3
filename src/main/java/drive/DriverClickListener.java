/*
 * Handles clicks on the Drive file screen, with type choosing the action: 0 goes back, 1 opens the
 * cast flow, 2 starts Google sign-in and any other value signs out. When a TV is connected, the
 * cast flow shows the connected-device dialog. It wires that dialog to a type 0
 * ConnectDialogCallback, which later casts this listener back to reach the screen's icon.
 * Otherwise the cast flow opens TV search. Sign-in and sign-out both request email, profile, id
 * and the read-only Drive scope.
 */
package drive;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.connectsdk.TVConnectController;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.belvarex.screenmirroring2.miracast.casttv.R;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.driver.DriverFileActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.SearchTVActivity;

import app.dialogs.DeviceDialog;
import app.prefs.AppPrefs;

public final class DriverClickListener implements View.OnClickListener {
    public final DriverFileActivity activity;
    public final int type;

    public DriverClickListener(DriverFileActivity driverFileActivity, int type) {
        this.type = type;
        this.activity = driverFileActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {

            case 0:
                activity.onBackPressed();
                return;
            case 1:
                if (TVConnectController.getInstance().isConnected()) {
                    DeviceDialog createDialog = new DeviceDialog(activity, TVConnectController.getInstance().getDeviveName());
                    createDialog.adapter = new ConnectDialogCallback(this, createDialog, 0);
                    createDialog.show();
                } else {
                    SearchTVActivity.launch(activity);
                }
                return;
            case 2:
                // The progress bar is shown before sign-in is launched; the result returns to the
                // activity under request code 1111.
                activity.progressBar.setVisibility(View.VISIBLE);
                this.activity.startActivityForResult(GoogleSignIn.getClient(activity,
                        new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                                .requestEmail()
                                .requestProfile()
                                .requestId()
                                .requestScopes(new Scope("https://www.googleapis.com/auth/drive.readonly"))
                                .build()).getSignInIntent(), 1111);
                return;
            default:
                // Signing out first clears the saved account, then restores the login view and
                // hides the file grid and detail frame.
                AppPrefs.getSecondInstance(this.activity).saveDriverAccount(null);
                this.activity.loginLayout.setVisibility(View.VISIBLE);
                this.activity.recyclerView.setVisibility(View.GONE);
                this.activity.frameContent.setVisibility(View.GONE);
                FragmentManager fragmentManager = this.activity.getSupportFragmentManager();

                // Pop one back stack entry per entry currently in the back stack
                for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {

                    // popBackStack is asynchronous, so the count in the loop condition does not
                    // drop as pops are queued; with three entries, three pops are queued.
                    fragmentManager.popBackStack();
                }

                GoogleSignIn.getClient(activity,
                        new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                                .requestEmail()
                                .requestProfile()
                                .requestId()
                                .requestScopes(new Scope("https://www.googleapis.com/auth/drive.readonly"))
                                .build()).signOut();
                // The title, which sign-in set to the account email, returns to the Google Drive
                // label.
                this.activity.titleText.setText(this.activity.getString(R.string.menu_google_drive));
        }
    }
}
