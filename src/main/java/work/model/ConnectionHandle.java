package work.model;

import android.view.View;

import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.driver.DriverFileActivity;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.List;

import drive.DriveItemAdapter;
import drive.DriverFileFragment;

/**
 * A direct-connection server transport together with the service listener that accepts on it
 * (kept per service and channel by WPServer).
 * Kind 19 (the app's Drive listener merged here): transport is the DriverFileActivity, listener the
 * DriverFileFragment opened for a folder; a successful listing of that folder fills its grid.
 */
public final class ConnectionHandle implements OnSuccessListener {
    public final Object transport;
    public final Object listener;
    public final int kind;

    public ConnectionHandle(Object transport, Object listener) {
        this(transport, listener, 0);
    }

    public ConnectionHandle(Object transport, Object listener, int kind) {
        this.transport = transport;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object result) {
        if (kind == 19) {
            DriverFileActivity activity = (DriverFileActivity) transport;
            DriveItemAdapter adapter = (DriveItemAdapter) ((DriverFileFragment) listener).recyclerView.getAdapter();
            activity.fileItems.addAll((List) result);
            adapter.items.clear();
            adapter.items.addAll((List) result);
            adapter.notifyDataSetChanged();
            activity.progressDetailBar.setVisibility(View.GONE);
        }
    }
}
