/*
 * Shows one Drive folder level as a three-column grid inside DriverFileActivity, starting with an
 * empty type 0 DriveItemAdapter.
 */
package drive;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.manager.n_2;
import com.belvarex.screenmirroring2.miracast.casttv.R;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.driver.DriverFileActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.driver.GoogleDriveItem;

import java.util.ArrayList;

import app.base.BaseFragment;

public class DriverFileFragment extends BaseFragment {


    public RecyclerView recyclerView;
    public DriverFileActivity activity;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Hosting this fragment in any activity other than DriverFileActivity fails here with a
        // ClassCastException.
        activity = (DriverFileActivity) context;
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_screen_detail_driver, container, false);
        recyclerView = view.findViewById(R.id.rcvDetail);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        // Three columns per row, so eight items fill two full rows and two cells of a third.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        ArrayList<GoogleDriveItem> list = new ArrayList<>();

        // The one-argument constructor selects type 0, so rows use DriveItemViewHolder and
        // GoogleDriveItem. The adapter's context field is then overwritten with an n_2 object
        // built from this fragment and 13.
        DriveItemAdapter itemAdapter = new DriveItemAdapter(list);
        itemAdapter.context = new n_2(this, 13);
        recyclerView.setAdapter(itemAdapter);
        return view;
    }

}
