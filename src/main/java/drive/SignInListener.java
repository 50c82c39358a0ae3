/*
 * Reports the outcome of two Drive-screen tasks to DriverFileActivity, with type choosing which.
 * Type 0 handles a file listing: success replaces the grid's items and swaps the progress and
 * login views for the grid, and failure logs and toasts the message. Any other type handles
 * sign-in: success shows the account email as the title, stores the account and starts loading its
 * files, while failure only prints the stack trace.
 */
package drive;

import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.driver.DriverFileActivity;

import app.prefs.AppPrefs;

public final class SignInListener implements OnFailureListener, OnSuccessListener {

    public final int type;
    public final DriverFileActivity activity;

    public SignInListener(DriverFileActivity mainActivity, int type) {
        this.type = type;
        this.activity = mainActivity;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        switch (this.type) {

            case 0:
                Log.e("DriverFileScreenActivity", "query_Exception: " + e.getMessage());
                String message = "query_Exception: " + e.getMessage();
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                e.printStackTrace();
                return;
            default:
                e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(@NonNull Object obj) {
        switch (this.type) {
            case 0:
                // A null result throws here, before the adapter's list is touched.
                java.util.Objects.requireNonNull(obj);
                // The root listing fills the activity's grid.
                DriveItemAdapter adapter = (DriveItemAdapter) this.activity.recyclerView.getAdapter();
                // The list is cleared and refilled in place because the adapter's items field is
                // final; notifyDataSetChanged then redraws all rows, since every position may have
                // changed.
                adapter.items.clear();
                adapter.items.addAll((java.util.List) obj);
                adapter.notifyDataSetChanged();
                this.activity.progressBar.setVisibility(android.view.View.GONE);
                this.activity.progressDetailBar.setVisibility(android.view.View.GONE);
                this.activity.loginLayout.setVisibility(android.view.View.GONE);
                this.activity.recyclerView.setVisibility(android.view.View.VISIBLE);
                return;
            default:
                GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) obj;
                this.activity.titleText.setText(googleSignInAccount.getEmail());
                // The account is saved before loadDriveFiles starts, so it is stored even if
                // loading later fails.
                AppPrefs.getSecondInstance(activity).saveDriverAccount(googleSignInAccount.getAccount());
                this.activity.loadDriveFiles(googleSignInAccount.getAccount());
        }
    }
}
