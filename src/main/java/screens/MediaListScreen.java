/*
 * newInstance stores the tab's page in the fragment arguments, and onViewCreated reads it back.
 * The page sets the grid width and picks which loader fills the adapter, using the host activity's
 * mediaType. Audio is the exception: it takes the activity's already loaded itemList and starts no
 * loader. onItemClick needs the adapter filled. For a file, it writes the chosen item and its
 * whole list into the shared ManagerDataPlay instance before starting CastMediaActivity. For an
 * album, it stores the album's items before DetailMediaActivity opens.
 */
package screens;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belvarex.screenmirroring2.miracast.casttv.R;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.SearchTVActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.media.DetailMediaActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.media.MediaFirstActivity;
import com.belvarex.screenmirroring2.miracast.casttv.ui.activities.feature.play.CastMediaActivity;
import com.connectsdk.ManagerDataPlay;
import com.connectsdk.TVConnectController;

import java.io.File;
import java.util.ArrayList;

import app.media.render.MultiTypeHandler;
import app.tasks.DeviceMediaLoadTask;
import app.tasks.MediaFirstLoadTask;
import model.MediaGroup;
import model.TrackInfo;
import model.VideoItem;

/**
 * One tab of MediaFirstActivity: page 0 lists the device's photos, videos or audio tracks, page 1
 * their albums. A tap casts the item, or opens the album.
 */
public final class MediaListScreen extends Fragment {
    /**
     * Only the Audio branch hides this view; the loader paths leave it as the layout set it.
     */
    public View loadingView;
    /**
     * Shown by setItems when the list it receives is empty.
     */
    public TextView emptyView;
    public MediaListAdapter adapter;
    public int page;

    /**
     * The page travels in the argument bundle rather than a field, so it is still there when the
     * system re-creates the fragment.
     */
    public static MediaListScreen newInstance(int page) {
        MediaListScreen screen = new MediaListScreen();
        Bundle args = new Bundle();
        args.putInt("page", page);
        screen.setArguments(args);
        return screen;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_media_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no arguments the tab falls back to page 0.
        page = getArguments() != null ? getArguments().getInt("page") : 0;
        // Precondition: the host must be a MediaFirstActivity; the cast throws otherwise.
        MediaFirstActivity activity = (MediaFirstActivity) requireActivity();
        loadingView = view.findViewById(R.id.loading_view);
        emptyView = view.findViewById(R.id.tv_empty);
        RecyclerView recyclerView = view.findViewById(R.id.rcv_media);
        // Files get three columns and albums two.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, page == 0 ? 3 : 2));
        adapter = new MediaListAdapter(this);
        recyclerView.setAdapter(adapter);
        String type = activity.mediaType;
        // Photo gives mode 0 and any other type gives 1. Audio returns before a loader would use
        // it.
        int mode = type.equalsIgnoreCase("Photo") ? 0 : 1;
        if (type.equalsIgnoreCase("Audio")) {
            // Tracks come through the activity's own load; they have no album page.
            loadingView.setVisibility(View.GONE);
            // On Audio page 1 setItems is never called, so the grid stays empty and emptyView is
            // not switched on.
            if (page == 0 && activity.itemList != null && activity.itemList.size() > 0) {
                adapter.setItems(activity.itemList);
            }
        } else if (page == 0) {
            // Page 0 uses DeviceMediaLoadTask and page 1 MediaFirstLoadTask. Both get a
            // MultiTypeHandler bound to this screen with the same argument.
            new DeviceMediaLoadTask(activity, new MultiTypeHandler(this, 17), mode).execute();
        } else {
            new MediaFirstLoadTask(activity, new MultiTypeHandler(this, 17), mode).execute();
        }
    }

