package listeners;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Logs a failed Drive task of DriverFileActivity. Kind 0: a folder listing; 1: reading a picked
 * file.
 */
public final class TaskFailureListener implements OnFailureListener {
    public final int kind;

    public TaskFailureListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        Log.e("DriverFileScreenActivity", (kind == 0 ? "query_Exception: " : "open_Exception: ") + e.getMessage(), e);
    }
}
