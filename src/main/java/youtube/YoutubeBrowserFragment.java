package youtube;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.youtube_browser.YoutubeWebsScreenActivity;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

/**
 * Bottom sheet listing the videos found on the visited pages (DeferredAction 9 shows it and hands
 * it a copy of the list). Tapping one casts it through the hosting activity.
 */
public class YoutubeBrowserFragment extends BottomSheetDialogFragment {
    /** One sheet for the whole process, reused across activities. */
    public static YoutubeBrowserFragment instance;

    public Object callback;
    public ArrayList items = new ArrayList();
    public final VideoAdapter adapter = new VideoAdapter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(adapter);
        return list;
    }

    /** Casts the chosen video and closes the sheet. */
    public final void onVideoChosen(String url) {
        if (getActivity() instanceof YoutubeWebsScreenActivity) {
            ((YoutubeWebsScreenActivity) getActivity()).castVideo(url);
        }
        dismiss();
    }

    /** One row of text per video address. */
    public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public ArrayList items = new ArrayList();

        public final void setItems(ArrayList items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            int pad = (int) (16 * parent.getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad, pad, pad);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            String url = String.valueOf(items.get(position));
            ((TextView) holder.itemView).setText(url);
            holder.itemView.setOnClickListener(v -> onVideoChosen(url));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