    /**
     * A file is cast when a TV is connected, else the TV search opens. An album opens its detail.
     */
    public void onItemClick(int position) {
        MediaFirstActivity activity = (MediaFirstActivity) requireActivity();
        Object item = adapter.items.get(position);
        // Albums are checked first, so they open even when no TV is connected.
        if (item instanceof MediaGroup) {
            ManagerDataPlay.getInstance().setListMedia(((MediaGroup) item).getItems());
            Intent intent = new Intent(activity, DetailMediaActivity.class);
            // TYPE is 0 for Photo and 1 for every other type.
            intent.putExtra("TYPE", activity.mediaType.equalsIgnoreCase("Photo") ? 0 : 1);
            startActivity(intent);
            return;
        }
        // A file needs a connected TV; without one only the search screen opens and
        // ManagerDataPlay is left untouched.
        if (!TVConnectController.getInstance().isConnected()) {
            SearchTVActivity.launch(activity);
            return;
        }
        ManagerDataPlay data = ManagerDataPlay.getInstance();
        if (item instanceof TrackInfo) {
            data.titleCast = ((TrackInfo) item).title;
            data.pathCast = ((TrackInfo) item).path;
            // The thumbnail is the file's own path, for tracks as well as videos and photos.
            data.thumbCast = ((TrackInfo) item).path;
            data.typeCast = "AUDIO_OFFLINE";
            // The whole adapter list is stored, and currentPosCast below is the tapped item's
            // index in that same list.
            data.setListAudio(adapter.items);
        } else {
            data.titleCast = ((VideoItem) item).name;
            data.pathCast = ((VideoItem) item).path;
            data.thumbCast = ((VideoItem) item).path;
            data.typeCast = activity.mediaType.equalsIgnoreCase("Photo") ? "PHOTO_OFFLINE" : "VIDEO_OFFLINE";
            data.setListMedia(adapter.items);
        }
        data.currentPosCast = position;
        startActivity(new Intent(activity, CastMediaActivity.class));
    }

    /**
     * Cells for files (VideoItem, TrackInfo) or albums (MediaGroup).
     */
    public static final class MediaListAdapter extends RecyclerView.Adapter<MediaListAdapter.Holder> {
        public final MediaListScreen screen;
        public final ArrayList items = new ArrayList();

        public MediaListAdapter(MediaListScreen screen) {
            this.screen = screen;
        }

        /**
         * The items are copied into the adapter's own list, so later changes to the caller's list
         * do not reach it. emptyView must already be bound, which onViewCreated does before any
         * load starts.
         */
        public void setItems(ArrayList list) {
            items.clear();
            items.addAll(list);
            screen.emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_media_list, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            Object item = items.get(position);
            String name;
            String path;
            // The checks run in the order album, then track, then anything else, which is cast to
            // VideoItem. An album named Camera with 12 items shows "Camera (12)" with its first
            // item as the cover.
            if (item instanceof MediaGroup) {
                MediaGroup group = (MediaGroup) item;
                name = group.title + " (" + group.getItems().size() + ")";
                path = group.getItems().isEmpty() ? null : ((VideoItem) group.getItems().get(0)).path;
            } else if (item instanceof TrackInfo) {
                name = ((TrackInfo) item).title;
                // Tracks have no image path and always get the default icon.
                path = null;
            } else {
                name = ((VideoItem) item).name;
                path = ((VideoItem) item).path;
            }
            holder.name.setText(name);
            if (path != null) {
                Glide.with(holder.thumb.getContext()).load(Uri.fromFile(new File(path))).into(holder.thumb);
            } else {
                // An empty album also lands here, because its cover path is null.
                holder.thumb.setImageResource(R.drawable.ic_icon_default_tv);
            }
            // The position is read when the click happens rather than captured at bind time, so it
            // stays right if rows shift afterwards.
            holder.itemView.setOnClickListener(v -> screen.onItemClick(holder.getAdapterPosition()));
        }

        public static final class Holder extends RecyclerView.ViewHolder {
            public final ImageView thumb;
            public final TextView name;

            public Holder(View view) {
                super(view);
                thumb = view.findViewById(R.id.imv_thumb);
                name = view.findViewById(R.id.tv_name);
            }
        }
    }
}
